/*
 * Banker-to-server request that replaces the PIN of the account with the given IBAN. The handler
 * runs on the server thread and drops requests from non-bankers. It reports unknown IBANs to the
 * banker and sends the new PIN only to the account owner, and only if that owner is online.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.EconomyService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ResetPinPacket(String iban) {

    public static void encode(ResetPinPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.iban);
    }

    public static ResetPinPacket decode(FriendlyByteBuf buf) {
        return new ResetPinPacket(buf.m_130277_());
    }

    public static void handle(ResetPinPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer banker = ctx.get().getSender();
            if (banker == null || !EconomyService.isBanker(banker)) return;

            EconomyService.Account account = EconomyService.getAccount(msg.iban);
            if (account == null) {
                banker.m_5661_(Component.m_237113_("§cKonto nicht gefunden!"), true);
                return;
            }
            // The old PIN is overwritten before the owner lookup, so an offline owner's account
            // still gets the new PIN without anyone being told it.
            account.pin = EconomyService.newPin();
            ServerPlayer owner = banker.f_8924_.m_6846_().m_11259_(account.ownerUuid);
            if (owner != null) {
                owner.m_213846_(Component.m_237113_("§a[Bank] §fDeine neue PIN für " + account.iban + ": §e" + account.pin));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
