/*
 * Pushes a player's bank balance, looked up in EconomyService by the player's m_20148_() value, to
 * that player as a SyncBankBalancePacket.
 */
package com.example.examplemod.server;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.SyncBankBalancePacket;

import net.minecraft.server.level.ServerPlayer;

public class PhoneService {
    public static void syncBankBalance(ServerPlayer player) {
        NetworkHandler.sendToPlayer(player, new SyncBankBalancePacket(EconomyService.getBalance(player.m_20148_())));
    }
}
