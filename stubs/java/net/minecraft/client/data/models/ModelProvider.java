// Stand-in for the game's ModelProvider: runs a mod's model generators, then writes the models and item definitions.
package net.minecraft.client.data.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.google.gson.JsonObject;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Collects models and item definitions through the two generator outputs, then writes each one as
 * a JSON file. Unlike the game's provider, it writes no blockstates and never checks that each
 * known block or item got a definition, so a missing one passes without error.
 */
public class ModelProvider implements DataProvider {
    private final PackOutput.PathProvider modelPathProvider;
    private final PackOutput.PathProvider itemInfoPathProvider;
    protected final String modId;

    public ModelProvider(PackOutput output, String modId) {
        this.modelPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.itemInfoPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        this.modId = modId;
    }

    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {}

    /** The blocks whose models this provider must write; the stand-in checks none. */
    protected Stream<? extends Holder<Block>> getKnownBlocks() { return Stream.empty(); }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Map<Identifier, JsonObject> models = new LinkedHashMap<>();
        Map<Item, ItemModel.Unbaked> itemInfos = new LinkedHashMap<>();
        registerModels(new BlockModelGenerators(), new ItemModelGenerators(
                (item, model) -> {
                    if (itemInfos.putIfAbsent(item, model) != null) throw new IllegalStateException("Duplicate item model definition for " + item);
                },
                (id, model) -> {
                    if (models.putIfAbsent(id, model) != null) throw new IllegalStateException("Duplicate model definition for " + id);
                }));
        List<CompletableFuture<?>> writes = new ArrayList<>();
        models.forEach((id, model) -> writes.add(DataProvider.saveStable(output, model, modelPathProvider.json(id))));
        itemInfos.forEach((item, model) -> {
            JsonObject json = new JsonObject();
            json.add("model", model.json());
            writes.add(DataProvider.saveStable(output, json, itemInfoPathProvider.json(BuiltInRegistries.ITEM.getKey(item))));
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Model Definitions - " + modId; }
}
