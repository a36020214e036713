/*
 * Holds every bank account in memory in opening order, starting with the central bank, and runs
 * the hourly money flow. Each full hour of server ticks, the central bank pays each company its
 * hourly payout, and then each company pays its employees' salaries into their own accounts. The
 * bankterminal command sends bankers a snapshot of all accounts. Company accounts come from
 * IbanManager and have no owner UUID, which keeps them out of player lookups and out of the player
 * total.
 */
package com.example.examplemod.server;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.SyncBankTerminalPacket;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EconomyService {
    public static final String CENTRAL_BANK_IBAN = "ZENTRALBANK";
    /**
     * This is counted in end-of-tick phases; at the standard 20 ticks per second it equals 3600
     * seconds.
     */
    private static final int TICKS_PER_HOUR = 72000;
    public static final double BANKRUPTCY_LIMIT = -5000;
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * LinkedHashMap keeps opening order, which decides which account accountOf finds first and the
     * order of entries in the terminal snapshot.
     */
    private static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    private static long ticks;

    public static class Account {
        public final String iban;
        public final String owner;
        public final UUID ownerUuid;
        public double balance;
        public String pin = newPin();
        double payoutPerHour;

        Account(String iban, String owner, UUID ownerUuid) {
            this.iban = iban;
            this.owner = owner;
            this.ownerUuid = ownerUuid;
        }
    }

    static {
        centralBank();
    }

    private static Account centralBank() {
        // computeIfAbsent recreates the central bank with a zero balance if its entry has been
        // closed.
        return ACCOUNTS.computeIfAbsent(CENTRAL_BANK_IBAN, iban -> new Account(iban, "Zentralbank", null));
    }

    public static String formatBalance(double amount) {
        // German grouping: 1234.5 becomes "1.234,50".
        return String.format(Locale.GERMANY, "%,.2f", amount);
    }

    public static String newPin() {
        // The PIN is zero-padded to four digits, 0000 to 9999: a draw of 42 gives "0042".
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    public static Account getAccount(String iban) {
        return ACCOUNTS.get(iban);
    }

    public static Account openAccount(String iban, String owner, UUID ownerUuid) {
        Account account = new Account(iban, owner, ownerUuid);
        // An existing account under the same IBAN is replaced, balance included.
        ACCOUNTS.put(iban, account);
        return account;
    }

    public static Account closeAccount(String iban) {
        return ACCOUNTS.remove(iban);
    }

    private static Account accountOf(UUID owner) {
        // Returns the first matching account in opening order. Ownerless accounts never match, and
        // owner must not be null.
        return ACCOUNTS.values().stream().filter(a -> owner.equals(a.ownerUuid)).findFirst().orElse(null);
    }

    public static double getBalance(UUID owner) {
        Account account = accountOf(owner);
        return account == null ? 0 : account.balance;
    }

    public static void setPayout(String company, double perHour) {
        // The company account is created on first use, so setting a payout for an unknown name
        // still succeeds.
        getAccount(IbanManager.getOrCreateCompanyIban(company.toUpperCase())).payoutPerHour = perHour;
    }

    public static boolean isBanker(ServerPlayer player) {
        // A player with no job record gets NONE from getJob. A refusal also sends the player a
        // message, so callers do not need to.
        if ("bank".equals(JobManager.getJob(player.m_20148_()).getId())) return true;
        player.m_5661_(Component.m_237113_("§cNur Bankmitarbeiter können das tun!"), true);
        return false;
    }

    private static void transfer(Account from, Account to, double amount) {
        // Neither balance is checked, so either side may go negative; this is how the central bank
        // can fall toward the bankruptcy limit.
        from.balance -= amount;
        to.balance += amount;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Because of short-circuit evaluation, the counter only advances in the END phase. An hour
        // is therefore 72000 END phases, and the 72000th, 144000th and so on trigger payouts.
        if (event.phase != TickEvent.Phase.END || ++ticks % TICKS_PER_HOUR != 0) return;
        Account central = centralBank();
        // The limit is checked once per hour, before paying. At -4990 with 20 owed, the bank pays
        // and ends at -5010, and the next hour is skipped entirely.
        if (central.balance < BANKRUPTCY_LIMIT) return;
        for (Account company : ACCOUNTS.values()) {
            if (company.payoutPerHour > 0) transfer(central, company, company.payoutPerHour);
        }
        for (JobManager.Employee employee : JobManager.all()) {
            Account own = accountOf(employee.uuid);
            // Employees with no salary, no job or no personal account are skipped. The paying
            // company account, named from the job id in upper case, is created if it is missing.
            if (employee.salary > 0 && employee.job != PlayerJob.NONE && own != null) {
                transfer(getAccount(IbanManager.getOrCreateCompanyIban(employee.job.getId().toUpperCase())), own, employee.salary);
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("bankterminal").executes(ctx -> {
            ServerPlayer player = ctx.getSource().m_81375_();
            if (!isBanker(player)) return 0;
            // The total counts only player-owned accounts, leaving out the central bank and
            // company accounts. Company names are the owners of accounts whose IBAN starts with
            // the company prefix.
            NetworkHandler.sendToPlayer(player, new SyncBankTerminalPacket(
                    ACCOUNTS.values().stream().map(a -> new SyncBankTerminalPacket.AccountInfo(a.iban, a.owner, a.balance)).toList(),
                    ACCOUNTS.values().stream().filter(a -> a.ownerUuid != null).mapToDouble(a -> a.balance).sum(),
                    centralBank().balance,
                    ACCOUNTS.values().stream().filter(a -> a.iban.startsWith(IbanManager.COMPANY_PREFIX)).map(a -> a.owner).toList()));
            return 1;
        }));
    }
}
