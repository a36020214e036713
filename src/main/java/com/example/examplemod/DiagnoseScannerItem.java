/*
 * Reports on another player's coma state when this item is used on them. When f_46443_ is false
 * and the target is a ServerPlayer, it reads the user's job from JobManager. It then asks
 * ComaManager for the coma state, cause and requirement ids, and marks the target scanned. Each
 * result line goes to pPlayer.m_213846_ as a Component. Any other call falls through to the Item
 * default.
 */
package com.example.examplemod;

import com.example.examplemod.server.ComaManager;
import com.example.examplemod.server.JobManager;
import com.example.examplemod.server.PlayerJob;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Item that reports another player's coma state, cause and required treatment items. It reports
 * only to users whose job id is medic, arzt, rettungsdienst or rettung, or who pass m_20310_(2).
 */
public class DiagnoseScannerItem extends Item {
    public DiagnoseScannerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        // Both conditions must hold for the handled path. Once inside, SUCCESS is returned for
        // every outcome, including the refusal message; otherwise the super call at the end
        // decides.
        if (!pPlayer.m_9236_().f_46443_ && pInteractionTarget instanceof ServerPlayer targetPlayer) {
            PlayerJob job = JobManager.getJob(pPlayer.m_20148_());
            // The ids are compared exactly and case-sensitively, so "Medic" does not match.
            // m_20310_(2) is the only way in for other jobs.
            if ("medic".equals(job.getId()) || "arzt".equals(job.getId()) || "rettungsdienst".equals(job.getId()) || "rettung".equals(job.getId()) || pPlayer.m_20310_(2)) {
                if (ComaManager.isInComa(targetPlayer)) {
                    String cause = ComaManager.getCause(targetPlayer);
                    // A null cause is shown as "Unbekannt" rather than the text "null".
                    if (cause == null) cause = "Unbekannt";
                    pPlayer.m_213846_(Component.m_237113_("§c[Diagnose] §fPatient " + targetPlayer.m_36316_().getName() + " ist bewusstlos."));
                    pPlayer.m_213846_(Component.m_237113_("§c[Diagnose] §fUrsache: §e" + cause));

                    // The flag is only ever set to true here and never cleared.
                    if (!ComaManager.isScanned(targetPlayer)) {
                        ComaManager.setScanned(targetPlayer, true);
                    }

                    // Cleanly format item requirements
                    String[] reqs = ComaManager.getMedicalRequirements(targetPlayer);
                    StringBuilder treatment = new StringBuilder();
                    // Example: "marbledsfirstaid:bandage_roll" becomes "bandage roll" and then
                    // "Bandage Roll". A second entry is joined as " & ". An empty array leaves the
                    // line ending right after "Benötigt: §b".
                    for (int i = 0; i < reqs.length; i++) {
                        String item = reqs[i].replace("marbledsfirstaid:", "");
                        item = item.replace("_", " ");
                        // Capitalize each word
                        String[] words = item.split(" ");
                        StringBuilder formattedItem = new StringBuilder();
                        for (String word : words) {
                            // Consecutive underscores give empty words, which are skipped, so
                            // "a__b" becomes "A B".
                            if (!word.isEmpty()) {
                                formattedItem.append(Character.toUpperCase(word.charAt(0)))
                                             .append(word.substring(1))
                                             .append(" ");
                            }
                        }
                        // trim drops the space appended after the last word.
                        item = formattedItem.toString().trim();
                        treatment.append(item);
                        if (i < reqs.length - 1) {
                            treatment.append(" & ");
                        }
                    }
                    pPlayer.m_213846_(Component.m_237113_("§a[Behandlung] §fBenötigt: §b" + treatment));
                } else {
                    pPlayer.m_213846_(Component.m_237113_("§a[Diagnose] §fPatient " + targetPlayer.m_36316_().getName() + " ist bei vollem Bewusstsein."));
                }
            } else {
                pPlayer.m_213846_(Component.m_237113_("§cDu weißt nicht, wie man dieses Gerät bedient."));
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6880_(pStack, pPlayer, pInteractionTarget, pUsedHand);
    }
}
