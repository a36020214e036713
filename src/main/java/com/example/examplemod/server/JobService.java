/*
 * Registers the acceptjob and setjob commands, and both go through setJob, which stores the job in
 * JobManager. acceptjob consumes the player's pending invite and makes them a regular employee.
 * setjob, limited by a level-2 permission check, puts the named online player into a job as boss.
 */
package com.example.examplemod.server;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class JobService {
    public static void setJob(ServerPlayer player, PlayerJob job, boolean boss) {
        // Boss status is dropped for NONE, and moving to NONE also zeroes the salary, so a jobless
        // record is never paid.
        JobManager.setJob(player.m_20148_(), player.m_36316_().getName(), job, boss && job != PlayerJob.NONE);
        if (job == PlayerJob.NONE) JobManager.setSalary(player.m_20148_(), 0);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("acceptjob").executes(ctx -> {
            ServerPlayer player = ctx.getSource().m_81375_();
            PlayerJob job = JobManager.takePendingInvite(player.m_20148_());
            // Without a pending invite, the command returns 0 and nothing changes.
            if (job == null) {
                ctx.getSource().m_81352_(Component.m_237113_("§cDu hast keine offene Jobeinladung!"));
                return 0;
            }
            setJob(player, job, false);
            // The job's display name comes from the translation key job.dorf4mod.<id>.
            ctx.getSource().m_288197_(() -> Component.m_237113_("§e[Job] §fDu arbeitest jetzt als " + Component.m_237115_("job.dorf4mod." + job.getId()).getString() + "!"), false);
            return 1;
        }));

        event.getDispatcher().register(Commands.m_82127_("setjob").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", StringArgumentType.word())
                .then(Commands.m_82129_("job", StringArgumentType.word()).executes(ctx -> {
                    ServerPlayer target = ctx.getSource().m_81377_().m_6846_().m_11255_(StringArgumentType.getString(ctx, "player"));
                    // Both arguments are single words. The player is checked first; an unknown
                    // player name or job id returns 0 with an error naming which lookup failed.
                    PlayerJob job = PlayerJob.byId(StringArgumentType.getString(ctx, "job"));
                    if (target == null || job == null) {
                        ctx.getSource().m_81352_(Component.m_237113_(target == null ? "§cSpieler nicht gefunden!" : "§cUnbekannter Job!"));
                        return 0;
                    }
                    setJob(target, job, true);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a" + target.m_36316_().getName() + " ist jetzt Chef: " + job.getId()), true);
                    return 1;
                }))));
    }
}
