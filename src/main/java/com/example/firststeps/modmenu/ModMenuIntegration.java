/*
 * Builds a screen with one button per configured structure, which flips that structure's
 * shown/hidden flag in the live config map. Closing the screen saves the config, which bumps its
 * revision, and returns to the screen that opened it.
 */
package com.example.firststeps.modmenu;

import com.example.firststeps.config.ModConfig;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The config screen that NeoForge's mods list opens for FirstSteps. */
public final class ModMenuIntegration {

    private ModMenuIntegration() {}

    public static final class ConfigScreen extends Screen {

        private final Screen parent;

        public ConfigScreen(Screen parent) { super(Component.literal("FirstSteps")); this.parent = parent; }

        @Override
        protected void init() {
            var structures = ModConfig.get().structures;
            // Centres the column: n buttons 20 high with 4-pixel gaps span n*24-4, so with height
            // 240 and 2 structures y starts at (240-48+4)/2 = 98.
            int y = (height - structures.size() * 24 + 4) / 2;
            for (String id : structures.keySet()) {
                addRenderableWidget(Button.builder(label(id), button -> {
                    structures.put(id, !structures.get(id));
                    button.setMessage(label(id));
                }).bounds(width / 2 - 100, y, 200, 20).build());
                y += 24;
            }
        }

        @Override
        public void onClose() { ModConfig.save(); minecraft.setScreen(parent); }

        private static Component label(String id) { return Component.literal(id + ": " + (ModConfig.get().structures.get(id) ? "shown" : "hidden")); }
    }
}
