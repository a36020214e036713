// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeDouble(double value) { source.writeDouble(value); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }
    public String m_130277_() { return m_130136_(32767); }

    public FriendlyByteBuf m_130072_(String s, int max) {
        // IllegalArgumentException here; Minecraft throws EncoderException and also caps the UTF-8
        // bytes.
        if (s.length() > max) throw new IllegalArgumentException("String too big");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        int n = bytes.length;
        for (; (n & -128) != 0; n >>>= 7) source.writeByte(n & 127 | 128);
        source.writeByte(n).writeBytes(bytes);
        return this;
    }

    public String m_130136_(int max) {
        int n = 0;
        for (int shift = 0, b = 128; (b & 128) != 0; shift += 7) n |= ((b = source.readByte()) & 127) << shift;
        String s = source.readCharSequence(n, StandardCharsets.UTF_8).toString();
        // Checked only after reading, unlike Minecraft, which rejects an oversized byte length
        // first with DecoderException.
        if (s.length() > max) throw new IllegalStateException("String too big");
        return s;
    }
}
