/*
 * Tests hiring through JobActionPacket, whose first number picks the action: 0 invites, 1 fires, 2
 * sets a salary, 99 requests the job's database sync. The setjob and acceptjob commands are
 * checked for operator level, unknown players, unknown jobs and missing invites.
 */
package com.example.examplemod;

import static host.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.network.packet.*;
import com.example.examplemod.server.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import org.junit.jupiter.api.Test;

class JobTest {
    @Test
    void bossHiresPaysSyncsAndFires() throws Exception {
        var server = start();
        var op = join(server, "Op");
        var a = join(server, "A");
        var b = join(server, "B");
        op.permissionLevel = 2;
        run(op, "setjob A polizei");
        // B joins only after running acceptjob.
        send(a, new JobActionPacket(0, "B", 0));
        run(b, "acceptjob");
        assertEquals(PlayerJob.POLIZEI, JobManager.getJob(b.m_20148_()));
        // Salaries are keyed by the m_20148_() string, while invites and firing use the player
        // name.
        send(a, new JobActionPacket(2, b.m_20148_().toString(), 120.0));
        assertTrue(SyncPoliceDbPacket.received.employees().contains("\"name\":\"B\",\"salary\":120.0,\"boss\":false"));
        send(a, new JobActionPacket(2, b.m_20148_().toString(), Double.NaN));
        // Action 99 pushes the polizei database to the client, with empty JSON notes.
        send(a, new JobActionPacket(99, "polizei", 0));
        assertEquals("[]", SyncPoliceDbPacket.received.notes());
        assertTrue(SyncPoliceDbPacket.received.employees().contains("\"name\":\"A\",\"salary\":0.0,\"boss\":true"));
        send(a, new JobActionPacket(1, "B", 0));
        send(b, new JobActionPacket(1, "A", 0));
        assertEquals(PlayerJob.NONE, JobManager.getJob(b.m_20148_()));
        assertEquals("§e[Job] §fA möchte dich als Polizist einstellen!", b.messages.get(0));
        // B's fifth message is the refusal B gets for trying to fire A without being boss.
        assertEquals("§cDu hast keine Berechtigung dafür!", b.messages.get(4));

        run(op, "setjob B feuerwehr");
        // As feuerwehr boss, B's sync arrives as SyncFireDbPacket instead.
        send(b, new JobActionPacket(99, "feuerwehr", 0));
        assertTrue(SyncFireDbPacket.received.employees().contains("\"name\":\"B\""));
    }

    @Test
    void commandsCheckInviteOperatorPlayerAndJob() throws Exception {
        var server = start();
        var op = join(server, "Op");
        op.permissionLevel = 2;
        run(op, "acceptjob");
        run(op, "setjob Niemand polizei");
        run(op, "setjob Op koch");
        // Each failing command answers with one red line, in order: no invite, unknown player
        // Niemand, unknown job koch.
        assertEquals(List.of("§cDu hast keine offene Jobeinladung!", "§cSpieler nicht gefunden!", "§cUnbekannter Job!"), op.messages);
        // The permission requirement hides setjob from B, so dispatch throws.
        assertThrows(CommandSyntaxException.class, () -> run(join(server, "B"), "setjob B polizei"));
    }
}
