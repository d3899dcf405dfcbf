// Stand-in for the game's BlockLootSubProvider: the loot tables of blocks, one per known block, with the game's table helpers.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    /** Items whose drops ignore explosions. */
    protected final Set<Item> explosionResistant;
    protected final HolderLookup.Provider registries;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * enabledFeatures is ignored, so every known block needs a table, whereas the game skips
     * blocks whose features are not enabled.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
        this.registries = registries;
    }

    protected abstract void generate();

    /** The blocks that must each have a table; NeoForge lets a mod narrow this to its own blocks. */
    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.BLOCK; }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        // Unlike the game, this loop skips no block for having no loot table, and each key comes
        // from the block's registry id alone, not from the block's own properties.
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = lootTable(block);
            LootTable.Builder builder = map.remove(key);
            if (builder == null) throw new IllegalStateException("Missing loottable '" + key.identifier() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
            output.accept(key, builder);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    protected void add(Block block, LootTable.Builder builder) { map.put(lootTable(block), builder); }

    protected void dropSelf(Block block) { add(block, createSingleItemTable(block)); }

    /** One of the item, unless the explosion that broke the block destroys it. */
    public LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(pool(item, itemEntry(item)));
    }

    /** The item, from the door's lower half only. */
    protected LootTable.Builder createDoorTable(Block door) {
        return createSinglePropConditionTable(door, BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
    }

    /** The block's item, only from the state whose property has the value. */
    public <T extends Comparable<T> & StringRepresentable> LootTable.Builder createSinglePropConditionTable(Block block, Property<T> property, T value) {
        JsonObject entry = itemEntry(block);
        entry.add("conditions", single(blockStateCondition(block, property, value)));
        return LootTable.lootTable().withPool(pool(block, entry));
    }

    /** One slab, two from a double slab; an explosion destroys some of them. */
    public LootTable.Builder createSlabItemTable(Block slab) {
        JsonObject setCount = new JsonObject();
        setCount.addProperty("add", false);
        setCount.add("conditions", single(blockStateCondition(slab, SlabBlock.TYPE, SlabType.DOUBLE)));
        setCount.addProperty("count", 2.0);
        setCount.addProperty("function", "minecraft:set_count");
        JsonArray functions = single(setCount);
        if (!explosionResistant.contains(slab.asItem())) {
            JsonObject decay = new JsonObject();
            decay.addProperty("function", "minecraft:explosion_decay");
            functions.add(decay);
        }
        JsonObject entry = itemEntry(slab);
        entry.add("functions", functions);
        JsonObject pool = rolledOnce();
        pool.add("entries", single(entry));
        return LootTable.lootTable().withPool(pool);
    }

    private static ResourceKey<LootTable> lootTable(Block block) {
        return ResourceKey.create(Registries.LOOT_TABLE, BuiltInRegistries.BLOCK.getKey(block).withPrefix("blocks/"));
    }

    /** A pool rolled once with this entry, kept only if the item survives the explosion that broke the block. */
    private JsonObject pool(ItemLike item, JsonObject entry) {
        // Tables are built here as raw JSON objects rather than the game's typed pool and entry
        // builders.
        JsonObject pool = rolledOnce();
        if (!explosionResistant.contains(item.asItem())) {
            JsonObject survives = new JsonObject();
            survives.addProperty("condition", "minecraft:survives_explosion");
            pool.add("conditions", single(survives));
        }
        pool.add("entries", single(entry));
        return pool;
    }

    private static JsonObject rolledOnce() {
        JsonObject pool = new JsonObject();
        pool.addProperty("bonus_rolls", 0.0);
        pool.addProperty("rolls", 1.0);
        return pool;
    }

    private static JsonObject itemEntry(ItemLike item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return entry;
    }

    private static <T extends Comparable<T> & StringRepresentable> JsonObject blockStateCondition(Block block, Property<T> property, T value) {
        JsonObject properties = new JsonObject();
        properties.addProperty(property.getName(), property.getName(value));
        JsonObject condition = new JsonObject();
        condition.addProperty("block", BuiltInRegistries.BLOCK.getKey(block).toString());
        condition.addProperty("condition", "minecraft:block_state_property");
        condition.add("properties", properties);
        return condition;
    }

    private static JsonArray single(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }
}
