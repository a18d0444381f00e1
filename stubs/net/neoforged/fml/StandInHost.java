// NeoForge stand-in: the loader's part.
package net.neoforged.fml;

import com.example.firststeps.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Loads the mod once on a fresh bus, posting four setup events in order; main then sets a client
 * level and, per argument, fires a login and prints client state.
 */
public class StandInHost {
    public static ModContainer load() {
        var modBus = BusBuilder.builder().build();
        var container = new ModContainer();
        new FirstStepsNeoForge(modBus, container);
        List.of(new RegisterPayloadHandlersEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new FMLLoadCompleteEvent()).forEach(modBus::post);
        return container;
    }

    public static void main(String[] args) {
        load();
        Minecraft.getInstance().level = new ClientLevel();
        var client = FirstStepsClientMod.getInstance();
        for (String name : args) {
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer()));
            System.out.println(name + " " + client.getServerVersion() + " " + client.getStyles() + " " + client.getStructures());
        }
    }
}
