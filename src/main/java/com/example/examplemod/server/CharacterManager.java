/*
 * Keeps each player's character in memory only, keyed by UUID. Setting a character again
 * overwrites the old one, and outside code can only ask whether a character exists, not read its
 * fields.
 */
package com.example.examplemod.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CharacterManager {
    private record Character(String vorname, String nachname, int alter) {
    }

    private static final Map<UUID, Character> CHARACTERS = new HashMap<>();

    public static boolean hasCharacter(UUID uuid) {
        return CHARACTERS.containsKey(uuid);
    }

    public static void setCharacter(UUID uuid, String vorname, String nachname, int alter) {
        CHARACTERS.put(uuid, new Character(vorname, nachname, alter));
    }
}
