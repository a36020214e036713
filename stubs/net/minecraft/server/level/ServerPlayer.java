// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, GameProfile profile) {
        super(profile);
        f_8924_ = server;
    }

    /**
     * Always the overworld, not the player's current dimension.
     */
    public ServerLevel m_284548_() { return f_8924_.overworld; }
    @Override
    public ServerLevel m_9236_() { return m_284548_(); }
}
