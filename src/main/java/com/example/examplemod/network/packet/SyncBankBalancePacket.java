/*
 * Server-to-client balance update. The handler stores the received value in clientBalance on the
 * client thread, where it stays until the next packet replaces it; the value is 0.0 before the
 * first packet arrives.
 */
package com.example.examplemod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record SyncBankBalancePacket(double balance) {
    /** Read by the phone. */
    public static double clientBalance;

    public static void encode(SyncBankBalancePacket msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.balance);
    }

    public static SyncBankBalancePacket decode(FriendlyByteBuf buf) {
        return new SyncBankBalancePacket(buf.readDouble());
    }

    public static void handle(SyncBankBalancePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> clientBalance = msg.balance);
        ctx.get().setPacketHandled(true);
    }
}
