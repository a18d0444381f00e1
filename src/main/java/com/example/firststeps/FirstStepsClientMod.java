/*
 * Holds what the server last sent: the handle methods store the version and merge style and
 * structure entries by key, and a client tick with no loaded level wipes all three.
 * onInitializeClient publishes the object that getInstance returns, which is null until then.
 */
package com.example.firststeps;

import com.example.firststeps.network.NetworkPackets.*;
import java.util.*;
import net.minecraft.client.Minecraft;

/** Client side of FirstSteps: keeps what the server sent while in a world. */
public final class FirstStepsClientMod {

    private static FirstStepsClientMod instance;
    private String serverVersion;
    /**
     * Insertion order is kept, so entries print in arrival order and a repeated key keeps its
     * first position.
     */
    private final Map<String, String> styles = new LinkedHashMap<>();
    private final Map<String, Boolean> structures = new LinkedHashMap<>();

    public static FirstStepsClientMod getInstance() { return instance; }

    public void onInitializeClient() { instance = this; }

    public void handleHelloPacket(HelloPacket pkt) { serverVersion = pkt.version(); }

    public void handleStyleSyncPacket(StyleSyncPacket pkt) { styles.put(pkt.key(), pkt.value()); }

    public void handleStructureDataPacket(StructureDataPacket pkt) { structures.put(pkt.structureId(), pkt.visible()); }

    public void onNeoForgeTick(Minecraft client) {
        if (client.level == null) { serverVersion = null; styles.clear(); structures.clear(); }
    }

    public String getServerVersion() { return serverVersion; }

    public Map<String, String> getStyles() { return styles; }

    public Map<String, Boolean> getStructures() { return structures; }
}
