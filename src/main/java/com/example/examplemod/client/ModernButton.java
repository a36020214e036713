/*
 * A button drawn as a flat filled rectangle with its message centred, using the hover fill
 * whenever m_198029_() is true and the normal fill otherwise. The short constructor supplies a
 * default fill, hover fill and text color.
 */
package com.example.examplemod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ModernButton extends Button {
    private final int color;
    private final int hoverColor;
    private final int textColor;

    public ModernButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        this(x, y, width, height, message, onPress, 0xFF334155, 0xFF475569, 0xFFFFFFFF);
    }

    public ModernButton(int x, int y, int width, int height, Component message, OnPress onPress, int color, int hoverColor, int textColor) {
        super(x, y, width, height, message, onPress, f_252438_);
        this.color = color;
        this.hoverColor = hoverColor;
        this.textColor = textColor;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_(), y = m_252907_();
        graphics.m_280509_(x, y, x + m_5711_(), y + m_93694_(), m_198029_() ? hoverColor : color);
        // The vertical offset centres text of height 8 in the button: a 20-high button puts the
        // text 6 below its top.
        graphics.m_280137_(Minecraft.m_91087_().f_91062_, m_6035_().getString(), x + m_5711_() / 2, y + (m_93694_() - 8) / 2, textColor);
    }
}
