// Minecraft stand-in.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final List<Object> children = new ArrayList<>();
    protected Minecraft minecraft;
    public int width, height;
    protected Screen(Component title) {}
    public void init(Minecraft minecraft, int width, int height) { this.minecraft = minecraft; this.width = width; this.height = height; init(); }
    protected void init() {}
    protected <T> T addRenderableWidget(T widget) { children.add(widget); return widget; }
    public List<Object> children() { return children; }
    /**
     * Does nothing here; Minecraft's Screen closes by setting no screen.
     */
    public void onClose() {}
}
