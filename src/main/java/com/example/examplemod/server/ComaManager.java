/*
 * Turns a player's first death into a coma and the next death into a real one. The death handler
 * records the damage cause per UUID, and that cause selects which first-aid items the treatment
 * needs. A separate scanned flag is kept per player and cleared whenever the coma state changes,
 * so a scan never outlives the coma it was made for.
 */
package com.example.examplemod.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ComaManager {
    private static final Map<String, String> TREATMENTS = Map.of(
            "fall", "ice_pack,splint",
            "mob", "bandage,disinfectant");

    private static final Map<UUID, String> CAUSES = new HashMap<>();
    private static final Set<UUID> SCANNED = new HashSet<>();

    public static boolean isInComa(ServerPlayer player) {
        return CAUSES.containsKey(player.m_20148_());
    }

    public static String getCause(ServerPlayer player) {
        return CAUSES.get(player.m_20148_());
    }

    public static boolean isScanned(ServerPlayer player) {
        return SCANNED.contains(player.m_20148_());
    }

    public static void setScanned(ServerPlayer player, boolean scanned) {
        if (scanned) SCANNED.add(player.m_20148_());
        else SCANNED.remove(player.m_20148_());
    }

    public static void setComa(ServerPlayer player, boolean coma, String cause) {
        SCANNED.remove(player.m_20148_());
        if (coma) CAUSES.put(player.m_20148_(), cause);
        else CAUSES.remove(player.m_20148_());
    }

    public static String[] getMedicalRequirements(ServerPlayer player) {
        // A null cause becomes the string "null" and so falls to the default. Cause "fall" gives
        // marbledsfirstaid:ice_pack and marbledsfirstaid:splint; any unlisted cause gives ice_pack
        // and bandage with the same prefix.
        return Arrays.stream(TREATMENTS.getOrDefault(String.valueOf(getCause(player)), "ice_pack,bandage").split(","))
                .map(item -> "marbledsfirstaid:" + item).toArray(String[]::new);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Dying while already in a coma clears the state and lets the death go through.
        if (isInComa(player)) {
            setComa(player, false, null);
            return;
        }
        // Cancelling the event keeps the player alive. The cause stored is whatever the damage
        // source's m_19385_() returns, and it later picks the treatment.
        event.setCanceled(true);
        player.m_21153_(1.0F);
        setComa(player, true, event.getSource().m_19385_());
        player.m_213846_(Component.m_237113_("§c[Koma] §fDu bist bewusstlos! Ein Arzt muss dich behandeln."));
    }
}
