/*
 * Owns the single mod channel, dorf4mod:main, that every packet type in the mod travels on.
 * register must run before any send; it binds each packet class to its writer, reader and handler.
 * The two send helpers wrap the channel for client-to-server and server-to-one-player traffic.
 */
package com.example.examplemod.network;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.network.packet.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both version checks accept only the exact string "1", so a peer reporting any other protocol
     * version is rejected.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(ExampleMod.MODID, "main"), () -> "1", "1"::equals, "1"::equals);

    public static void register() {
        // Ids follow call order, 0 through 10 for the eleven types, and identify the type on the
        // wire. Both sides must therefore register in the same order, and new types go at the end
        // to keep existing ids.
        int id = 0;
        CHANNEL.registerMessage(id++, CharacterCreatePacket.class, CharacterCreatePacket::encode, CharacterCreatePacket::decode, CharacterCreatePacket::handle);
        CHANNEL.registerMessage(id++, JobActionPacket.class, JobActionPacket::encode, JobActionPacket::decode, JobActionPacket::handle);
        CHANNEL.registerMessage(id++, MedicHealPacket.class, MedicHealPacket::encode, MedicHealPacket::decode, MedicHealPacket::handle);
        CHANNEL.registerMessage(id++, SyncPoliceDbPacket.class, SyncPoliceDbPacket::encode, SyncPoliceDbPacket::decode, SyncPoliceDbPacket::handle);
        CHANNEL.registerMessage(id++, SyncFireDbPacket.class, SyncFireDbPacket::encode, SyncFireDbPacket::decode, SyncFireDbPacket::handle);
        CHANNEL.registerMessage(id++, SyncBankBalancePacket.class, SyncBankBalancePacket::encode, SyncBankBalancePacket::decode, SyncBankBalancePacket::handle);
        CHANNEL.registerMessage(id++, CreateAccountPacket.class, CreateAccountPacket::encode, CreateAccountPacket::decode, CreateAccountPacket::handle);
        CHANNEL.registerMessage(id++, ResetPinPacket.class, ResetPinPacket::encode, ResetPinPacket::decode, ResetPinPacket::handle);
        CHANNEL.registerMessage(id++, TycoonActionPacket.class, TycoonActionPacket::encode, TycoonActionPacket::decode, TycoonActionPacket::handle);
        // These two types encode through an instance method and decode through their buffer
        // constructor instead of static encode and decode methods.
        CHANNEL.registerMessage(id++, CreateCompanyCardPacket.class, CreateCompanyCardPacket::toBytes, CreateCompanyCardPacket::new, CreateCompanyCardPacket::handle);
        CHANNEL.registerMessage(id++, SyncBankTerminalPacket.class, SyncBankTerminalPacket::toBytes, SyncBankTerminalPacket::new, SyncBankTerminalPacket::handle);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }

    public static void sendToPlayer(ServerPlayer player, Object message) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
