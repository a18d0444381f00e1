/*
 * Exercises the mod through the NeoForge event bus after the host has loaded it once. Each test
 * rewrites the config file with one style and two structures and reloads it. The tests then check
 * config loading, server-to-client sync across join, save, tick and leave, the config screen, and
 * the packet codecs' length caps and field mapping.
 */
package com.example.firststeps;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.example.firststeps.config.ModConfig;
import com.example.firststeps.network.NetworkPackets.*;
import java.nio.file.Files;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.*;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.junit.jupiter.api.*;

class FirstStepsTest {

    /**
     * What held() gives right after a join with the file from writeConfig; the maps print in
     * insertion order.
     */
    static final String SENT = "1.0.0 {color=#55FF55} {village=true, stronghold=false}";
    static ModContainer container;
    final FirstStepsClientMod client = new FirstStepsClientMod();

    @BeforeAll
    static void loadMod() { container = StandInHost.load(); }

    @BeforeEach
    void writeConfig() throws Exception {
        Files.createDirectories(ModConfig.FILE.getParent());
        Files.writeString(ModConfig.FILE, "{\"styles\": {\"color\": \"#55FF55\"}, \"structures\": {\"village\": true, \"stronghold\": false}}");
        ModConfig.load();
        // Makes this object the static instance, so handlers going through getInstance reach it.
        client.onInitializeClient();
    }

    String held() { return client.getServerVersion() + " " + client.getStyles() + " " + client.getStructures(); }

    @Test
    void loadWithoutFileLeavesSettingsEmpty() throws Exception {
        Files.delete(ModConfig.FILE);
        ModConfig.load();
        assertEquals("{} {}", ModConfig.get().styles + " " + ModConfig.get().structures);
    }

    @Test
    void serverSyncsPlayersOnlineAndClientDropsAllOnLeaving() {
        var player = new ServerPlayer();
        var tick = new ServerTickEvent.Post(new MinecraftServer());
        EVENT_BUS.post(new PlayerLoggedInEvent(new Player()));
        // A plain Player login is expected to send nothing.
        assertNull(client.getServerVersion());
        EVENT_BUS.post(new PlayerLoggedInEvent(player));
        assertEquals(SENT, held());
        ModConfig.get().styles.put("color", "#FF0000");
        ModConfig.save();
        // A tick without a server is expected not to resend, though the revision moved.
        EVENT_BUS.post(new ServerTickEvent.Post(null));
        assertEquals(SENT, held());
        // This tick resends, so the player now holds #FF0000.
        EVENT_BUS.post(tick);
        EVENT_BUS.post(new PlayerLoggedOutEvent(player));
        ModConfig.get().styles.put("color", "#0000FF");
        ModConfig.save();
        // No player is recorded after the logout, so #0000FF never reaches the client.
        EVENT_BUS.post(tick);
        Minecraft.getInstance().level = new ClientLevel();
        // A level is loaded, so this tick keeps the held data.
        EVENT_BUS.post(new ClientTickEvent.Post());
        assertEquals(SENT.replace("#55FF55", "#FF0000"), held());
        Minecraft.getInstance().level = null;
        // No level now, so the tick clears everything.
        EVENT_BUS.post(new ClientTickEvent.Post());
        assertEquals("null {} {}", held());
    }

    @Test
    void configScreenFlipsStructureAndSavesOnClose() {
        var minecraft = Minecraft.getInstance();
        Screen modList = new Screen(Component.literal("Mods")) {};
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, modList));
        // Index 1 is the second structure button, expected to be stronghold, which starts hidden.
        var button = (Button) minecraft.screen.children().get(1);
        button.onPress();
        assertEquals("stronghold: shown", button.getMessage().getString());
        minecraft.screen.onClose();
        assertSame(modList, minecraft.screen);
        // Reloads from disk to show that onClose wrote the flip.
        ModConfig.load();
        assertTrue(ModConfig.get().structures.get("stronghold"));
    }

    @Test
    void codecsCapAndMapTheirFields() {
        var buf = new FriendlyByteBuf();
        // Encoding a 65-character version is expected to fail.
        assertThrows(RuntimeException.class, () -> HelloPacket.STREAM_CODEC.encode(buf, new HelloPacket("v".repeat(65))));
        StructureDataPacket.STREAM_CODEC.encode(buf, new StructureDataPacket("", true));
        // The buffer is first-in first-out, so this decode is expected to read what the encode
        // above wrote, and the empty id comes back as null.
        assertEquals(new StructureDataPacket(null, true), StructureDataPacket.STREAM_CODEC.decode(buf));
        StyleSyncPacket.STREAM_CODEC.encode(buf, new StyleSyncPacket("k".repeat(257), "v"));
        // Writing a 257-character key succeeds, but reading it back must fail.
        assertThrows(RuntimeException.class, () -> StyleSyncPacket.STREAM_CODEC.decode(buf));
    }
}
