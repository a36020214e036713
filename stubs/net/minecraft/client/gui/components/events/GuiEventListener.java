// Stand-in for Minecraft.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    boolean m_6375_(double mouseX, double mouseY, int button);
}
