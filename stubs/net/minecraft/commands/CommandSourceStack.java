// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public boolean m_6761_(int level) { return player.m_20310_(level); }
    public ServerPlayer m_81375_() { return player; }
    public MinecraftServer m_81377_() { return player.f_8924_; }
    /**
     * Ignores broadcast; Minecraft also informs operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { player.m_213846_(message.get()); }
    public void m_81352_(Component message) { player.m_213846_(message); }
}
