// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;

public class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    public int permissionLevel;

    /**
     * Takes only a UUID; Minecraft's Entity takes an entity type and level instead.
     */
    protected Entity(UUID uuid) { this.uuid = uuid; }

    public UUID m_20148_() { return uuid; }
    public int m_19879_() { return id; }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean m_20310_(int level) { return permissionLevel >= level; }
}
