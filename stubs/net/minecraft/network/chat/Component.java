// Minecraft stand-in.
package net.minecraft.network.chat;

/**
 * literal gives a bare text holder here, not Minecraft's MutableComponent.
 */
public interface Component {
    static Component literal(String text) { return () -> text; }
    String getString();
}
