/*
 * Banker-to-server request to open a bank account for an online player. data carries first name,
 * last name and the customer's player name joined by colons. On the server thread the handler
 * checks that the sender is a banker, finds the customer and opens an account under a fresh IBAN.
 * It then tells both players the result, and only the customer also receives the PIN.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.EconomyService;
import com.example.examplemod.server.IbanManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record CreateAccountPacket(String data) {

    public static void encode(CreateAccountPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.data);
    }

    public static CreateAccountPacket decode(FriendlyByteBuf buf) {
        return new CreateAccountPacket(buf.m_130277_());
    }

    public static void handle(CreateAccountPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer banker = ctx.get().getSender();
            if (banker == null || !EconomyService.isBanker(banker)) return;

            // The limit of 3 keeps any further colons inside the player-name part.
            String[] parts = msg.data.split(":", 3);
            ServerPlayer customer = banker.f_8924_.m_6846_().m_11255_(parts[2]);
            if (customer == null) {
                banker.m_5661_(Component.m_237113_("§cSpieler nicht gefunden!"), true);
                return;
            }
            // Blank names fall back to the customer's profile name: "Ben:Becker:Ben" gives "Ben
            // Becker", "Ben::Ben" gives "Ben", and "::Ben" gives the profile name.
            String owner = (parts[0] + " " + parts[1]).trim();
            EconomyService.Account account = EconomyService.openAccount(IbanManager.newIban(),
                    owner.isEmpty() ? customer.m_36316_().getName() : owner, customer.m_20148_());

            customer.m_213846_(Component.m_237113_("§a[Bank] §fDein Konto wurde eröffnet. IBAN: §e" + account.iban + " §fPIN: §e" + account.pin));
            banker.m_213846_(Component.m_237113_("§a[Bank] §fKonto für " + account.owner + " eröffnet: §e" + account.iban));
        });
        ctx.get().setPacketHandled(true);
    }
}
