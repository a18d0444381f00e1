// NeoForge stand-in.
package net.neoforged.neoforge.event.tick;

import net.minecraft.server.MinecraftServer;

/**
 * Only Post exists here; NeoForge also has Pre.
 */
public abstract class ServerTickEvent extends net.neoforged.bus.api.Event {
    MinecraftServer server;
    public MinecraftServer getServer() { return server; }
    public static class Post extends ServerTickEvent { public Post(MinecraftServer server) { this.server = server; } }
}
