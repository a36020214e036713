/*
 * Stores a player's character name and age in a JSON file in the world directory, keyed by the
 * player's UUID. Each call reads the whole file, replaces or adds that player's entry, and writes
 * the whole file back.
 */
package com.example.examplemod.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public class CharacterDatabase {
    public static void createOrUpdate(ServerPlayer player, String name, int alter) {
        Path file = player.f_8924_.m_129843_(LevelResource.f_78182_).resolve("dorf4mod_characters.json");
        try {
            // A missing file starts as an empty object; a player saving again replaces their
            // previous entry rather than adding a second one.
            JsonObject characters = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
            JsonObject character = new JsonObject();
            character.addProperty("uuid", player.m_20148_().toString());
            character.addProperty("mcName", player.m_36316_().getName());
            character.addProperty("name", name);
            character.addProperty("alter", alter);
            characters.add(player.m_20148_().toString(), character);
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(characters));
        } catch (IOException e) {
            // Read or write failures are rethrown unchecked, which aborts the update.
            throw new UncheckedIOException(e);
        }
    }
}
