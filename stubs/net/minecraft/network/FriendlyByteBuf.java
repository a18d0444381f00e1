// Minecraft stand-in.
package net.minecraft.network;

import java.util.*;

public class FriendlyByteBuf {
    /**
     * Holds values as queued objects, not as bytes like Minecraft.
     */
    private final Queue<Object> values = new ArrayDeque<>();
    public void writeUtf(String value) { writeUtf(value, 32767); }
    public void writeUtf(String value, int maxLength) { values.add(capped(value, maxLength)); }
    public String readUtf(int maxLength) { return capped((String) values.remove(), maxLength); }
    public void writeBoolean(boolean value) { values.add(value); }
    public boolean readBoolean() { return (Boolean) values.remove(); }
    private static String capped(String value, int maxLength) { if (value.length() > maxLength) throw new IllegalArgumentException(); return value; }
}
