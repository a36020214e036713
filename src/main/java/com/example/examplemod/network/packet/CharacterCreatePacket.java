/*
 * Carries a new character's first name, last name and age from client to server, where each player
 * UUID can register a character only once. On the server thread the handler checks the trimmed
 * names and the age. It then records the character in CharacterManager and CharacterDatabase and
 * hands out an identity card tagged with the character data, plus starter bread and water. Finally
 * it syncs the bank balance, sets a first-join flag and greets the player in chat.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.server.CharacterDatabase;
import com.example.examplemod.server.CharacterManager;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Wird an den Server gesendet wenn der Spieler das Erschaffungs-Formular abschickt.
 */
public class CharacterCreatePacket {
    private final String vorname;
    private final String nachname;
    /**
     * Not range-checked on decode; the handler rejects any value below 1.
     */
    private final int alter;

    public CharacterCreatePacket(String vorname, String nachname, int alter) {
        this.vorname = vorname;
        this.nachname = nachname;
        this.alter = alter;
    }

    /**
     * Writes the fields in the exact order decode reads them back, two strings then one int;
     * changing one side without the other misaligns the buffer.
     */
    public static void encode(CharacterCreatePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.vorname);
        buf.m_130070_(msg.nachname);
        buf.writeInt(msg.alter);
    }

    public static CharacterCreatePacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first string read becomes
        // vorname and the second nachname.
        return new CharacterCreatePacket(buf.m_130277_(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(CharacterCreatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The queued work runs later on the main server thread, not on the network thread that
        // received the packet, so duplicate packets are processed one after another.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Nur einmal erlauben
            if (CharacterManager.hasCharacter(player.m_20148_())) return;

            // Trimming before the empty check means a name of only spaces, such as "   ", is
            // rejected, while " Anna " is stored as "Anna"; the database then gets the joined
            // name, e.g. "Anna Schmidt".
            String vorname = msg.vorname.trim();
            String nachname = msg.nachname.trim();
            int alter = msg.alter;

            // Validierung
            if (vorname.isEmpty() || nachname.isEmpty() || alter < 1) return;

            // Charakter speichern
            CharacterManager.setCharacter(player.m_20148_(), vorname, nachname, alter);
            
            // In der Datenbank speichern
            CharacterDatabase.createOrUpdate(player, vorname + " " + nachname, alter);

            // Personalausweis mit echten Daten erstellen
            ItemStack ausweis = new ItemStack(ExampleMod.AUSWEIS.get());
            // Six entries go into the card's tag: both names, the owner's profile name and UUID as
            // text, the age, and AusweisLocked set to true.
            ausweis.m_41784_().m_128359_("AusweisVorname", vorname);
            ausweis.m_41784_().m_128359_("AusweisName", nachname);
            ausweis.m_41784_().m_128359_("AusweisOwnerName", player.m_36316_().getName());
            ausweis.m_41784_().m_128359_("AusweisOwnerUUID", player.m_20148_().toString());
            ausweis.m_41784_().m_128405_("AusweisAlter", alter);
            ausweis.m_41784_().m_128379_("AusweisLocked", true);
            // When the first inventory call returns false, the same stack is passed to m_36176_
            // instead.
            if (!player.m_150109_().m_36054_(ausweis)) player.m_36176_(ausweis, false);

            // 16x Brot
            ItemStack bread = new ItemStack(net.minecraft.world.item.Items.f_42406_, 16);
            if (!player.m_150109_().m_36054_(bread)) player.m_36176_(bread, false);

            // 8x Sauberes Flaschenwasser (Tough As Nails)
            net.minecraft.world.item.Item waterItem = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("toughasnails", "purified_water_bottle"));
            // Water is given only when the lookup for toughasnails:purified_water_bottle returns
            // neither null nor f_41852_; otherwise this step is skipped and the remaining steps
            // still run.
            if (waterItem != null && waterItem != net.minecraft.world.item.Items.f_41852_) {
                ItemStack water = new ItemStack(waterItem, 8);
                if (!player.m_150109_().m_36054_(water)) player.m_36176_(water, false);
            }

            // Sync Kontostand
            com.example.examplemod.server.PhoneService.syncBankBalance(player);

            // Flag setzen: Charakter wurde erstellt
            CompoundTag tag = player.getPersistentData();
            // The sub-compound is written back under the same key after dorf4mod_first_join is set
            // in it.
            CompoundTag persisted = tag.m_128469_("PlayerPersisted");
            persisted.m_128379_("dorf4mod_first_join", true);
            tag.m_128365_("PlayerPersisted", persisted);

            // Bestätigung im Chat
                            player.m_213846_(net.minecraft.network.chat.Component.m_237113_(
                                    "§aWillkommen, §f" + vorname + " " + nachname + "§a! Dein Personalausweis wurde ausgestellt."));
        });
        // Marks the packet handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
