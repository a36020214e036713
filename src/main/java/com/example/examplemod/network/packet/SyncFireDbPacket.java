/*
 * Server-to-client copy of the fire station data as three strings. The handler swaps the whole
 * record into received on the client thread; received holds null until the first packet arrives.
 */
package com.example.examplemod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record SyncFireDbPacket(String reports, String ems, String employees) {
    /** Read by the fire station screen. */
    public static SyncFireDbPacket received;

    public static void encode(SyncFireDbPacket msg, FriendlyByteBuf buf) {
        // The field order here must match the reader: reports, ems, employees.
        buf.m_130070_(msg.reports);
        buf.m_130070_(msg.ems);
        buf.m_130070_(msg.employees);
    }

    public static SyncFireDbPacket decode(FriendlyByteBuf buf) {
        return new SyncFireDbPacket(buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(SyncFireDbPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> received = msg);
        ctx.get().setPacketHandled(true);
    }
}
