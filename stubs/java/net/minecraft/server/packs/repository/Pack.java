// Stand-in for the game's Pack: a pack the repository knows, with its metadata read from pack.mcmeta.
package net.minecraft.server.packs.repository;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;

public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
        this.metadata = metadata;
        this.selectionConfig = selectionConfig;
    }

    /** Reads pack.mcmeta through the supplier's primary resources; null when it can't. */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selectionConfig) {
        try (PackResources primary = resources.openPrimary(location)) {
            IoSupplier<InputStream> mcmeta = primary.getRootResource("pack.mcmeta");
            if (mcmeta == null) return null;
            JsonObject pack;
            try (InputStream in = mcmeta.get()) {
                // Only the pack section is read; the game also reads format range, features and
                // overlays.
                pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
            }
            if (pack == null) return null;
            // The description is read as a plain string, while the game parses it as a text
            // component, so an object description lands in the catch and gives null here.
            Component description = Component.literal(pack.has("description") ? pack.get("description").getAsString() : "");
            return new Pack(location, resources, new Metadata(description), selectionConfig);
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() { return location.id(); }

    public PackLocationInfo location() { return location; }

    public boolean isRequired() { return selectionConfig.required(); }

    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }

    public PackResources open() { return resources.openFull(location, metadata); }

    public enum Position {
        TOP
    }

    public record Metadata(Component description) {}

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);

        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }
}
