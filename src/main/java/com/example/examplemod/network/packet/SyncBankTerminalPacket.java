/*
 * Carries a snapshot of the bank for the terminal: one entry per account, the money held in
 * player-owned accounts, the central bank balance and the company names. The server builds it with
 * the list constructor and toBytes writes it. The client rebuilds it with the buffer constructor,
 * and handle opens a BankTerminalScreen on it, so the screen shows exactly this snapshot.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.BankTerminalScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncBankTerminalPacket {
    public static class AccountInfo {
        public final String iban;
        public final String owner;
        public final double balance;

        public AccountInfo(String iban, String owner, double balance) {
            this.iban = iban;
            this.owner = owner;
            this.balance = balance;
        }
    }

    public final List<AccountInfo> accounts;
    public final double totalMoney;
    public final double bankBalance;
    public final List<String> companyNames;

    public SyncBankTerminalPacket(List<AccountInfo> accounts, double totalMoney, double bankBalance, List<String> companyNames) {
        this.accounts = accounts;
        this.totalMoney = totalMoney;
        this.bankBalance = bankBalance;
        this.companyNames = companyNames;
    }

    public SyncBankTerminalPacket(FriendlyByteBuf buf) {
        accounts = new ArrayList<>();
        // A count of zero or less reads no entries; the three fields of each account are read in
        // the same order toBytes writes them.
        for (int i = buf.readInt(); i > 0; i--) accounts.add(new AccountInfo(buf.m_130277_(), buf.m_130277_(), buf.readDouble()));
        totalMoney = buf.readDouble();
        bankBalance = buf.readDouble();
        companyNames = new ArrayList<>();
        for (int i = buf.readInt(); i > 0; i--) companyNames.add(buf.m_130277_());
    }

    /**
     * Layout: account count, then IBAN, owner and balance per account, then total, central
     * balance, name count and names; any change here must be mirrored in the buffer constructor.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(accounts.size());
        for (AccountInfo account : accounts) buf.m_130070_(account.iban).m_130070_(account.owner).writeDouble(account.balance);
        buf.writeDouble(totalMoney);
        buf.writeDouble(bankBalance);
        buf.writeInt(companyNames.size());
        companyNames.forEach(buf::m_130070_);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Minecraft.m_91087_().m_91152_(new BankTerminalScreen(this)));
        ctx.get().setPacketHandled(true);
    }
}
