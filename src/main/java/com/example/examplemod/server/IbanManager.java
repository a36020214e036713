/*
 * Generates IBANs. Personal ones are DE plus a random nine-digit number, redrawn until no existing
 * account uses it. Company ones are JOB_ plus the given name, and an ownerless account is opened
 * the first time that name is seen.
 */
package com.example.examplemod.server;

import java.util.Random;

public class IbanManager {
    public static final String COMPANY_PREFIX = "JOB_";
    private static final Random RANDOM = new Random();

    public static String newIban() {
        String iban;
        do {
            iban = "DE" + (100_000_000 + RANDOM.nextInt(900_000_000));
        } while (EconomyService.getAccount(iban) != null);
        return iban;
    }

    public static String getOrCreateCompanyIban(String name) {
        String iban = COMPANY_PREFIX + name;
        if (EconomyService.getAccount(iban) == null) EconomyService.openAccount(iban, name, null);
        return iban;
    }
}
