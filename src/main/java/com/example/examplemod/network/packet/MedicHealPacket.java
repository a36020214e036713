/*
 * Lets a medic revive an unconscious player identified by entity id. The handler checks in order
 * that the target is a player, and that the sender has a medical job id or player.m_20310_(2) is
 * true. It then checks that the target is in a coma and has been scanned, and that the sender
 * carries every item ComaManager lists for the target. Only then are the items used up, the coma
 * cleared and health restored. Each failed check after the first sends the medic a chat message
 * and stops.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.ComaManager;
import com.example.examplemod.server.JobManager;
import com.example.examplemod.server.PlayerJob;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class MedicHealPacket {

    private final int targetEntityId;

    public MedicHealPacket(int targetEntityId) {
        this.targetEntityId = targetEntityId;
    }

    public static void encode(MedicHealPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.targetEntityId);
    }

    public static MedicHealPacket decode(FriendlyByteBuf buf) {
        return new MedicHealPacket(buf.readInt());
    }

    public static void handle(MedicHealPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            Entity entity = player.m_284548_().m_6815_(msg.targetEntityId);
            // Any entity that is not a ServerPlayer, including a null lookup result, ends handling
            // without a message.
            if (!(entity instanceof ServerPlayer target)) return;

            PlayerJob job = JobManager.getJob(player.m_20148_());
            // Four job ids count as medical; a sender with none of them still passes when
            // player.m_20310_(2) returns true.
            if (!("medic".equals(job.getId()) || "arzt".equals(job.getId()) || "rettungsdienst".equals(job.getId()) || "rettung".equals(job.getId())) && !player.m_20310_(2)) {
                player.m_213846_(Component.m_237113_("§cDu bist kein Arzt!"));
                return;
            }

            if (!ComaManager.isInComa(target)) {
                player.m_213846_(Component.m_237113_("§cPatient ist nicht bewusstlos!"));
                return;
            }

            if (!ComaManager.isScanned(target)) {
                player.m_213846_(Component.m_237113_("§cDu musst den Patienten zuerst mit dem Diagnose-Scanner untersuchen!"));
                return;
            }

            // All requirements are checked before any item is taken, so a missing item leaves the
            // inventory unchanged.
            String[] reqs = ComaManager.getMedicalRequirements(target);
            boolean hasAll = true;
            for (String req : reqs) {
                if (!hasItem(player, req)) {
                    hasAll = false;
                    break;
                }
            }

            if (!hasAll) {
                player.m_213846_(Component.m_237113_("§cDir fehlen die benötigten Items für die Behandlung!"));
                return;
            }

            // Items verbrauchen
            for (String req : reqs) {
                // Each requirement entry removes one item, taken from the first matching slot
                // consumeItem finds.
                consumeItem(player, req);
            }

            // Behandlung erfolgreich
            ComaManager.setComa(target, false, null);
            target.m_21153_(target.m_21233_()); // Volle Heilung

            player.m_213846_(Component.m_237113_("§aDu hast §f" + target.m_36316_().getName() + " §aerfolgreich behandelt!"));
            target.m_213846_(Component.m_237113_("§aDu wurdest erfolgreich medizinisch behandelt!"));
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Compares registry keys in namespace:path text form, so a requirement must look like
     * "toughasnails:purified_water_bottle"; it only tests presence in the f_35974_ list, not the
     * count.
     */
    private static boolean hasItem(ServerPlayer player, String itemId) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_() && ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString().equals(itemId)) {
                return true;
            }
        }
        return false;
    }

    private static void consumeItem(ServerPlayer player, String itemId) {
        // Walks slot indexes up to m_6643_() and stops at the first matching stack, so one call
        // shrinks at most one stack by one.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_() && ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString().equals(itemId)) {
                stack.m_41774_(1);
                return;
            }
        }
    }
}
