/*
 * In-memory registry of job records per player UUID, plus one pending job invite per player.
 * Records are created on demand by setJob or setSalary, so a player moved to NONE keeps a record.
 * The economy tick reads all records through all() to pay salaries.
 */
package com.example.examplemod.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class JobManager {
    public static class Employee {
        public final UUID uuid;
        public String name;
        public double salary;
        public boolean boss;
        transient PlayerJob job = PlayerJob.NONE;

        Employee(UUID uuid) {
            this.uuid = uuid;
        }
    }

    private static final Map<UUID, Employee> EMPLOYEES = new HashMap<>();
    private static final Map<UUID, PlayerJob> PENDING_INVITES = new HashMap<>();

    private static Employee entry(UUID uuid) {
        // getJob and isBoss read without creating, so only writes add an entry.
        return EMPLOYEES.computeIfAbsent(uuid, Employee::new);
    }

    static Collection<Employee> all() {
        return EMPLOYEES.values();
    }

    public static PlayerJob getJob(UUID uuid) {
        Employee e = EMPLOYEES.get(uuid);
        return e == null ? PlayerJob.NONE : e.job;
    }

    public static boolean isBoss(UUID uuid) {
        Employee e = EMPLOYEES.get(uuid);
        return e != null && e.boss;
    }

    static void setJob(UUID uuid, String name, PlayerJob job, boolean boss) {
        Employee e = entry(uuid);
        e.name = name;
        e.job = job;
        e.boss = boss;
    }

    public static void setSalary(UUID uuid, double salary) {
        entry(uuid).salary = salary;
    }

    public static void setPendingInvite(UUID uuid, PlayerJob job) {
        // A new invite replaces any earlier one for the same player.
        PENDING_INVITES.put(uuid, job);
    }

    static PlayerJob takePendingInvite(UUID uuid) {
        // Removing on read makes an invite single-use; null means no invite was pending.
        return PENDING_INVITES.remove(uuid);
    }

    public static List<Employee> getEmployees(MinecraftServer server, String jobId) {
        // Matches every record whose job id equals jobId, whether or not that player is online.
        return EMPLOYEES.values().stream().filter(e -> e.job.getId().equals(jobId)).toList();
    }
}
