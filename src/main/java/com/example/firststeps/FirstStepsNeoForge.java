/*
 * Wires FirstSteps into NeoForge. The constructor loads the config once, then registers the
 * network payloads, the config screen factory, and the setup listeners on the mod bus. It also
 * registers tick and login/logout listeners on the game bus. Setup builds and initialises one
 * FirstStepsServerMod, and on the client one FirstStepsClientMod. Later events reach them only
 * through their getInstance() accessors, so tick and player handling depend on those accessors
 * returning a live instance.
 */
package com.example.firststeps;

import com.example.firststeps.config.ModConfig;
import com.example.firststeps.modmenu.ModMenuIntegration;
import com.example.firststeps.network.NetworkPackets;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * NeoForge entrypoint for FirstSteps.
 *
 * Loads the config, registers the network payloads and the config screen,
 * and forwards NeoForge tick and player events to FirstStepsClientMod /
 * FirstStepsServerMod.
 */
@Mod(FirstStepsNeoForge.MOD_ID)
public final class FirstStepsNeoForge {

    public static final String MOD_ID = "firststeps";

    /**
     * NeoForge calls this once while constructing the mod. The config is loaded here, before any
     * listener is registered, so it is already in place when the first setup, tick or network
     * event fires.
     */
    public FirstStepsNeoForge(IEventBus modBus, ModContainer modContainer) {
        // Load config.
        ModConfig.load();

        // Register network payloads.
        modBus.addListener(NetworkPackets::registerPayloads);

        // Register config screen factory (NeoForge ext-point).
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (container, parent) -> new ModMenuIntegration.ConfigScreen(parent)
        );

        // Listen to client-side game tick.
        NeoForge.EVENT_BUS.addListener(this::onClientTick);

        // Listen to server-side tick + lifecycle events.
        NeoForge.EVENT_BUS.addListener(this::onServerTick);
        // Join and leave are forwarded separately, so the server side can pair a player's arrival
        // with their departure.
        NeoForge.EVENT_BUS.addListener(this::onPlayerLogin);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLogout);

        // Mod-bus lifecycle events.
        modBus.addListener(FirstStepsNeoForge::onCommonSetup);
        // FMLClientSetupEvent fires only on the physical client, so the client mod is never
        // initialised on a dedicated server.
        modBus.addListener(FirstStepsNeoForge::onClientSetup);
        modBus.addListener(FirstStepsNeoForge::onLoadComplete);
    }

    // ── Lifecycle listeners ───────────────────────────────────────────────────

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        // Setup listeners can run in parallel with other mods; enqueueWork defers construction and
        // onInitialize to the main thread.
        event.enqueueWork(() -> new FirstStepsServerMod().onInitialize());
    }

    /**
     * Like common setup, but this builds the client-side counterpart.
     */
    private static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> new FirstStepsClientMod().onInitializeClient());
    }

    /**
     * The listener is registered but does nothing when the event arrives.
     */
    private static void onLoadComplete(FMLLoadCompleteEvent event) {
        // No-op.
    }

    // ── Game tick listeners ────────────────────────────────────────────────────

    private void onClientTick(ClientTickEvent.Post event) {
        // Post fires once at the end of every client tick and hands over the shared Minecraft
        // client.
        FirstStepsClientMod.getInstance().onNeoForgeTick(Minecraft.getInstance());
    }

    private void onServerTick(ServerTickEvent.Post event) {
        // If no server is attached, the tick is skipped rather than passing null to the server
        // mod.
        if (event.getServer() == null) return;
        FirstStepsServerMod.getInstance().onNeoForgeTick(event.getServer());
    }

    // ── Server connection lifecycle ───────────────────────────────────────────

    private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match binds the ServerPlayer and returns early for any other entity type, so
        // the server mod only ever receives server players.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        FirstStepsServerMod.getInstance().onNeoForgePlayerJoin(player);
    }

    private void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Same filtering as login, so the leave call gets the same kind of player object as the
        // join call.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        FirstStepsServerMod.getInstance().onNeoForgePlayerLeave(player);
    }
}
