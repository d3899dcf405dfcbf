// Stand-in for NeoForge's LanguageProvider: collects translations and writes them as assets/<modid>/lang/<locale>.json.
package net.neoforged.neoforge.common.data;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import com.google.gson.JsonObject;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    protected LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        // With no translations added, this stub still writes an empty JSON object, while
        // NeoForge's provider writes no file and returns an already completed future.
        return DataProvider.saveStable(cache, json,
                output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang").json(Identifier.fromNamespaceAndPath(modid, locale)));
    }

    @Override
    public String getName() { return "Languages: " + locale + " for mod: " + modid; }

    public void addItem(Supplier<? extends Item> key, String name) { add(descriptionId("item", BuiltInRegistries.ITEM, key.get()), name); }

    public void addBlock(Supplier<? extends Block> key, String name) { add(descriptionId("block", BuiltInRegistries.BLOCK, key.get()), name); }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }

    /** The game's translation key of a registry entry, such as {@code item.minecraft.stick}. */
    private static <T> String descriptionId(String kind, Registry<T> registry, T value) {
        Identifier id = registry.getKey(value);
        return kind + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
