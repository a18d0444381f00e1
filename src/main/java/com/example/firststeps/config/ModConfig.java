/*
 * Keeps one shared settings object with a style map and a structure map, stored as pretty-printed
 * JSON. load replaces it from the file, or with an empty object when the file is missing, without
 * changing the revision. save writes it and then bumps the revision that the server's tick
 * compares.
 */
package com.example.firststeps.config;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;

/** FirstSteps settings, kept as JSON in config/firststeps.json. */
public final class ModConfig {

    public static final Path FILE = Path.of("config", "firststeps.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig current = new ModConfig();
    private static int revision;

    public Map<String, String> styles = new HashMap<>();
    public Map<String, Boolean> structures = new HashMap<>();

    private ModConfig() {}

    public static ModConfig get() { return current; }

    public static int revision() { return revision; }

    public static void load() {
        try {
            current = Files.exists(FILE) ? GSON.fromJson(Files.readString(FILE), ModConfig.class) : new ModConfig();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(current));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        // Reached only after a successful write.
        revision++;
    }
}
