/*
 * Player jobs whose ids are the lower-cased constant names, such as POLIZEI giving "polizei"; byId
 * returns null when no id matches.
 */
package com.example.examplemod.server;

import java.util.Locale;

public enum PlayerJob {
    NONE, POLIZEI, FEUERWEHR, RETTUNG, RETTUNGSDIENST, ARZT, MEDIC, BANK;

    public String getId() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static PlayerJob byId(String id) {
        for (PlayerJob job : values()) {
            if (job.getId().equals(id)) return job;
        }
        return null;
    }
}
