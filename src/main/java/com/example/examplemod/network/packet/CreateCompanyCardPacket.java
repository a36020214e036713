/*
 * Lets a player whose job id is "bank" issue a company bank card. The server looks up or creates
 * the IBAN shared by the given company name, stores it in the card's Iban tag and gives the card
 * to the player.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.IbanManager;
import com.example.examplemod.server.JobManager;
import com.example.examplemod.server.PlayerJob;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class CreateCompanyCardPacket {
    public final String jobName;

    public CreateCompanyCardPacket(String jobName) {
        this.jobName = jobName;
    }

    public CreateCompanyCardPacket(FriendlyByteBuf buf) {
        // Decoding caps the name at 32 characters, while toBytes writes it without a cap.
        this.jobName = buf.m_130136_(32);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(this.jobName);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                PlayerJob playerJob = JobManager.getJob(player.m_20148_());
                // A null job and any id other than "bank" both end with the error message and no
                // card.
                if (playerJob == null || !"bank".equals(playerJob.getId())) {
                    player.m_5661_(Component.m_237113_("§cNur Bankmitarbeiter können das tun!"), true);
                    return;
                }

                // Generate/Get shared IBAN for this company
                String companyIban = IbanManager.getOrCreateCompanyIban(this.jobName.toUpperCase());

                // The IBAN key above is the upper-cased name, so "polizei" and "Polizei" both map
                // to "POLIZEI" and share one IBAN, while the chat message shows the name as sent.
                ItemStack card = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("dorf4mod", "firmenbankkarte")));
                CompoundTag tag = card.m_41784_();
                tag.m_128359_("Iban", companyIban);

                // If the first inventory call returns false, the card goes to m_36176_ instead.
                if (!player.m_150109_().m_36054_(card)) {
                    player.m_36176_(card, false);
                }
                player.m_5661_(Component.m_237113_("§aFirmenbankkarte für " + this.jobName + " ausgestellt."), true);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
