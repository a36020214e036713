// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class ServerLevel {
    public final boolean f_46443_ = false;
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    /**
     * Finds players only; Minecraft searches all entities.
     */
    public Entity m_6815_(int id) { return server.m_6846_().m_11314_().stream().filter(p -> p.m_19879_() == id).findFirst().orElse(null); }
}
