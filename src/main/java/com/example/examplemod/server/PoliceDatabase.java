/*
 * Keeps four static in-memory string lists (wanted, incident reports, criminal records, notes)
 * that every caller shares. The getters return the live lists, so callers change them in place,
 * and nothing here saves them.
 */
package com.example.examplemod.server;

import java.util.ArrayList;
import java.util.List;

public class PoliceDatabase {
    private static final List<String> WANTED = new ArrayList<>();
    private static final List<String> INCIDENT_REPORTS = new ArrayList<>();
    private static final List<String> CRIMINAL_RECORDS = new ArrayList<>();
    private static final List<String> NOTES = new ArrayList<>();

    public static List<String> getWantedList() { return WANTED; }
    public static List<String> getIncidentReports() { return INCIDENT_REPORTS; }
    public static List<String> getCriminalRecords() { return CRIMINAL_RECORDS; }
    public static List<String> getNotes() { return NOTES; }
}
