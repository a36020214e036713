/*
 * Carries a job-management command from client to server: an action code, a text field holding a
 * player name, a UUID or a job id depending on the action, and an amount. Code 99 sends the job's
 * employee list, and for "polizei" the police database, back to any member of that job. Codes 0, 1
 * and 2 require the sender to be a boss and invite to hire, dismiss, or change a salary within the
 * boss's own job. Codes 2 and 99 answer with a SyncPoliceDbPacket or SyncFireDbPacket chosen by
 * job id.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.server.JobManager;
import com.example.examplemod.server.JobService;
import com.example.examplemod.server.PlayerJob;
import com.example.examplemod.server.PoliceDatabase;
import com.google.gson.Gson;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record JobActionPacket(int action, String targetPlayerName, double amount) {
    
    public static void encode(JobActionPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.action);
        // The 36-character cap matches the decode limit and fits the UUID string action 2 parses:
        // 8+4+4+4+12 hex digits plus four hyphens make 36.
        buf.m_130072_(packet.targetPlayerName, 36);
        buf.writeDouble(packet.amount);
    }

    public static JobActionPacket decode(FriendlyByteBuf buf) {
        return new JobActionPacket(buf.readInt(), buf.m_130136_(36), buf.readDouble());
    }

    public static void handle(JobActionPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer boss = context.get().getSender();
            if (boss == null) return;

            // Action 99 is handled before the boss check, so any player whose own job id equals
            // the requested one may sync, boss or not.
            if (packet.action == 99) {
                // Action 99: "targetPlayerName" contains the jobId of the station to sync
                String jobId = packet.targetPlayerName;
                PlayerJob ownJob = JobManager.getJob(boss.m_20148_());
                if (ownJob == null || !jobId.equals(ownJob.getId())) {
                    boss.m_5661_(Component.m_237113_("§cDu hast keine Berechtigung dafür!"), true);
                    return;
                }
                // Employees of the requested job are serialized to JSON once and reused by
                // whichever sync packet is sent.
                String empJson = new Gson().toJson(JobManager.getEmployees(boss.f_8924_, jobId));
                
                if (jobId.equals("polizei")) {
                    String wanted = new Gson().toJson(PoliceDatabase.getWantedList());
                    String reports = new Gson().toJson(PoliceDatabase.getIncidentReports());
                    String records = new Gson().toJson(PoliceDatabase.getCriminalRecords());
                    String notes = new Gson().toJson(PoliceDatabase.getNotes());
                    NetworkHandler.sendToPlayer(boss, new SyncPoliceDbPacket(wanted, reports, records, notes, empJson));
                } else if (jobId.equals("feuerwehr") || jobId.equals("rettung")) {
                    // Fire and rescue stations receive two empty JSON arrays alongside the
                    // employees; any other job id gets no packet at all.
                    NetworkHandler.sendToPlayer(boss, new SyncFireDbPacket("[]", "[]", empJson));
                }
                return;
            }

            PlayerJob bossJob = JobManager.getJob(boss.m_20148_());
            // From here on the sender must have a job and be its boss; bossJob then scopes every
            // later check to that job.
            if (bossJob == PlayerJob.NONE || !JobManager.isBoss(boss.m_20148_())) {
                boss.m_5661_(Component.m_237113_("§cDu hast keine Berechtigung dafür!"), true);
                return;
            }

            // Action 2 identifies the target by UUID, not by online player name
            ServerPlayer targetPlayer = boss.f_8924_.m_6846_().m_11255_(packet.targetPlayerName);
            // Actions 0 and 1 need the target online under that name, while action 2 continues
            // with targetPlayer possibly null and resolves its target from a UUID; any other code
            // still needs an online target and then does nothing further.
            if (targetPlayer == null && packet.action != 2) {
                boss.m_5661_(Component.m_237113_("§cSpieler nicht gefunden!"), true);
                return;
            }

            if (packet.action == 0) {
                // Anstellen (Hire)
                if (JobManager.getJob(targetPlayer.m_20148_()).equals(bossJob)) {
                    boss.m_5661_(Component.m_237113_("§cDer Spieler ist bereits in deinem Job!"), true);
                    return;
                }

                // Hiring only records a pending invite; the job changes when the target accepts
                // through /acceptjob.
                JobManager.setPendingInvite(targetPlayer.m_20148_(), bossJob);
                // The job title comes from the translation key "job.dorf4mod." plus the job id,
                // e.g. "job.dorf4mod.polizei".
                targetPlayer.m_213846_(Component.m_237113_("§e[Job] §f" + boss.m_36316_().getName() + " möchte dich als " + Component.m_237115_("job.dorf4mod." + bossJob.getId()).getString() + " einstellen!"));
                targetPlayer.m_213846_(Component.m_237113_("§e[Job] §fTippe §a/acceptjob§f, um anzunehmen."));
                boss.m_5661_(Component.m_237113_("§aEinladung gesendet!"), true);

            } else if (packet.action == 1) {
                // Feuern (Fire)
                if (!JobManager.getJob(targetPlayer.m_20148_()).equals(bossJob)) {
                    boss.m_5661_(Component.m_237113_("§cDer Spieler ist nicht in deinem Job!"), true);
                    return;
                }
                
                // Stops a boss from dismissing themselves, detected by the target's UUID matching
                // the sender's.
                if (JobManager.isBoss(targetPlayer.m_20148_()) && targetPlayer.m_20148_().equals(boss.m_20148_())) {
                    boss.m_5661_(Component.m_237113_("§cDu kannst dich nicht selbst feuern!"), true);
                    return;
                }

                // Set job to NONE using JobService helper
                JobService.setJob(targetPlayer, PlayerJob.NONE, false);
                targetPlayer.m_213846_(Component.m_237113_("§c[Job] §fDu wurdest aus deinem Job entlassen!"));
                boss.m_5661_(Component.m_237113_("§aSpieler gefeuert!"), true);
            } else if (packet.action == 2) {
                // Gehalt ändern (Salary Update)
                UUID targetUuid = null;
                try {
                    // Text that is not a valid UUID ends the action silently, without a chat
                    // message.
                    targetUuid = UUID.fromString(packet.targetPlayerName);
                } catch (Exception e) {
                    return;
                }

                // Sicherheit: Ziel muss im selben Job sein
                if (!JobManager.getJob(targetUuid).equals(bossJob)) {
                    boss.m_5661_(Component.m_237113_("§cDer Spieler ist nicht in deinem Job!"), true);
                    return;
                }

                // Written as a negated range so NaN fails as well: -5, 1e8 and NaN are rejected,
                // while 0 and 99999999.5 are accepted.
                if (!(packet.amount >= 0 && packet.amount < 1e8)) {
                    boss.m_5661_(Component.m_237113_("§cUngültiger Betrag!"), true);
                    return;
                }
                JobManager.setSalary(targetUuid, packet.amount);
                boss.m_5661_(Component.m_237113_("§aGehalt aktualisiert!"), true);

                // Sync new employee list
                String empJson = new Gson().toJson(JobManager.getEmployees(boss.f_8924_, bossJob.getId()));
                // After a salary change only the employee list is refreshed; for police the four
                // database lists are sent as empty JSON arrays.
                if (bossJob.getId().equals("polizei")) {
                    NetworkHandler.sendToPlayer(boss, new SyncPoliceDbPacket("[]", "[]", "[]", "[]", empJson));
                } else if (bossJob.getId().equals("feuerwehr") || bossJob.getId().equals("rettung")) {
                    NetworkHandler.sendToPlayer(boss, new SyncFireDbPacket("[]", "[]", empJson));
                }
            }
        });
        context.get().setPacketHandled(true);
    }
}
