/*
 * Tests coma handling. A fatal LivingDeathEvent on a player is cancelled and leaves them in a
 * coma. Only a player with the RETTUNG job can use the diagnose scanner, and MedicHealPacket heals
 * only after a scan and only with the items the cause requires. A second death while in a coma is
 * not cancelled, and it ends the coma.
 */
package com.example.examplemod;

import static host.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.network.packet.MedicHealPacket;
import com.example.examplemod.server.*;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ComaTest {
    /**
     * True when a handler cancelled the death, which here means the player went into a coma
     * instead of dying.
     */
    static boolean die(ServerPlayer player, String cause) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource(cause)));
    }

    /**
     * Calls the scanner item's m_6880_ with the user as actor and the target as patient, main
     * hand.
     */
    static void scan(ServerPlayer user, ServerPlayer target) {
        ExampleMod.DIAGNOSE_SCANNER.get().m_6880_(new ItemStack(ExampleMod.DIAGNOSE_SCANNER.get()), user, target, InteractionHand.MAIN_HAND);
    }

    @Test
    void medicScansAndTreatsPatientInComa() throws Exception {
        var server = start();
        var medic = join(server, "Medic");
        var layman = join(server, "Laie");
        var b = join(server, "B");
        // Only Medic gets the job, so Laie is refused the scanner.
        JobService.setJob(medic, PlayerJob.RETTUNG, false);
        assertTrue(die(b, "fall"));

        scan(layman, b);
        // Healing before a scan is refused.
        send(medic, new MedicHealPacket(b.m_19879_()));
        scan(medic, b);
        send(medic, new MedicHealPacket(b.m_19879_()));
        // A fall needs ice_pack and splint. Medic gets two of each, and a successful heal consumes
        // one of each.
        for (String id : List.of("ice_pack", "splint")) {
            Item item = new Item(new Item.Properties());
            ForgeRegistries.ITEMS.register(new ResourceLocation("marbledsfirstaid", id), item);
            medic.m_150109_().m_36054_(new ItemStack(item, 2));
        }
        send(medic, new MedicHealPacket(b.m_19879_()));
        scan(medic, b);
        assertEquals(List.of("§cDu weißt nicht, wie man dieses Gerät bedient."), layman.messages);
        assertEquals(List.of("§cDu musst den Patienten zuerst mit dem Diagnose-Scanner untersuchen!",
                "§c[Diagnose] §fPatient B ist bewusstlos.", "§c[Diagnose] §fUrsache: §efall", "§a[Behandlung] §fBenötigt: §bIce Pack & Splint",
                "§cDir fehlen die benötigten Items für die Behandlung!", "§aDu hast §fB §aerfolgreich behandelt!",
                "§a[Diagnose] §fPatient B ist bei vollem Bewusstsein."), medic.messages);
        assertEquals(List.of(1, 1), medic.m_150109_().f_35974_.subList(0, 2).stream().map(ItemStack::m_41613_).toList());
        assertEquals(20, b.m_21223_());
    }

    @Test
    void dyingInComaIsDeathAndEndsIt() throws Exception {
        var b = join(start(), "B");
        // A mob death first needs a bandage. A second death during the coma is not cancelled and
        // clears the coma.
        die(b, "mob");
        assertEquals("marbledsfirstaid:bandage", ComaManager.getMedicalRequirements(b)[0]);
        assertFalse(die(b, "mob"));
        assertFalse(ComaManager.isInComa(b));
    }
}
