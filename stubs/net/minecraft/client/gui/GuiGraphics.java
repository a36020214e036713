// Stand-in for Minecraft.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) { g = image.createGraphics(); }

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        paint(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Ignores shadow, which Minecraft draws beneath the text.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        paint(color).setFont(font.awtFont);
        g.drawString(text, x, y + 8);
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true); }

    private Graphics2D paint(int color) {
        g.setTransform(AffineTransform.getScaleInstance(pose.scale(), pose.scale()));
        g.setColor(new Color(color, true));
        return g;
    }
}
