/*
 * Server-to-client copy of the police station data as five strings, written and read in the same
 * fixed order. The handler replaces received on the client thread with the whole new record, so a
 * reader sees fields from one packet only. received is null before the first packet.
 */
package com.example.examplemod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record SyncPoliceDbPacket(String wanted, String reports, String records, String notes, String employees) {
    /** Read by the police station screen. */
    public static SyncPoliceDbPacket received;

    public static void encode(SyncPoliceDbPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.wanted);
        buf.m_130070_(msg.reports);
        buf.m_130070_(msg.records);
        buf.m_130070_(msg.notes);
        buf.m_130070_(msg.employees);
    }

    public static SyncPoliceDbPacket decode(FriendlyByteBuf buf) {
        return new SyncPoliceDbPacket(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(SyncPoliceDbPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> received = msg);
        ctx.get().setPacketHandled(true);
    }
}
