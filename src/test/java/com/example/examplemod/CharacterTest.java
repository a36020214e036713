/*
 * Checks the first-join character flow driven by CharacterCreatePacket. A blank first name or age
 * 0 is refused, the first valid packet hands out the AUSWEIS item and starter stacks, and later
 * packets change nothing. With a full inventory the stacks are dropped instead, and characters are
 * written to a JSON file in the world folder.
 */
package com.example.examplemod;

import static host.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.network.packet.CharacterCreatePacket;
import java.nio.file.Files;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CharacterTest {
    @Test
    void newPlayerGetsCharacterOnce() throws Exception {
        var server = start();
        var a = join(server, "A");
        var b = join(server, "B");
        send(a, new CharacterCreatePacket(" ", "Muster", 25));
        send(a, new CharacterCreatePacket("Max", "Muster", 0));
        // Neither the blank name nor age 0 gave out the card.
        assertTrue(a.m_150109_().m_8020_(0).m_41619_());
        send(a, new CharacterCreatePacket("Max", "Muster", 25));
        send(a, new CharacterCreatePacket("Erika", "Muster", 30));

        var id = a.m_150109_().m_8020_(0);
        assertSame(ExampleMod.AUSWEIS.get(), id.m_41720_());
        assertEquals("Max", id.m_41784_().m_128461_("AusweisVorname"));
        assertEquals(25, id.m_41784_().m_128451_("AusweisAlter"));
        assertEquals(16, a.m_150109_().m_8020_(1).m_41613_());
        assertTrue(a.m_150109_().m_8020_(2).m_41619_());
        assertTrue(a.getPersistentData().m_128469_("PlayerPersisted").m_128471_("dorf4mod_first_join"));
        // The Erika packet changed nothing: the card still reads Max and only one message was
        // sent.
        assertEquals(1, a.messages.size());

        // Registers a toughasnails purified_water_bottle item, which then shows up as the third
        // dropped stack.
        Item water = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("toughasnails", "purified_water_bottle"), water);
        // Fills all 36 slots so that each starter stack has to be dropped, three in all.
        for (int i = 0; i < 36; i++) b.m_150109_().m_36054_(new ItemStack(Items.f_42406_));
        send(b, new CharacterCreatePacket("Eva", "Muster", 40));
        assertEquals(3, b.dropped.size());
        assertSame(water, b.dropped.get(2).m_41720_());
        // The save file holds A as Max Muster and records B under its Minecraft name.
        String saved = Files.readString(server.m_129843_(LevelResource.f_78182_).resolve("dorf4mod_characters.json"));
        assertTrue(saved.contains("\"name\": \"Max Muster\"") && saved.contains("\"mcName\": \"B\""));
    }
}
