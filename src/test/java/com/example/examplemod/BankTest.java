/*
 * Runs the bank features end to end on a started test server. A player with the bank job opens the
 * terminal screen, clicks its buttons by position and types into it, and the assertions read
 * accounts straight from EconomyService. Payday is driven by posting raw server ticks on the Forge
 * event bus. Bad terminal packets are checked through the chat lines they send back.
 */
package com.example.examplemod;

import static host.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.BankTerminalScreen;
import com.example.examplemod.network.packet.*;
import com.example.examplemod.server.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

class BankTest {
    /**
     * Posts 72000 START/END tick pairs, which is one hour at Minecraft's 20 ticks per second.
     */
    static void hour() {
        for (int i = 0; i < 72000; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    /**
     * Formats through formatBalance, giving strings such as -5.500,00 with dot thousands and comma
     * decimals.
     */
    static String balance(String iban) {
        return EconomyService.formatBalance(EconomyService.getAccount(iban).balance);
    }

    @Test
    void bankerWorksTheTerminalAndPaydayPays() throws Exception {
        var server = start();
        var op = join(server, "Op");
        var banker = join(server, "Banker");
        var kunde = join(server, "Kunde");
        op.permissionLevel = 2;
        // A player without the bank job gets no terminal screen.
        run(kunde, "bankterminal");
        assertNull(Minecraft.m_91087_().f_91080_);
        run(op, "setjob Banker bank");
        run(banker, "bankterminal");
        var screen = (BankTerminalScreen) Minecraft.m_91087_().f_91080_;
        // Points are screen coordinates, and the first widget whose box contains the point takes
        // the click.
        screen.m_6375_(200, 240, 0); // Kundenliste
        type(screen, "Karl", "Kunde", "kunde");
        screen.m_6375_(340, 180, 0); // Konto eröffnen
        // Takes the IBAN from the customer's second chat line: the run of non-space characters
        // after "IBAN: §e".
        String iban = kunde.messages.get(1).replaceAll(".*IBAN: §e(\\S+).*", "$1");
        assertEquals("Karl Kunde", EconomyService.getAccount(iban).owner);
        type(screen, "", "", "Baeckerei");
        screen.m_6375_(500, 180, 0); // Firmenkarte geben
        // The company card lands in the banker's first slot and carries the company IBAN, which is
        // JOB_ plus the upper-cased name.
        assertEquals("JOB_BAECKEREI", banker.m_150109_().m_8020_(0).m_41784_().m_128461_("Iban"));

        run(banker, "bankterminal");
        screen = (BankTerminalScreen) Minecraft.m_91087_().f_91080_;
        screen.m_6375_(200, 240, 0);
        screen.m_6375_(540, 265, 0); // PIN Reset, second row
        // The reset PIN reaches the customer as their third message and matches the stored pin.
        assertEquals("§a[Bank] §fDeine neue PIN für " + iban + ": §e" + EconomyService.getAccount(iban).pin, kunde.messages.get(2));
        // Deleting takes two clicks, and the first one leaves the account in place.
        screen.m_6375_(610, 265, 0); // Löschen
        assertNotNull(EconomyService.getAccount(iban));
        screen.m_6375_(610, 265, 0);
        assertNull(EconomyService.getAccount(iban));

        screen.m_6375_(200, 265, 0); // Firmenliste
        type(screen, "Baeckerei", "500");
        screen.m_6375_(590, 245, 0); // Setzen
        // Gives the banker a salary and an account DE1 to receive it.
        JobManager.setSalary(banker.m_20148_(), 100);
        EconomyService.openAccount("DE1", "Banker", banker.m_20148_());
        hour();
        assertEquals("500,00", balance("JOB_BAECKEREI"));
        // The company's 500 is debited from the central bank, and the banker's 100 from JOB_BANK.
        assertEquals("-500,00", balance(EconomyService.CENTRAL_BANK_IBAN));
        assertEquals("-100,00", balance("JOB_BANK"));
        send(banker, new TycoonActionPacket("PAYOUT", "Baeckerei:5000"));
        hour();
        hour();
        // -500 plus the 5000 payout gives -5.500,00.
        assertEquals("-5.500,00", balance(EconomyService.CENTRAL_BANK_IBAN));
        assertEquals("200,00", balance("DE1"));
    }

    @Test
    void terminalActionsReportBadInput() throws Exception {
        var banker = join(start(), "Banker");
        banker.permissionLevel = 2;
        run(banker, "setjob Banker bank");
        // A negative amount and a missing amount get the same message, and neither creates the
        // company account.
        send(banker, new TycoonActionPacket("PAYOUT", "Baeckerei:-5"));
        send(banker, new TycoonActionPacket("PAYOUT", "Baeckerei"));
        send(banker, new ResetPinPacket("DE0"));
        send(banker, new CreateAccountPacket("Karl:Kunde:Niemand"));
        assertEquals(List.of("§aBanker ist jetzt Chef: bank", "§cUngültiger Betrag!", "§cUngültiger Betrag!",
                "§cKonto nicht gefunden!", "§cSpieler nicht gefunden!"), banker.messages);
        assertNull(EconomyService.getAccount("JOB_BAECKEREI"));
    }
}
