/*
 * Pushes the version and config to players. A join records the player and sends a HelloPacket,
 * then one packet per style and per structure entry. Each tick checks whether ModConfig's save
 * counter has moved since the last check and, if so, resends the config to every recorded player.
 * A leave drops the player.
 */
package com.example.firststeps;

import com.example.firststeps.config.ModConfig;
import com.example.firststeps.network.NetworkPackets.*;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server side of FirstSteps: sends players the version and the config. */
public final class FirstStepsServerMod {

    public static final String VERSION = "1.0.0";
    private static FirstStepsServerMod instance;
    private final Set<ServerPlayer> players = new HashSet<>();
    /**
     * Counter value last acted on; for example, two saves between ticks move it by 2 but cause a
     * single resend.
     */
    private int revision;

    public static FirstStepsServerMod getInstance() { return instance; }

    public void onInitialize() { instance = this; revision = ModConfig.revision(); }

    public void onNeoForgePlayerJoin(ServerPlayer player) {
        players.add(player);
        PacketDistributor.sendToPlayer(player, new HelloPacket(VERSION));
        sendConfig(player);
    }

    public void onNeoForgePlayerLeave(ServerPlayer player) { players.remove(player); }

    public void onNeoForgeTick(MinecraftServer server) {
        if (ModConfig.revision() == revision) return;
        revision = ModConfig.revision();
        players.forEach(FirstStepsServerMod::sendConfig);
    }

    private static void sendConfig(ServerPlayer player) {
        // Styles go before structures, each entry as its own packet in map iteration order.
        ModConfig.get().styles.forEach((key, value) -> PacketDistributor.sendToPlayer(player, new StyleSyncPacket(key, value)));
        ModConfig.get().structures.forEach((id, visible) -> PacketDistributor.sendToPlayer(player, new StructureDataPacket(id, visible)));
    }
}
