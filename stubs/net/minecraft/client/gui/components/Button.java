// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class Button extends AbstractWidget {
    public static final CreateNarration f_252438_ = new CreateNarration() {};
    private final OnPress onPress;

    /**
     * Ignores the narration supplier.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!super.m_6375_(mouseX, mouseY, button)) return false;
        // Presses without Minecraft's click sound.
        onPress.m_93750_(this);
        return true;
    }

    public interface OnPress { void m_93750_(Button button); }
    public interface CreateNarration {}
}
