// Stand-in for Minecraft.
package net.minecraft.client.gui;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    /**
     * Six per character; Minecraft measures glyphs.
     */
    public int m_92895_(String text) { return text.length() * 6; }
}
