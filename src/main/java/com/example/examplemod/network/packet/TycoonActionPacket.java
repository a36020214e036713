/*
 * Banker-to-server admin action, named by action, with its argument in data. DELETE_ACCOUNT closes
 * the account whose IBAN is data, and PAYOUT sets a company's hourly payout from "company:amount".
 * Any other action is ignored without a reply, and non-bankers are turned away before either
 * branch runs.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.EconomyService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record TycoonActionPacket(String action, String data) {

    public static void encode(TycoonActionPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.action);
        buf.m_130070_(msg.data);
    }

    public static TycoonActionPacket decode(FriendlyByteBuf buf) {
        return new TycoonActionPacket(buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(TycoonActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer banker = ctx.get().getSender();
            if (banker == null || !EconomyService.isBanker(banker)) return;

            if ("DELETE_ACCOUNT".equals(msg.action)) {
                boolean closed = EconomyService.closeAccount(msg.data) != null;
                banker.m_5661_(Component.m_237113_(closed ? "§aKonto " + msg.data + " gelöscht." : "§cKonto nicht gefunden!"), true);
            } else if ("PAYOUT".equals(msg.action)) {
                String[] parts = msg.data.split(":", 2);
                // Only digits with an optional fractional part pass: "bank:12.5" gives 12.5, while
                // "bank:-3", "bank:.5" or a missing colon give -1 and are rejected. Zero passes
                // and stops the payout, because the hourly tick skips rates that are not positive.
                double amount = parts.length < 2 || !parts[1].matches("\\d+(\\.\\d+)?") ? -1 : Double.parseDouble(parts[1]);
                if (amount < 0) {
                    banker.m_5661_(Component.m_237113_("§cUngültiger Betrag!"), true);
                    return;
                }
                // setPayout uppercases the name, so "bank" and "BANK" address the same company
                // account, which is created if it is missing.
                EconomyService.setPayout(parts[0], amount);
                banker.m_5661_(Component.m_237113_("§a" + parts[0] + " erhält jetzt €" + EconomyService.formatBalance(amount) + " pro Stunde."), true);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
