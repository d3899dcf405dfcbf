// Stand-in for the game's LootTableProvider: runs its sub-providers and writes every table to loot_table/<path>.json.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // The game also validates each table's contents and reports every problem before it fails,
        // while this stub only rejects duplicate and missing tables.
        return registries.thenCompose(lookup -> {
            Map<ResourceKey<LootTable>, JsonObject> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                String type = LootContextParamSets.REGISTRY.inverse().get(entry.paramSet()).toString();
                entry.provider().apply(lookup).generate((key, builder) -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("type", type);
                    json.add("pools", builder.pools());
                    json.addProperty("random_sequence", key.identifier().toString());
                    if (tables.putIfAbsent(key, json) != null) throw new IllegalStateException("Duplicate loot table " + key.identifier());
                });
            }
            Set<ResourceKey<LootTable>> missing = new HashSet<>(requiredTables);
            missing.removeAll(tables.keySet());
            if (!missing.isEmpty()) throw new IllegalStateException("Missing built-in loot tables: " + missing);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tables.forEach((key, json) -> writes.add(DataProvider.saveStable(output, json, pathProvider.json(key.identifier()))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, ContextKeySet paramSet) {}
}
