/*
 * Registers the mod's items with a NeoForge deferred register. It starts with a few hand-made
 * items. A static initializer then creates every tool for each tool type and head/handle material
 * pair, every one-material item type for each material, and every two-material type for each
 * primary/secondary pair, including a material paired with itself. Handles go into nested lookup
 * maps, and blocks are created through ModBlocks where a type has one. An item's food, if any,
 * comes from its recipe ingredients' food split across the recipe's output count. The second half
 * decides which generated recipes are enabled: each candidate is reduced to a shape signature,
 * shapes matching a listed vanilla recipe are dropped, and within a shared signature one eligible
 * candidate is chosen by hash.
 */
package org.example.andrew.locking_in;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Every item below is created in the "all_materials_allowed" namespace. Nothing is added to
     * the game until register attaches this register to the mod event bus.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("all_materials_allowed");

    // ===== REGISTRATIONS =====
    public static final DeferredItem<ShovelItem> TNT_SHOVEL = ITEMS.registerItem("tnt_shovel",
            p -> new ShovelItem(ToolMaterial.IRON, 1.5f, -3.0f,
                    p));

    /**
     * Durability, enchantability and attribute modifiers come from HashedStats, keyed by the item
     * name and slot, so each piece gets its own values. All four rotten flesh pieces share the
     * "rotten_flesh" equipment asset, and the three below follow the same shape with their own
     * slot.
     */
    public static final DeferredItem<Item> ROTTEN_FLESH_HELMET = ITEMS.registerItem("rotten_flesh_helmet",
            p -> new Item(p.durability(HashedStats.armor("rotten_flesh_helmet", EquipmentSlot.HEAD).durability())
                    .enchantable(HashedStats.armor("rotten_flesh_helmet", EquipmentSlot.HEAD).enchantability())
                    .component(DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.HEAD)
                                    .setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER)
                                    .setAsset(customEquipmentAsset("rotten_flesh"))
                                    .setSwappable(true)
                                    .setDamageOnHurt(true)
                                    .build())
                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes("rotten_flesh_helmet", EquipmentSlot.HEAD))));
    public static final DeferredItem<Item> ROTTEN_FLESH_CHESTPLATE = ITEMS.registerItem("rotten_flesh_chestplate",
            p -> new Item(p.durability(HashedStats.armor("rotten_flesh_chestplate", EquipmentSlot.CHEST).durability())
                    .enchantable(HashedStats.armor("rotten_flesh_chestplate", EquipmentSlot.CHEST).enchantability())
                    .component(DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.CHEST)
                                    .setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER)
                                    .setAsset(customEquipmentAsset("rotten_flesh"))
                                    .setSwappable(true)
                                    .setDamageOnHurt(true)
                                    .build())
                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes("rotten_flesh_chestplate", EquipmentSlot.CHEST))));
    public static final DeferredItem<Item> ROTTEN_FLESH_LEGGINGS = ITEMS.registerItem("rotten_flesh_leggings",
            p -> new Item(p.durability(HashedStats.armor("rotten_flesh_leggings", EquipmentSlot.LEGS).durability())
                    .enchantable(HashedStats.armor("rotten_flesh_leggings", EquipmentSlot.LEGS).enchantability())
                    .component(DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.LEGS)
                                    .setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER)
                                    .setAsset(customEquipmentAsset("rotten_flesh"))
                                    .setSwappable(true)
                                    .setDamageOnHurt(true)
                                    .build())
                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes("rotten_flesh_leggings", EquipmentSlot.LEGS))));
    public static final DeferredItem<Item> ROTTEN_FLESH_BOOTS = ITEMS.registerItem("rotten_flesh_boots",
            p -> new Item(p.durability(HashedStats.armor("rotten_flesh_boots", EquipmentSlot.FEET).durability())
                    .enchantable(HashedStats.armor("rotten_flesh_boots", EquipmentSlot.FEET).enchantability())
                    .component(DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.FEET)
                                    .setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER)
                                    .setAsset(customEquipmentAsset("rotten_flesh"))
                                    .setSwappable(true)
                                    .setDamageOnHurt(true)
                                    .build())
                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes("rotten_flesh_boots", EquipmentSlot.FEET))));
    /**
     * Simple items get default properties, with no food, durability or equipment data.
     */
    public static final DeferredItem<Item> WITHER_EGG = ITEMS.registerSimpleItem("wither_egg");
    public static final DeferredItem<Item> BED_THING = ITEMS.registerSimpleItem("bed_thing");
    /**
     * The item places the block held by ModBlocks.TIKI_TORCH, so that block must be registered
     * through ModBlocks as well.
     */
    public static final DeferredItem<BlockItem> TIKI_TORCH = ITEMS.registerSimpleBlockItem(
            "tiki_torch", ModBlocks.TIKI_TORCH);

    // ===== TOOL TYPE + CRAZY MATERIAL RECORDS FOR BULK REGISTRATION =====
    public record CrazyMaterial(String name, ItemLike headItem, TagKey<Item> headTag) {
        /**
         * With no tag, a material matches only its exact head item. Only "wool" passes a tag, so
         * any wool colour counts as that material.
         */
        CrazyMaterial(String name, ItemLike headItem) { this(name, headItem, null); }
    }

    /**
     * List order sets the insertion order of every lookup map and the order items are registered
     * in. Each name becomes part of item ids and of the colon-separated candidate ids parsed
     * below, so a name must not contain ':', '[' or ']'. The head item serves both as the recipe
     * ingredient and as the source of food values.
     */
    public static final List<CrazyMaterial> CRAZY_MATERIALS = List.of(
        new CrazyMaterial("stick", Items.STICK),
        new CrazyMaterial("dirt", Items.DIRT),
        new CrazyMaterial("sand", Items.SAND),
        new CrazyMaterial("sandstone", Items.SANDSTONE),
        new CrazyMaterial("string", Items.STRING),
        new CrazyMaterial("flint", Items.FLINT),
        new CrazyMaterial("wool", Items.WHITE_WOOL, ItemTags.WOOL),
        new CrazyMaterial("crying_obsidian", Items.CRYING_OBSIDIAN),
        new CrazyMaterial("glowstone", Items.GLOWSTONE_DUST),
        new CrazyMaterial("carrot", Items.CARROT),
        new CrazyMaterial("gold_nugget", Items.GOLD_NUGGET),
        new CrazyMaterial("wheat", Items.WHEAT),
        new CrazyMaterial("gravel", Items.GRAVEL),
        new CrazyMaterial("apple", Items.APPLE),
        new CrazyMaterial("diamond", Items.DIAMOND),
        new CrazyMaterial("iron_ingot", Items.IRON_INGOT),
        new CrazyMaterial("iron_nugget", Items.IRON_NUGGET),
        new CrazyMaterial("gold_ingot", Items.GOLD_INGOT),
        new CrazyMaterial("emerald", Items.EMERALD),
        new CrazyMaterial("potato", Items.POTATO),
        new CrazyMaterial("blackstone", Items.BLACKSTONE),
        new CrazyMaterial("obsidian", Items.OBSIDIAN),
        new CrazyMaterial("oak_leaves", Items.OAK_LEAVES),
        new CrazyMaterial("chain", Items.IRON_CHAIN),
        new CrazyMaterial("iron_chain", Items.IRON_CHAIN),
        new CrazyMaterial("gilded_blackstone", Items.GILDED_BLACKSTONE),
        new CrazyMaterial("bone_block", Items.BONE_BLOCK),
        new CrazyMaterial("saddle", Items.SADDLE),
        // Wool colors
        new CrazyMaterial("white_wool", Items.WHITE_WOOL),
        new CrazyMaterial("light_gray_wool", Items.LIGHT_GRAY_WOOL),
        new CrazyMaterial("gray_wool", Items.GRAY_WOOL),
        new CrazyMaterial("black_wool", Items.BLACK_WOOL),
        new CrazyMaterial("brown_wool", Items.BROWN_WOOL),
        new CrazyMaterial("red_wool", Items.RED_WOOL),
        new CrazyMaterial("orange_wool", Items.ORANGE_WOOL),
        new CrazyMaterial("yellow_wool", Items.YELLOW_WOOL),
        new CrazyMaterial("lime_wool", Items.LIME_WOOL),
        new CrazyMaterial("green_wool", Items.GREEN_WOOL),
        new CrazyMaterial("cyan_wool", Items.CYAN_WOOL),
        new CrazyMaterial("light_blue_wool", Items.LIGHT_BLUE_WOOL),
        new CrazyMaterial("blue_wool", Items.BLUE_WOOL),
        new CrazyMaterial("purple_wool", Items.PURPLE_WOOL),
        new CrazyMaterial("magenta_wool", Items.MAGENTA_WOOL),
        new CrazyMaterial("pink_wool", Items.PINK_WOOL),
        // Saplings
        new CrazyMaterial("oak_sapling", Items.OAK_SAPLING),
        new CrazyMaterial("birch_sapling", Items.BIRCH_SAPLING),
        new CrazyMaterial("spruce_sapling", Items.SPRUCE_SAPLING),
        new CrazyMaterial("acacia_sapling", Items.ACACIA_SAPLING),
        // Mushrooms
        new CrazyMaterial("brown_mushroom", Items.BROWN_MUSHROOM),
        new CrazyMaterial("red_mushroom", Items.RED_MUSHROOM),
        // Plants and misc blocks
        new CrazyMaterial("short_grass", Items.SHORT_GRASS),
        new CrazyMaterial("fern", Items.FERN),
        new CrazyMaterial("kelp", Items.KELP),
        new CrazyMaterial("hay_bale", Items.HAY_BLOCK),
        new CrazyMaterial("cobweb", Items.COBWEB),
        new CrazyMaterial("shroomlight", Items.SHROOMLIGHT),
        new CrazyMaterial("magma_block", Items.MAGMA_BLOCK),
        // Fire charge
        new CrazyMaterial("fire_charge", Items.FIRE_CHARGE),
        // Potatoes
        new CrazyMaterial("poisonous_potato", Items.POISONOUS_POTATO),
        // Golden items
        new CrazyMaterial("golden_apple", Items.GOLDEN_APPLE),
        new CrazyMaterial("enchanted_golden_apple", Items.ENCHANTED_GOLDEN_APPLE),
        // Meats
        new CrazyMaterial("beef", Items.BEEF),
        new CrazyMaterial("steak", Items.COOKED_BEEF),
        new CrazyMaterial("porkchop", Items.PORKCHOP),
        new CrazyMaterial("cooked_porkchop", Items.COOKED_PORKCHOP),
        new CrazyMaterial("mutton", Items.MUTTON),
        new CrazyMaterial("cooked_mutton", Items.COOKED_MUTTON),
        new CrazyMaterial("chicken", Items.CHICKEN),
        new CrazyMaterial("cooked_chicken", Items.COOKED_CHICKEN),
        // Fish
        new CrazyMaterial("cod", Items.COD),
        new CrazyMaterial("cooked_cod", Items.COOKED_COD),
        new CrazyMaterial("salmon", Items.SALMON),
        new CrazyMaterial("cooked_salmon", Items.COOKED_SALMON),
        // Misc
        new CrazyMaterial("spider_eye", Items.SPIDER_EYE),
        new CrazyMaterial("bone", Items.BONE),
        new CrazyMaterial("quartz", Items.QUARTZ),
        new CrazyMaterial("lapis", Items.LAPIS_LAZULI),
        new CrazyMaterial("snowball", Items.SNOWBALL),
        new CrazyMaterial("leather", Items.LEATHER),
        new CrazyMaterial("nether_wart", Items.NETHER_WART),
        new CrazyMaterial("gunpowder", Items.GUNPOWDER)
    );

    /**
     * twoMaterial sends a type through the primary/secondary loop instead of the one-material
     * loop. hasBlock makes a block through ModBlocks and registers a BlockItem for it. textureItem
     * is carried in the record, but nothing here reads it.
     */
    public record CrazyItemType(String name, Item textureItem, boolean twoMaterial, boolean hasBlock) {
        /**
         * Defaults to one material and no block, which suits plain items such as buckets and
         * tools.
         */
        CrazyItemType(String name, Item textureItem) { this(name, textureItem, false, false); }
        /**
         * Defaults hasBlock to false for two-material item-only types such as bow and shield.
         */
        CrazyItemType(String name, Item textureItem, boolean twoMaterial) { this(name, textureItem, twoMaterial, false); }
    }

    /**
     * Holds the same names as the CRAZY_ITEM_TYPES entries whose twoMaterial flag is true. If a
     * type's flag changes, this set should change with it.
     */
    public static final Set<String> TWO_MATERIAL_TYPES = Set.of(
            "bed", "respawn_anchor", "bow", "fishing_rod", "coarse_dirt", "shield",
            "flint_steel", "eye_of_ender", "golden_carrot", "golden_apple"
    );

    /**
     * Each name here needs a case in the registration switch and in toolPattern. Otherwise class
     * initialization throws IllegalStateException or IllegalArgumentException.
     */
    public static final List<String> TOOL_TYPES = List.of("pickaxe", "shovel", "sword", "axe", "hoe");

    // ===== CRAZY MATERIAL ITEM TYPES =====
    public static final List<CrazyItemType> CRAZY_ITEM_TYPES = List.of(
        new CrazyItemType("water_bucket", Items.WATER_BUCKET),
        new CrazyItemType("lava_bucket", Items.LAVA_BUCKET),
        new CrazyItemType("bucket", Items.BUCKET),
        new CrazyItemType("milk_bucket", Items.MILK_BUCKET),
        new CrazyItemType("bowl", Items.BOWL),
        new CrazyItemType("minecart", Items.MINECART),
        new CrazyItemType("boat", Items.OAK_BOAT),
        new CrazyItemType("door", Items.OAK_DOOR, false, true),
        new CrazyItemType("wood_slab", Items.OAK_SLAB, false, true),
        new CrazyItemType("trapdoor", Items.OAK_TRAPDOOR, false, true),
        new CrazyItemType("pressure_plate", Items.STONE_PRESSURE_PLATE, false, true),
        new CrazyItemType("iron_bars", Items.IRON_BARS, false, true),
        new CrazyItemType("arrow", Items.ARROW),
        new CrazyItemType("shears", Items.SHEARS),
        new CrazyItemType("crafting_table", Items.CRAFTING_TABLE, false, true),
        new CrazyItemType("wool_block", Items.WHITE_WOOL, false, true),
        new CrazyItemType("nether_bricks", Items.NETHER_BRICKS, false, true),
        new CrazyItemType("glowstone_block", Items.GLOWSTONE, false, true),
        new CrazyItemType("gold_block", Items.GOLD_BLOCK, false, true),
        new CrazyItemType("stick_item", Items.STICK),
        new CrazyItemType("helmet", Items.LEATHER_HELMET),
        new CrazyItemType("chestplate", Items.LEATHER_CHESTPLATE),
        new CrazyItemType("leggings", Items.LEATHER_LEGGINGS),
        new CrazyItemType("boots", Items.LEATHER_BOOTS),
        // 2-material types
        new CrazyItemType("bed", Items.WHITE_BED, true, true),
        new CrazyItemType("respawn_anchor", Items.RESPAWN_ANCHOR, true, true),
        new CrazyItemType("bow", Items.BOW, true),
        new CrazyItemType("fishing_rod", Items.FISHING_ROD, true),
        new CrazyItemType("coarse_dirt", Items.COARSE_DIRT, true, true),
        new CrazyItemType("shield", Items.SHIELD, true),
        new CrazyItemType("flint_steel", Items.FLINT_AND_STEEL, true),
        new CrazyItemType("eye_of_ender", Items.ENDER_EYE, true),
        new CrazyItemType("golden_carrot", Items.GOLDEN_CARROT, true),
        new CrazyItemType("golden_apple", Items.GOLDEN_APPLE, true)
    );

    // ===== MAP: crazyTools[toolType][headMaterial][handleMaterial] =====
    public static final Map<String, Map<String, Map<String, DeferredItem<? extends Item>>>> CRAZY_TOOLS = new LinkedHashMap<>();

    // ===== MAP: crazyItems[itemType][material] =====
    public static final Map<String, Map<String, DeferredItem<Item>>> CRAZY_ITEMS = new LinkedHashMap<>();

    // ===== MAP: crazyItems2Mat[type][primaryMat][secondaryMat] =====
    public static final Map<String, Map<String, Map<String, DeferredItem<Item>>>> CRAZY_ITEMS_2MAT = new LinkedHashMap<>();

    /**
     * These types get items but never a recipe. singleTypePattern has no case for them, so every
     * recipe and collision path must filter them out before asking for a pattern.
     */
    private static final Set<String> GAMEPLAY_ONLY_SINGLE_TYPES = Set.of(
            "water_bucket",
            "lava_bucket",
            "milk_bucket"
    );
    /**
     * Tool heads that are blocked for every handle, as the tool conflict rule below explains.
     */
    private static final Set<String> VANILLA_ANY_HANDLE_HEADS = Set.of(
            "iron_ingot",
            "gold_ingot",
            "diamond"
    );
    /**
     * Must stay below CRAZY_MATERIALS, CRAZY_ITEM_TYPES, TOOL_TYPES and
     * GAMEPLAY_ONLY_SINGLE_TYPES. Static fields initialize in textual order, so moving it above
     * them would make buildCollisionGroups read null lists.
     */
    private static final Map<String, List<String>> COLLISION_GROUPS = buildCollisionGroups();
    /**
     * Built during class initialization like the collision groups, and from the same signature
     * function, so entries in both tables compare equal for the same shape and materials.
     */
    private static final Set<String> VANILLA_CONFLICT_SIGNATURES = buildVanillaConflictSignatures();

    static {
        // Registers one tool per tool type, head material and handle material. The head and handle
        // can be the same material, for example a stick-headed stick-handled pickaxe.
        for (String toolType : TOOL_TYPES) {
            var headMap = new LinkedHashMap<String, Map<String, DeferredItem<? extends Item>>>();
            CRAZY_TOOLS.put(toolType, headMap);
            for (CrazyMaterial headMat : CRAZY_MATERIALS) {
                var handleMap = new LinkedHashMap<String, DeferredItem<? extends Item>>();
                // The handle map is stored before it is filled. The outer maps therefore see each
                // entry as soon as it is registered.
                headMap.put(headMat.name(), handleMap);
                for (CrazyMaterial handleMat : CRAZY_MATERIALS) {
                    // The head comes first in the id: a dirt head on a stick handle for a pickaxe
                    // gives "dirt_stick_pickaxe".
                    String id = headMat.name() + "_" + handleMat.name() + "_" + toolType;
                    // Stats are computed now, one per id, and captured by the factory lambdas.
                    // Those lambdas run later, when the item registry is built.
                    var stats = HashedStats.tool(id);

                    DeferredItem<? extends Item> registered = switch (toolType) {
                        // Attack damage is 1.0 plus the hashed offset. The food groups match the
                        // pickaxe pattern: three heads and two handles.
                        case "pickaxe" -> ITEMS.registerItem(id,
                                p -> new Item(withFoodIfPresent(p.pickaxe(stats.material(),
                                        1.0f + stats.attackDamageOffset(), stats.attackSpeed()),
                                        1,
                                        repeat(headMat.headItem(), 3),
                                        repeat(handleMat.headItem(), 2))));
                        // Base damage 1.5 plus the offset. The food groups count one head and two
                        // handles, as in the shovel pattern.
                        case "shovel" -> ITEMS.registerItem(id,
                                p -> new ShovelItem(stats.material(),
                                        1.5f + stats.attackDamageOffset(),
                                        stats.attackSpeed(),
                                        withFoodIfPresent(p, 1, repeat(headMat.headItem(), 1), repeat(handleMat.headItem(), 2))));
                        // The speed works out to the hashed speed plus 0.6, because -2.4 and +3.0
                        // are both added to it. The food groups count two heads and one handle.
                        case "sword" -> ITEMS.registerItem(id,
                                p -> new Item(withFoodIfPresent(p.sword(stats.material(),
                                        3.0f + stats.attackDamageOffset(),
                                        -2.4f + stats.attackSpeed() + 3.0f),
                                        1,
                                        repeat(headMat.headItem(), 2),
                                        repeat(handleMat.headItem(), 1))));
                        // Base damage 6.0 plus the offset, and the hashed speed lowered by 0.2.
                        // Ingredient counts are three heads and two handles.
                        case "axe" -> ITEMS.registerItem(id,
                                p -> new AxeItem(stats.material(),
                                        6.0f + stats.attackDamageOffset(),
                                        stats.attackSpeed() - 0.2f,
                                        withFoodIfPresent(p, 1, repeat(headMat.headItem(), 3), repeat(handleMat.headItem(), 2))));
                        // The hoe uses the hashed damage offset with no base, and two of each
                        // material for food.
                        case "hoe" -> ITEMS.registerItem(id,
                                p -> new HoeItem(stats.material(),
                                        stats.attackDamageOffset(),
                                        stats.attackSpeed(),
                                        withFoodIfPresent(p, 1, repeat(headMat.headItem(), 2), repeat(handleMat.headItem(), 2))));
                        // Reached only if TOOL_TYPES gains a name with no case here, which would
                        // abort class loading.
                        default -> throw new IllegalStateException(toolType);
                    };
                    // Keyed by handle name, so a lookup goes
                    // CRAZY_TOOLS.get(type).get(head).get(handle).
                    handleMap.put(handleMat.name(), registered);
                }
            }
        }

        // First pass: every one-material type. Two-material types are skipped and handled in the
        // next loop.
        for (CrazyItemType type : CRAZY_ITEM_TYPES) {
            if (type.twoMaterial()) {
                continue;
            }
            Map<String, DeferredItem<Item>> typeMap = new LinkedHashMap<>();
            CRAZY_ITEMS.put(type.name(), typeMap);
            // Only types with a block get an entry in ModBlocks.CRAZY_BLOCKS. For item-only types
            // the map stays null and is never touched.
            Map<String, DeferredBlock<? extends Block>> blockTypeMap = type.hasBlock() ? new LinkedHashMap<>() : null;
            if (blockTypeMap != null) ModBlocks.CRAZY_BLOCKS.put(type.name(), blockTypeMap);
            for (CrazyMaterial mat : CRAZY_MATERIALS) {
                // Material first, then type: dirt with bucket gives "dirt_bucket". The block, if
                // any, shares this id.
                String id = mat.name() + "_" + type.name();
                if (type.hasBlock()) {
                    // The block is registered before its item. The item factory calls block.get()
                    // only when it runs, so the block must exist by then.
                    DeferredBlock<? extends Block> block = ModBlocks.registerCrazyBlock(id, type.name());
                    blockTypeMap.put(mat.name(), block);
                    // Food uses the recipe's shape counts. A door takes six ingredients and yields
                    // three, so six ingredients of nutrition 4 give 24/3 = 8 per door.
                    DeferredItem<Item> itemEntry = ITEMS.registerItem(id, p -> new BlockItem(block.get(), withFoodIfPresent(p, singleTypeOutputCount(type.name()), repeat(mat.headItem(), singleTypeIngredientCount(type.name())))));
                    typeMap.put(mat.name(), itemEntry);
                } else {
                    DeferredItem<? extends Item> item;
                    switch (type.name()) {
                        // Three ingredients yield four arrows. Three ingredients of nutrition 3
                        // and saturation 3.6 sum to 9 and 10.8, which gives 2 (integer division)
                        // and 2.7 per arrow.
                        case "arrow" -> {
                            item = ITEMS.registerItem(id, p -> new ArrowItem(withFoodIfPresent(p, 4, repeat(mat.headItem(), 3))));
                        }
                        // The empty bucket holds no fluid and takes food from the three
                        // ingredients of the bucket shape.
                        case "bucket" -> {
                            item = ITEMS.registerItem(id, p -> new CustomBucketItem(mat.name(), Fluids.EMPTY, withFoodIfPresent(p.stacksTo(1), 1, repeat(mat.headItem(), 3))));
                        }
                        // Filled buckets use the single-ingredient overload, so their food is one
                        // material item's food with no split.
                        case "water_bucket" -> {
                            item = ITEMS.registerItem(id, p -> new CustomBucketItem(mat.name(), Fluids.WATER, withFoodIfPresent(p.stacksTo(1), mat.headItem())));
                        }
                        case "lava_bucket" -> {
                            item = ITEMS.registerItem(id, p -> new CustomBucketItem(mat.name(), Fluids.LAVA, withFoodIfPresent(p.stacksTo(1), mat.headItem())));
                        }
                        // The milk bucket gets the vanilla milk consumable instead of ingredient
                        // food. After drinking it becomes the same material's empty bucket, which
                        // is read inside the factory. "bucket" comes before "milk_bucket" in
                        // CRAZY_ITEM_TYPES, so that bucket is registered earlier in this register.
                        case "milk_bucket" -> {
                            item = ITEMS.registerItem(id, p -> new Item(
                                    p.stacksTo(1)
                                            .component(DataComponents.CONSUMABLE, Consumables.MILK_BUCKET)
                                            .usingConvertsTo(CRAZY_ITEMS.get("bucket").get(mat.name()).get())
                            ));
                        }
                        // Shears are limited to a stack of one, and their durability comes from
                        // HashedStats for this id. Food counts the two cells of the shears shape.
                        case "shears" -> {
                            item = ITEMS.registerItem(id, p -> new ShearsItem(withFoodIfPresent(p.stacksTo(1).durability(HashedStats.durability(id, 238, 48, 1800).durability()), 1, repeat(mat.headItem(), 2))));
                        }
                        // Boats and minecarts take food from five ingredients, matching their
                        // shape, and carry the material name into their custom item class.
                        case "boat" -> {
                            item = ITEMS.registerItem(id, p -> new CustomBoatItem(mat.name(), withFoodIfPresent(p.stacksTo(1), 1, repeat(mat.headItem(), 5))));
                        }
                        case "minecart" -> {
                            item = ITEMS.registerItem(id, p -> new CustomMinecartItem(mat.name(), withFoodIfPresent(p.stacksTo(1), 1, repeat(mat.headItem(), 5))));
                        }
                        // Armor follows the rotten flesh pattern, with the material's own
                        // equipment asset. Its food comes from one material item, not from the
                        // five ingredients of the helmet shape. The other three armor cases repeat
                        // this with their slot.
                        case "helmet" -> {
                            item = ITEMS.registerItem(id, p -> new Item(withFoodIfPresent(p.stacksTo(1)
                                    .durability(HashedStats.armor(id, EquipmentSlot.HEAD).durability())
                                    .enchantable(HashedStats.armor(id, EquipmentSlot.HEAD).enchantability())
                                    .component(DataComponents.EQUIPPABLE,
                                            Equippable.builder(EquipmentSlot.HEAD).setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER).setAsset(customEquipmentAsset(mat.name())).setSwappable(true).setDamageOnHurt(true).build())
                                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes(id, EquipmentSlot.HEAD)),
                                    mat.headItem())));
                        }
                        case "chestplate" -> {
                            item = ITEMS.registerItem(id, p -> new Item(withFoodIfPresent(p.stacksTo(1)
                                    .durability(HashedStats.armor(id, EquipmentSlot.CHEST).durability())
                                    .enchantable(HashedStats.armor(id, EquipmentSlot.CHEST).enchantability())
                                    .component(DataComponents.EQUIPPABLE,
                                            Equippable.builder(EquipmentSlot.CHEST).setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER).setAsset(customEquipmentAsset(mat.name())).setSwappable(true).setDamageOnHurt(true).build())
                                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes(id, EquipmentSlot.CHEST)),
                                    mat.headItem())));
                        }
                        case "leggings" -> {
                            item = ITEMS.registerItem(id, p -> new Item(withFoodIfPresent(p.stacksTo(1)
                                    .durability(HashedStats.armor(id, EquipmentSlot.LEGS).durability())
                                    .enchantable(HashedStats.armor(id, EquipmentSlot.LEGS).enchantability())
                                    .component(DataComponents.EQUIPPABLE,
                                            Equippable.builder(EquipmentSlot.LEGS).setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER).setAsset(customEquipmentAsset(mat.name())).setSwappable(true).setDamageOnHurt(true).build())
                                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes(id, EquipmentSlot.LEGS)),
                                    mat.headItem())));
                        }
                        case "boots" -> {
                            item = ITEMS.registerItem(id, p -> new Item(withFoodIfPresent(p.stacksTo(1)
                                    .durability(HashedStats.armor(id, EquipmentSlot.FEET).durability())
                                    .enchantable(HashedStats.armor(id, EquipmentSlot.FEET).enchantability())
                                    .component(DataComponents.EQUIPPABLE,
                                            Equippable.builder(EquipmentSlot.FEET).setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER).setAsset(customEquipmentAsset(mat.name())).setSwappable(true).setDamageOnHurt(true).build())
                                    .component(DataComponents.ATTRIBUTE_MODIFIERS, HashedStats.armorAttributes(id, EquipmentSlot.FEET)),
                                    mat.headItem())));
                        }
                        // Remaining one-material types that have no block become plain items. Only
                        // their food is derived, from the shape counts.
                        default -> {
                            item = ITEMS.registerSimpleItem(id, p -> withFoodIfPresent(p, singleTypeOutputCount(type.name()), repeat(mat.headItem(), singleTypeIngredientCount(type.name()))));
                        }
                    }
                    // The switch produces DeferredItem of various Item subclasses. The unchecked
                    // cast lets them share one map typed with Item, which type erasure permits at
                    // runtime.
                    @SuppressWarnings("unchecked")
                    DeferredItem<Item> entry = (DeferredItem<Item>) item;
                    typeMap.put(mat.name(), entry);
                }
            }
        }

        // Second pass: every two-material type, over every primary and secondary material
        // including equal pairs.
        for (CrazyItemType type : CRAZY_ITEM_TYPES) {
            if (!type.twoMaterial()) {
                continue;
            }
            Map<String, Map<String, DeferredItem<Item>>> typeMap = new LinkedHashMap<>();
            CRAZY_ITEMS_2MAT.put(type.name(), typeMap);
            // As in the first pass, only types with a block create a ModBlocks map. Here it is
            // keyed by "primary|secondary", not by a single material.
            Map<String, DeferredBlock<? extends Block>> blockTypeMap = type.hasBlock() ? new LinkedHashMap<>() : null;
            if (blockTypeMap != null) ModBlocks.CRAZY_BLOCKS.put(type.name(), blockTypeMap);
            for (CrazyMaterial primaryMat : CRAZY_MATERIALS) {
                Map<String, DeferredItem<Item>> secondaryMap = new LinkedHashMap<>();
                typeMap.put(primaryMat.name(), secondaryMap);
                for (CrazyMaterial secondaryMat : CRAZY_MATERIALS) {
                    // Primary first, then secondary, then type: string with stick for a bow gives
                    // "string_stick_bow".
                    String id = primaryMat.name() + "_" + secondaryMat.name() + "_" + type.name();
                    DeferredItem<? extends Item> registeredItem;
                    if (type.hasBlock()) {
                        // Block-backed two-material types, here bed, respawn_anchor and
                        // coarse_dirt, are built by the helper, which also fills blockTypeMap.
                        registeredItem = registerTwoMaterialBlockItem(id, type.name(), blockTypeMap, primaryMat.name(), secondaryMat.name());
                    } else {
                        registeredItem = switch (type.name()) {
                            // Bow stats are computed inside the factory, so HashedStats.bow runs
                            // only when the item is built. Durability, velocity, inaccuracy and
                            // per-use wear all come from that one lookup.
                            case "bow" -> ITEMS.registerItem(id, p -> {
                                var stats = HashedStats.bow(id);
                                return new CustomBowItem(
                                        withFoodIfPresent(p.stacksTo(1).durability(stats.durability()), 1, repeat(primaryMat.headItem(), 3), repeat(secondaryMat.headItem(), 3)),
                                        stats.velocityMultiplier(),
                                        stats.inaccuracyMultiplier(),
                                        stats.durabilityUse());
                            });
                            // The fishing rod takes durability from HashedStats for this id. Food
                            // counts the rod shape: three primary and two secondary.
                            case "fishing_rod" -> ITEMS.registerItem(id,
                                    p -> new FishingRodItem(withFoodIfPresent(p.stacksTo(1).durability(HashedStats.durability(id, 64, 24, 900).durability()), 1, repeat(primaryMat.headItem(), 3), repeat(secondaryMat.headItem(), 2))));
                            // Flint and steel is shapeless with one of each material, so its food
                            // is simply both ingredients summed.
                            case "flint_steel" -> ITEMS.registerItem(id,
                                    p -> new CustomFlintAndSteelItem(withFoodIfPresent(p.stacksTo(1).durability(HashedStats.durability(id, 64, 16, 900).durability()), 1, repeat(primaryMat.headItem(), 1), repeat(secondaryMat.headItem(), 1))));
                            // The eye of ender has no durability or stack limit here. Only its
                            // food is derived, again from one of each material.
                            case "eye_of_ender" -> ITEMS.registerItem(id,
                                    p -> new CustomEyeOfEnderItem(withFoodIfPresent(p, 1, repeat(primaryMat.headItem(), 1), repeat(secondaryMat.headItem(), 1))));
                            // Shield durability is hashed per id. Food counts six primary and one
                            // secondary, as in the shield shape.
                            case "shield" -> ITEMS.registerItem(id,
                                    p -> new ShieldItem(withFoodIfPresent(p.durability(HashedStats.durability(id, 336, 96, 2200).durability()), 1, repeat(primaryMat.headItem(), 6), repeat(secondaryMat.headItem(), 1))));
                            // Golden carrots and apples keep real food even when no ingredient is
                            // edible. In that case they fall back to the vanilla item's food and
                            // consumable.
                            case "golden_carrot" -> ITEMS.registerSimpleItem(id,
                                    p -> withFoodOrBaseFood(p, Items.GOLDEN_CARROT, 1, repeat(primaryMat.headItem(), 8), repeat(secondaryMat.headItem(), 1)));
                            case "golden_apple" -> ITEMS.registerSimpleItem(id,
                                    p -> withFoodOrBaseFood(p, Items.GOLDEN_APPLE, 1, repeat(primaryMat.headItem(), 8), repeat(secondaryMat.headItem(), 1)));
                            // Reached by any two-material type with no block and no case of its
                            // own. It makes a plain item whose food uses the shape counts and
                            // output count.
                            default -> {
                                int outputCount = twoTypeOutputCount(type.name());
                                yield ITEMS.registerSimpleItem(id,
                                    p -> withFoodIfPresent(p,
                                        outputCount,
                                        repeat(primaryMat.headItem(), twoTypePrimaryCount(type.name())),
                                        repeat(secondaryMat.headItem(), twoTypeSecondaryCount(type.name()))));
                            }
                        };
                    }
                    // Same erasure-based cast as in the one-material loop, so every value fits the
                    // map typed with Item.
                    @SuppressWarnings("unchecked")
                    DeferredItem<Item> entry = (DeferredItem<Item>) registeredItem;
                    secondaryMap.put(secondaryMat.name(), entry);
                }
            }
        }
    }

    /**
     * Registers the block and its item under the same id. The block is told the primary material,
     * and it is filed under "primary|secondary" so each pair has its own block.
     */
    private static DeferredItem<? extends Item> registerTwoMaterialBlockItem(String id, String typeName, Map<String, DeferredBlock<? extends Block>> blockTypeMap, String primaryMat, String secondaryMat) {
        DeferredBlock<? extends Block> block = ModBlocks.registerCrazyBlock(id, typeName, primaryMat);
        blockTypeMap.put(primaryMat + "|" + secondaryMat, block);
        // Names are looked up again because only strings are passed in. An unknown name throws
        // NoSuchElementException.
        CrazyMaterial primary = materialByName(primaryMat);
        CrazyMaterial secondary = materialByName(secondaryMat);
        return switch (typeName) {
            // Beds stack to one and count three primary and three secondary for food, matching the
            // bed shape.
            case "bed" -> ITEMS.registerItem(id, p -> new CustomBedItem(block.get(), withFoodIfPresent(p.stacksTo(1), 1, repeat(primary.headItem(), 3), repeat(secondary.headItem(), 3))));
            // Other block-backed pairs use a plain BlockItem. Coarse dirt yields four, so two
            // primary and two secondary ingredients have their food split across four blocks.
            default -> {
                int outputCount = twoTypeOutputCount(typeName);
                yield ITEMS.registerItem(id, p -> new BlockItem(block.get(), withFoodIfPresent(p, outputCount, repeat(primary.headItem(), twoTypePrimaryCount(typeName)), repeat(secondary.headItem(), twoTypeSecondaryCount(typeName)))));
            }
        };
    }

    /**
     * Must be called once with the mod event bus during mod setup. The factories above run only
     * when NeoForge builds the item registry.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    /**
     * Sums nutrition and saturation over the given ingredients, skipping any without a food
     * component, with no split across outputs. Only the single-item callers use it, for filled
     * buckets and armor.
     */
    private static Item.Properties withFoodIfPresent(Item.Properties props, ItemLike... ingredients) {
        int nutrition = 0;
        float saturation = 0.0F;
        boolean alwaysEdible = false;
        Consumable consumable = null;
        for (ItemLike ingredient : ingredients) {
            Item item = ingredient.asItem();
            FoodProperties food = item.components().get(DataComponents.FOOD);
            if (food == null) continue;
            nutrition += food.nutrition();
            saturation += food.saturation();
            alwaysEdible |= food.canAlwaysEat();
            Consumable candidate = item.components().get(DataComponents.CONSUMABLE);
            // The first non-default consumable among food ingredients is kept, so an ingredient's
            // special eating behaviour carries over. If every ingredient uses the default, the
            // default is used.
            if (candidate != null && candidate != Consumables.DEFAULT_FOOD && consumable == null) {
                consumable = candidate;
            }
        }
        // With no nutrition, for example only non-food ingredients, the properties come back
        // unchanged and the item is not edible.
        if (nutrition <= 0) return props;
        // Both totals are capped at 20. A single ingredient with nutrition 8 stays at 8.
        FoodProperties combined = new FoodProperties(Math.min(20, nutrition), Math.min(20.0F, saturation), alwaysEdible);
        return props.food(combined, consumable != null ? consumable : Consumables.DEFAULT_FOOD);
    }

    /**
     * Used by recipe-shaped items. The groups are flattened into one list so that repeated
     * ingredients each count. Food is summed as in the overload above, then split across
     * outputCount.
     */
    private static Item.Properties withFoodIfPresent(Item.Properties props, int outputCount, ItemLike[]... ingredientGroups) {
        List<ItemLike> flattened = new ArrayList<>();
        for (ItemLike[] group : ingredientGroups) {
            for (ItemLike ingredient : group) {
                flattened.add(ingredient);
            }
        }
        int nutrition = 0;
        float saturation = 0.0F;
        boolean alwaysEdible = false;
        Consumable consumable = null;
        for (ItemLike ingredient : flattened) {
            Item item = ingredient.asItem();
            FoodProperties food = item.components().get(DataComponents.FOOD);
            if (food == null) continue;
            nutrition += food.nutrition();
            saturation += food.saturation();
            alwaysEdible |= food.canAlwaysEat();
            Consumable candidate = item.components().get(DataComponents.CONSUMABLE);
            if (candidate != null && candidate != Consumables.DEFAULT_FOOD && consumable == null) {
                consumable = candidate;
            }
        }
        // Nutrition of zero or less leaves the item inedible, even if saturation is positive.
        if (nutrition <= 0) return props;
        // An output count of zero or less is treated as one, so the division never fails.
        int safeOutputCount = Math.max(1, outputCount);
        // Any edible recipe gives at least nutrition 1 and saturation 0.05 per item. One
        // ingredient of nutrition 1 split across four arrows gives 1/4 = 0, which is raised to 1.
        FoodProperties combined = new FoodProperties(
                Math.max(1, Math.min(20, nutrition / safeOutputCount)),
                Math.max(0.05F, Math.min(20.0F, saturation / safeOutputCount)),
                alwaysEdible
        );
        return props.food(combined, consumable != null ? consumable : Consumables.DEFAULT_FOOD);
    }

    /**
     * The fallback triggers only when no ingredient has a food component at all. An ingredient
     * with a food component but zero nutrition keeps the base food away, and the item stays
     * inedible.
     */
    private static Item.Properties withFoodOrBaseFood(Item.Properties props, ItemLike baseFood, int outputCount, ItemLike[]... ingredientGroups) {
        Item.Properties withIngredients = withFoodIfPresent(props, outputCount, ingredientGroups);
        // The builder hands itself back either way, so the ingredients themselves tell whether it
        // took their food.
        if (Arrays.stream(ingredientGroups).flatMap(Arrays::stream).anyMatch(i -> i.asItem().components().get(DataComponents.FOOD) != null)) return withIngredients;
        Item item = baseFood.asItem();
        FoodProperties food = item.components().get(DataComponents.FOOD);
        Consumable consumable = item.components().get(DataComponents.CONSUMABLE);
        // If the base item itself has no food, the properties come back without food.
        if (food == null) return props;
        return props.food(food, consumable != null ? consumable : Consumables.DEFAULT_FOOD);
    }

    /**
     * A linear search by name that throws IllegalArgumentException for a name not in
     * CRAZY_ITEM_TYPES.
     */
    public static CrazyItemType crazyItemType(String typeName) {
        return CRAZY_ITEM_TYPES.stream()
                .filter(t -> t.name().equals(typeName))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown crazy item type: " + typeName));
    }

    /**
     * A linear search by name. An unknown name throws NoSuchElementException from orElseThrow.
     */
    private static CrazyMaterial materialByName(String name) {
        return CRAZY_MATERIALS.stream()
                .filter(m -> m.name().equals(name))
                .findFirst()
                .orElseThrow();
    }

    /**
     * Builds the ingredient groups for food. A count of 0 gives an empty array, and a negative
     * count throws NegativeArraySizeException.
     */
    private static ItemLike[] repeat(ItemLike ingredient, int count) {
        ItemLike[] items = new ItemLike[count];
        Arrays.fill(items, ingredient);
        return items;
    }

    /**
     * True when the grid fills the pattern exactly with one material, tried for every material as
     * drawn and mirrored.
     */
    private static boolean matchesAnySingleMaterialPattern(CraftingInput input, String[] pattern) {
        // The width, height and filled-slot count must equal the pattern's size and its count of
        // non-space cells before any material is tried. This rejects grids with extra items.
        if (input.width() != pattern[0].length()
                || input.height() != pattern.length
                || input.ingredientCount() != nonSpaceCount(pattern)) {
            return false;
        }
        for (CrazyMaterial material : CRAZY_MATERIALS) {
            if (matchesSingleMaterialPattern(input, pattern, material, false)
                    || matchesSingleMaterialPattern(input, pattern, material, true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every 'M' cell must hold the material, and every other cell must be empty. One mismatch ends
     * the check.
     */
    private static boolean matchesSingleMaterialPattern(CraftingInput input, String[] pattern, CrazyMaterial material, boolean mirrored) {
        for (int y = 0; y < pattern.length; y++) {
            for (int x = 0; x < pattern[y].length(); x++) {
                // When mirrored, column x is read from the far end of the pattern row. For the
                // shears row " M" and x = 0, that reads 'M'.
                int patternX = mirrored ? pattern[y].length() - 1 - x : x;
                char symbol = pattern[y].charAt(patternX);
                ItemStack stack = input.getItem(x, y);
                if (symbol == 'M') {
                    if (!stackMatchesMaterial(stack, material)) return false;
                } else if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts every non-space character, 'M' and 'H' alike. The three rows of a pickaxe pattern
     * give 5.
     */
    private static int nonSpaceCount(String[] pattern) {
        int count = 0;
        for (String row : pattern) {
            for (int i = 0; i < row.length(); i++) {
                if (row.charAt(i) != ' ') count++;
            }
        }
        return count;
    }

    /**
     * Gameplay-only types are rejected first. The && short-circuit then means they never reach
     * candidateId and the pattern lookup, which has no case for them.
     */
    public static boolean isCrazyItemRecipeEnabled(CrazyMaterial mat, CrazyItemType type) {
        return !GAMEPLAY_ONLY_SINGLE_TYPES.contains(type.name())
                && !hasVanillaRecipeConflict(candidateId("single", type.name(), mat.name(), null))
                && winsCollisionGroup(candidateId("single", type.name(), mat.name(), null));
    }

    /**
     * Two-material recipes have no gameplay-only set. They are enabled when their shape is not a
     * listed vanilla one and they win their signature group.
     */
    public static boolean isCrazyItem2MatRecipeEnabled(CrazyMaterial primary, CrazyMaterial secondary, CrazyItemType type) {
        return !hasVanillaRecipeConflict(candidateId("two", type.name(), primary.name(), secondary.name()))
                && winsCollisionGroup(candidateId("two", type.name(), primary.name(), secondary.name()));
    }

    /**
     * Same check as the overload above, for callers that hold only the type name.
     */
    public static boolean isCrazyItem2MatRecipeEnabled(CrazyMaterial primary, CrazyMaterial secondary, String typeName) {
        return !hasVanillaRecipeConflict(candidateId("two", typeName, primary.name(), secondary.name()))
                && winsCollisionGroup(candidateId("two", typeName, primary.name(), secondary.name()));
    }

    /**
     * Tools check their own vanilla rule, not the signature set.
     */
    public static boolean isCrazyToolRecipeEnabled(CrazyMaterial head, CrazyMaterial handle, String toolType) {
        return !hasVanillaToolRecipeConflict(head, handle, toolType)
                && winsCollisionGroup(candidateId("tool", toolType, head.name(), handle.name()));
    }

    /**
     * Works on the signature, not the id. Any type whose shape and materials match a listed
     * vanilla entry is blocked, not only the type that entry was written with.
     */
    private static boolean hasVanillaRecipeConflict(String candidateId) {
        return VANILLA_CONFLICT_SIGNATURES.contains(collisionSignatureForCandidate(candidateId));
    }

    /**
     * For these heads every handle is blocked, not just the vanilla one; a blackstone head is
     * blocked only on sticks, where it makes vanilla's stone tool.
     */
    private static boolean hasVanillaToolRecipeConflict(CrazyMaterial head, CrazyMaterial handle, String toolType) {
        return TOOL_TYPES.contains(toolType)
                && (VANILLA_ANY_HANDLE_HEADS.contains(head.name())
                        || head.name().equals("blackstone") && handle.name().equals("stick"));
    }

    /**
     * An empty stack never matches. A tagged material matches any item in its tag, and an untagged
     * one matches only its head item.
     */
    public static boolean stackMatchesMaterial(ItemStack stack, CrazyMaterial mat) {
        if (stack.isEmpty()) return false;
        return mat.headTag() != null ? stack.is(mat.headTag()) : stack.is(mat.headItem().asItem());
    }

    /**
     * Reports whether two items form one of the two-cell one-material shapes, a pressure plate
     * pair, a stick column or a shears diagonal, with the same material in both cells.
     */
    public static boolean hasCompetingTwoIngredientShapedRecipe(CraftingInput input) {
        // Trimming drops empty rows and columns, so two dirt placed side by side anywhere in the
        // grid become a 2x1 input that the "MM" pattern can match.
        CraftingInput trimmed = CraftingInput.ofPositioned(input.width(), input.height(), input.items()).input();
        if (trimmed.ingredientCount() != 2) return false;
        return matchesAnySingleMaterialPattern(trimmed, singleTypePattern("pressure_plate"))
                || matchesAnySingleMaterialPattern(trimmed, singleTypePattern("stick_item"))
                || matchesAnySingleMaterialPattern(trimmed, singleTypePattern("shears"));
    }

    /**
     * Candidates in one group share a signature, meaning the same shape with the same materials.
     * At most one of them may be enabled.
     */
    private static boolean winsCollisionGroup(String candidateId) {
        String signature = collisionSignatureForCandidate(candidateId);
        List<String> group = COLLISION_GROUPS.get(signature);
        // No group means the candidate was never added, so nothing competes with it.
        if (group == null) return true;
        List<String> eligible = group.stream()
                .filter(ModItems::isCandidateEligibleIgnoringCollision)
                .toList();
        // An empty eligible list lets the caller's own checks decide. A single eligible candidate
        // wins only if it is the one asking.
        if (eligible.size() <= 1) return eligible.isEmpty() || eligible.getFirst().equals(candidateId);
        // Deterministically pick one eligible candidate for recipes sharing the same shape
        int winner = Math.floorMod((signature + "|" + String.join(",", eligible)).hashCode(), eligible.size());
        return eligible.get(winner).equals(candidateId);
    }

    /**
     * Adds every tool, two-material and recipe-bearing one-material candidate under its signature.
     * Shapes are compared by signature, so a dirt bucket and a dirt bowl land in the same group.
     */
    private static Map<String, List<String>> buildCollisionGroups() {
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (String toolType : TOOL_TYPES) {
            for (CrazyMaterial head : CRAZY_MATERIALS) {
                for (CrazyMaterial handle : CRAZY_MATERIALS) {
                    addCollisionCandidate(groups, candidateId("tool", toolType, head.name(), handle.name()));
                }
            }
        }
        for (CrazyItemType type : CRAZY_ITEM_TYPES) {
            if (type.twoMaterial()) {
                for (CrazyMaterial primary : CRAZY_MATERIALS) {
                    for (CrazyMaterial secondary : CRAZY_MATERIALS) {
                        addCollisionCandidate(groups, candidateId("two", type.name(), primary.name(), secondary.name()));
                    }
                }
            } else if (!GAMEPLAY_ONLY_SINGLE_TYPES.contains(type.name())) {
                for (CrazyMaterial material : CRAZY_MATERIALS) {
                    addCollisionCandidate(groups, candidateId("single", type.name(), material.name(), null));
                }
            }
        }
        // Sorting makes each list, and so the hash and chosen winner, independent of the order
        // materials and types were added in.
        groups.values().forEach(list -> list.sort(Comparator.naturalOrder()));
        return groups;
    }

    /**
     * Records the shape signatures of vanilla recipes that generated recipes must not shadow. The
     * type name in each entry only chooses a pattern, so one entry blocks every type sharing that
     * shape and material.
     */
    private static Set<String> buildVanillaConflictSignatures() {
        Set<String> signatures = new LinkedHashSet<>();
        addVanillaConflict(signatures, "single", "bucket", "iron_ingot", null);
        addVanillaConflict(signatures, "single", "minecart", "iron_ingot", null);
        addVanillaConflict(signatures, "single", "shears", "iron_ingot", null);
        addVanillaConflict(signatures, "single", "door", "iron_ingot", null);
        addVanillaConflict(signatures, "single", "pressure_plate", "iron_ingot", null);
        addVanillaConflict(signatures, "single", "pressure_plate", "gold_ingot", null);
        addVanillaConflict(signatures, "single", "wool_block", "string", null);
        addVanillaConflict(signatures, "single", "glowstone_block", "glowstone", null);
        addVanillaConflict(signatures, "single", "gold_block", "gold_ingot", null);
        // Vanilla's storage blocks and ingots (3x3), its 2x2 blocks and iron trapdoor, its iron
        // bars and walls (two rows of three), its slabs (one row of three), and its carpets (two
        // wool); the bread recipe that the data start writes takes a column of three wheat.
        for (String material : List.of("iron_ingot", "diamond", "emerald", "wheat", "bone", "gold_nugget", "iron_nugget", "lapis", "nether_wart")) {
            // The gold_block pattern is the full 3x3, so each material listed here blocks its 3x3
            // shape for every type that uses it.
            addVanillaConflict(signatures, "single", "gold_block", material, null);
        }
        for (String material : List.of("sand", "sandstone", "quartz", "snowball", "blackstone", "iron_ingot")) {
            addVanillaConflict(signatures, "single", "crafting_table", material, null);
        }
        for (String material : List.of("iron_ingot", "sandstone", "blackstone")) {
            addVanillaConflict(signatures, "single", "iron_bars", material, null);
        }
        for (String material : List.of("sandstone", "blackstone")) {
            addVanillaConflict(signatures, "single", "wood_slab", material, null);
        }
        addVanillaConflict(signatures, "single", "arrow", "wheat", null);
        // Every material whose name ends in "wool", including the tagged "wool", blocks the
        // two-cell row used by pressure plates.
        for (CrazyMaterial material : CRAZY_MATERIALS) {
            if (material.name().endsWith("wool")) addVanillaConflict(signatures, "single", "pressure_plate", material.name(), null);
        }
        for (String armorType : List.of("helmet", "chestplate", "leggings", "boots")) {
            for (String material : List.of("leather", "iron_ingot", "gold_ingot", "diamond")) {
                addVanillaConflict(signatures, "single", armorType, material, null);
            }
        }
        addVanillaConflict(signatures, "two", "respawn_anchor", "crying_obsidian", "glowstone");
        addVanillaConflict(signatures, "two", "bow", "string", "stick");
        addVanillaConflict(signatures, "two", "fishing_rod", "stick", "string");
        addVanillaConflict(signatures, "two", "coarse_dirt", "dirt", "gravel");
        addVanillaConflict(signatures, "two", "coarse_dirt", "gravel", "dirt");
        addVanillaConflict(signatures, "two", "flint_steel", "iron_ingot", "flint");
        addVanillaConflict(signatures, "two", "flint_steel", "flint", "iron_ingot");
        addVanillaConflict(signatures, "two", "golden_carrot", "gold_nugget", "carrot");
        addVanillaConflict(signatures, "two", "golden_apple", "gold_ingot", "apple");
        // The result is an unmodifiable copy, so the table cannot change after class
        // initialization.
        return Set.copyOf(signatures);
    }

    /**
     * Passes through candidateId so the vanilla entries are reduced to signatures exactly as real
     * candidates are.
     */
    private static void addVanillaConflict(Set<String> signatures, String family, String typeName, String primary, String secondary) {
        signatures.add(collisionSignatureForCandidate(candidateId(family, typeName, primary, secondary)));
    }

    /**
     * Creates the group list on first use of a signature, then appends. Lists are sorted later, in
     * buildCollisionGroups.
     */
    private static void addCollisionCandidate(Map<String, List<String>> groups, String candidateId) {
        String signature = collisionSignatureForCandidate(candidateId);
        groups.computeIfAbsent(signature, ignored -> new ArrayList<>()).add(candidateId);
    }

    /**
     * Turns a candidate id back into its shape. Tools and one-material types are always shaped,
     * and two-material types may be shapeless.
     */
    private static String collisionSignatureForCandidate(String candidateId) {
        // The -1 limit keeps the trailing empty part. Without it, "single:bucket:dirt:" would
        // split into three parts and parts[3] would throw.
        String[] parts = candidateId.split(":", -1);
        String family = parts[0];
        String typeName = parts[1];
        String primary = parts[2];
        String secondary = parts[3].isEmpty() ? null : parts[3];
        String signature;
        switch (family) {
            case "tool" -> signature = shapedSignature(toolPattern(typeName), primary, secondary);
            case "single" -> signature = shapedSignature(singleTypePattern(typeName), primary, null);
            // The shapeless check must come first, because twoTypePattern throws for flint_steel
            // and eye_of_ender.
            case "two" -> signature = twoTypeShapeless(typeName)
                    ? shapelessSignature(primary, twoTypePrimaryCount(typeName), secondary, twoTypeSecondaryCount(typeName))
                    : shapedSignature(twoTypePattern(typeName), primary, secondary);
            default -> throw new IllegalArgumentException("Unknown collision family: " + family);
        }
        return signature;
    }

    /**
     * An empty fourth field stands for a one-material candidate, for example
     * "single:bucket:dirt:".
     */
    private static String candidateId(String family, String typeName, String primary, String secondary) {
        return family + ":" + typeName + ":" + primary + ":" + (secondary == null ? "" : secondary);
    }

    /**
     * Repeats each enabled-check without the collision step. winsCollisionGroup uses this to
     * decide which group members compete.
     */
    private static boolean isCandidateEligibleIgnoringCollision(String candidateId) {
        String[] parts = candidateId.split(":", -1);
        String family = parts[0];
        String typeName = parts[1];
        CrazyMaterial primary = materialByName(parts[2]);
        CrazyMaterial secondary = parts[3].isEmpty() ? null : materialByName(parts[3]);
        return switch (family) {
            case "tool" -> !hasVanillaToolRecipeConflict(primary, secondary, typeName);
            case "single" -> !GAMEPLAY_ONLY_SINGLE_TYPES.contains(typeName)
                    && !hasVanillaRecipeConflict(candidateId);
            case "two" -> !hasVanillaRecipeConflict(candidateId);
            default -> throw new IllegalArgumentException("Unknown candidate family: " + family);
        };
    }

    /**
     * 'M' becomes the bracketed primary, 'H' the bracketed secondary, and any other symbol a
     * space. Rows are joined with "/".
     */
    private static String shapedSignature(String[] rows, String primary, String secondary) {
        List<String> concrete = new ArrayList<>(rows.length);
        for (String row : rows) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < row.length(); i++) {
                char symbol = row.charAt(i);
                switch (symbol) {
                    case 'M' -> builder.append('[').append(primary).append(']');
                    case 'H' -> builder.append('[').append(secondary).append(']');
                    default -> builder.append(' ');
                }
            }
            concrete.add(builder.toString());
        }
        String normal = "shaped|" + String.join("/", concrete);
        String mirrored = "shaped|" + concrete.stream()
                .map(ModItems::reverseConcreteRow)
                .reduce((a, b) -> a + "/" + b)
                .orElse("");
        // Picking the smaller of the two spellings gives a shape and its mirror one signature. For
        // dirt shears, " [dirt]/[dirt] " and "[dirt] / [dirt]" both reduce to the first, since a
        // space sorts before '['.
        return normal.compareTo(mirrored) <= 0 ? normal : mirrored;
    }

    /**
     * Reverses tokens, not characters, so "[dirt] " becomes " [dirt]" and material names keep
     * their spelling.
     */
    private static String reverseConcreteRow(String row) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < row.length()) {
            if (row.charAt(i) == '[') {
                int end = row.indexOf(']', i);
                tokens.add(row.substring(i, end + 1));
                i = end + 1;
            } else {
                tokens.add(" ");
                i++;
            }
        }
        Collections.reverse(tokens);
        return String.join("", tokens);
    }

    /**
     * Merging adds counts when both materials are equal, so flint with flint gives "flintx2".
     * Sorting by name means flint with iron_ingot and iron_ingot with flint give the same
     * signature.
     */
    private static String shapelessSignature(String primary, int primaryCount, String secondary, int secondaryCount) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.merge(primary, primaryCount, Integer::sum);
        counts.merge(secondary, secondaryCount, Integer::sum);
        return "shapeless|" + counts.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .map(entry -> entry.getKey() + "x" + entry.getValue())
                .reduce((a, b) -> a + "," + b)
                .orElse("");
    }

    /**
     * 'M' marks head cells and 'H' marks handle cells. These patterns are used only for collision
     * signatures here.
     */
    private static String[] toolPattern(String toolType) {
        return switch (toolType) {
            case "pickaxe" -> new String[]{"MMM", " H ", " H "};
            case "shovel" -> new String[]{" M ", " H ", " H "};
            case "sword" -> new String[]{" M ", " M ", " H "};
            case "axe" -> new String[]{"MM ", "MH ", " H "};
            case "hoe" -> new String[]{"MM ", " H ", " H "};
            default -> throw new IllegalArgumentException("Unknown tool type: " + toolType);
        };
    }

    /**
     * The 'M' count of each pattern equals singleTypeIngredientCount, which keeps food totals in
     * line with the recipe's cells.
     */
    private static String[] singleTypePattern(String typeName) {
        return switch (typeName) {
            case "bucket", "bowl" -> new String[]{"M M", " M "};
            case "boat", "minecart" -> new String[]{"M M", "MMM"};
            case "door" -> new String[]{"MM", "MM", "MM"};
            case "wood_slab" -> new String[]{"MMM"};
            case "pressure_plate" -> new String[]{"MM"};
            case "arrow" -> new String[]{" M ", " M ", " M "};
            case "shears" -> new String[]{" M", "M "};
            case "gold_block" -> new String[]{"MMM", "MMM", "MMM"};
            case "stick_item" -> new String[]{"M", "M"};
            case "helmet" -> new String[]{"MMM", "M M"};
            case "chestplate" -> new String[]{"M M", "MMM", "MMM"};
            case "leggings" -> new String[]{"MMM", "M M", "M M"};
            case "boots" -> new String[]{"M M", "M M"};
            case "trapdoor", "iron_bars" -> new String[]{"MMM", "MMM"};
            case "crafting_table", "wool_block", "nether_bricks", "glowstone_block" -> new String[]{"MM", "MM"};
            default -> throw new IllegalArgumentException("Unknown single-material recipe type: " + typeName);
        };
    }

    /**
     * 'M' marks primary cells and 'H' marks secondary cells. Their counts match
     * twoTypePrimaryCount and twoTypeSecondaryCount.
     */
    private static String[] twoTypePattern(String typeName) {
        return switch (typeName) {
            case "bed" -> new String[]{"MMM", "HHH"};
            case "respawn_anchor" -> new String[]{"MMM", "HHH", "MMM"};
            case "bow" -> new String[]{" HM", "H M", " HM"};
            case "fishing_rod" -> new String[]{"  M", " MH", "M H"};
            case "coarse_dirt" -> new String[]{"MH", "HM"};
            case "shield" -> new String[]{"MHM", "MMM", " M "};
            case "golden_carrot", "golden_apple" -> new String[]{"MMM", "MHM", "MMM"};
            default -> throw new IllegalArgumentException("Unknown shaped two-material recipe type: " + typeName);
        };
    }

    /**
     * Shapeless types have no pattern and are compared by ingredient counts alone.
     */
    private static boolean twoTypeShapeless(String typeName) {
        return switch (typeName) {
            case "flint_steel", "eye_of_ender" -> true;
            default -> false;
        };
    }

    /**
     * The default of 1 covers the gameplay-only buckets, which pass one material item for food.
     */
    private static int singleTypeIngredientCount(String typeName) {
        return switch (typeName) {
            case "bucket", "bowl" -> 3;
            case "boat", "minecart" -> 5;
            case "door" -> 6;
            case "wood_slab" -> 3;
            case "pressure_plate" -> 2;
            case "arrow" -> 3;
            case "shears" -> 2;
            case "gold_block" -> 9;
            case "stick_item" -> 2;
            case "helmet" -> 5;
            case "chestplate" -> 8;
            case "leggings" -> 7;
            case "boots" -> 4;
            case "trapdoor", "iron_bars" -> 6;
            case "crafting_table", "wool_block", "nether_bricks", "glowstone_block" -> 4;
            default -> 1;
        };
    }

    /**
     * Food is divided by this count. For example, iron bars split their six ingredients' food
     * across sixteen items.
     */
    private static int singleTypeOutputCount(String typeName) {
        return switch (typeName) {
            case "bowl", "arrow", "stick_item" -> 4;
            case "door" -> 3;
            case "wood_slab" -> 6;
            case "trapdoor" -> 2;
            case "iron_bars" -> 16;
            default -> 1;
        };
    }

    /**
     * Primary cell counts per two-material type. They feed both the food totals and
     * shapelessSignature.
     */
    private static int twoTypePrimaryCount(String typeName) {
        return switch (typeName) {
            case "bed" -> 3;
            case "respawn_anchor" -> 6;
            case "bow" -> 3;
            case "fishing_rod" -> 3;
            case "coarse_dirt" -> 2;
            case "shield" -> 6;
            case "flint_steel", "eye_of_ender" -> 1;
            case "golden_carrot", "golden_apple" -> 8;
            default -> 1;
        };
    }

    /**
     * Secondary cell counts, paired with twoTypePrimaryCount.
     */
    private static int twoTypeSecondaryCount(String typeName) {
        return switch (typeName) {
            case "bed" -> 3;
            case "respawn_anchor" -> 3;
            case "bow" -> 3;
            case "fishing_rod" -> 2;
            case "coarse_dirt" -> 2;
            case "shield" -> 1;
            case "flint_steel", "eye_of_ender" -> 1;
            case "golden_carrot", "golden_apple" -> 1;
            default -> 1;
        };
    }

    /**
     * Only coarse dirt yields more than one, so its food is split four ways.
     */
    private static int twoTypeOutputCount(String typeName) {
        return switch (typeName) {
            case "coarse_dirt" -> 4;
            default -> 1;
        };
    }

    /**
     * The key is the material name under the mod's namespace in the equipment asset registry.
     * Every armor of one material therefore shares one asset.
     */
    private static ResourceKey<EquipmentAsset> customEquipmentAsset(String assetName) {
        return ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("all_materials_allowed", assetName));
    }
}
