/*
 * Generates PNG textures for a resource pack at data-generation time by recombining vanilla
 * textures loaded from the classpath. run walks the item and material registries in ModItems and
 * picks a base image from the lookup maps. It may recolor that base with tint, using an RGB triple
 * from MAT_COLOR, and layers semi-transparent material textures over it with overlayTexture and
 * compose. Each result is encoded to PNG bytes in memory and handed to the CachedOutput under the
 * all_materials_allowed namespace. A missing or unreadable classpath texture never stops
 * generation, because loadVanilla substitutes an opaque white 16×16 square, while an IOException
 * from encoding or writing ends the run as a failed future.
 */
package org.example.andrew.locking_in.datagen;

import com.google.common.hash.Hashing;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

import org.example.andrew.locking_in.ModItems;

/**
 * A DataProvider whose run call does all the work synchronously on the calling thread. It returns
 * a future that is already completed or already failed, and the only instance state it reads is
 * packOutput.
 */
public class ModTextureProvider implements DataProvider {

    // ── Material colors ───────────────────────────────────────────────────────

    private static final Map<String, int[]> MAT_COLOR = Map.ofEntries(
        Map.entry("stick",           new int[]{139,  90,  43}),
        Map.entry("dirt",            new int[]{134,  96,  67}),
        Map.entry("sand",            new int[]{220, 200, 140}),
        Map.entry("sandstone",       new int[]{200, 185, 120}),
        Map.entry("string",          new int[]{210, 210, 210}),
        Map.entry("flint",           new int[]{ 70,  70,  80}),
        Map.entry("wool",            new int[]{245, 245, 245}),
        Map.entry("crying_obsidian", new int[]{ 90,  20, 160}),
        Map.entry("glowstone",       new int[]{255, 190,  60}),
        Map.entry("carrot",          new int[]{255, 120,  20}),
        Map.entry("gold_nugget",     new int[]{255, 200,   0}),
        Map.entry("wheat",           new int[]{230, 190,  80}),
        Map.entry("gravel",          new int[]{130, 130, 130}),
        Map.entry("apple",           new int[]{180,  30,  30}),
        Map.entry("diamond",         new int[]{ 90, 235, 255}),
        Map.entry("iron_ingot",      new int[]{215, 215, 215}),
        Map.entry("iron_nugget",     new int[]{185, 185, 185}),
        Map.entry("gold_ingot",      new int[]{255, 220,  60}),
        Map.entry("emerald",         new int[]{ 50, 200, 100}),
        Map.entry("potato",          new int[]{180, 150,  90}),
        Map.entry("blackstone",      new int[]{ 50,  50,  55}),
        Map.entry("obsidian",        new int[]{ 45,  30,  70}),
        Map.entry("oak_leaves",      new int[]{ 75, 120,  55}),
        Map.entry("chain",           new int[]{150, 150, 150}),
        Map.entry("iron_chain",      new int[]{150, 150, 150}),
        Map.entry("gilded_blackstone", new int[]{120, 105,  55}),
        Map.entry("bone_block",      new int[]{235, 230, 200}),
        Map.entry("saddle",          new int[]{120,  60,  35}),
        Map.entry("white_wool",      new int[]{245, 245, 245}),
        Map.entry("light_gray_wool", new int[]{180, 180, 180}),
        Map.entry("gray_wool",       new int[]{100, 100, 100}),
        Map.entry("black_wool",      new int[]{ 30,  30,  30}),
        Map.entry("brown_wool",      new int[]{110,  70,  40}),
        Map.entry("red_wool",        new int[]{160,  40,  35}),
        Map.entry("orange_wool",     new int[]{235, 120,  20}),
        Map.entry("yellow_wool",     new int[]{250, 210,  40}),
        Map.entry("lime_wool",       new int[]{120, 200,  40}),
        Map.entry("green_wool",      new int[]{ 70, 110,  40}),
        Map.entry("cyan_wool",       new int[]{ 40, 140, 145}),
        Map.entry("light_blue_wool", new int[]{100, 170, 220}),
        Map.entry("blue_wool",       new int[]{ 50,  70, 170}),
        Map.entry("purple_wool",     new int[]{120,  45, 165}),
        Map.entry("magenta_wool",    new int[]{190,  70, 180}),
        Map.entry("pink_wool",       new int[]{235, 145, 180}),
        Map.entry("oak_sapling",     new int[]{ 80, 130,  55}),
        Map.entry("birch_sapling",   new int[]{110, 160,  75}),
        Map.entry("spruce_sapling",  new int[]{ 55, 105,  45}),
        Map.entry("acacia_sapling",  new int[]{ 90, 135,  65}),
        Map.entry("brown_mushroom",  new int[]{120,  90,  65}),
        Map.entry("red_mushroom",    new int[]{185,  45,  40}),
        Map.entry("short_grass",     new int[]{110, 160,  70}),
        Map.entry("fern",            new int[]{ 85, 125,  65}),
        Map.entry("kelp",            new int[]{ 55, 100,  55}),
        Map.entry("hay_bale",        new int[]{220, 190,  70}),
        Map.entry("cobweb",          new int[]{225, 225, 225}),
        Map.entry("shroomlight",     new int[]{245, 170,  80}),
        Map.entry("magma_block",     new int[]{200,  90,  15}),
        Map.entry("fire_charge",     new int[]{240, 135,  30}),
        Map.entry("poisonous_potato",new int[]{140, 115,  55}),
        Map.entry("golden_apple",    new int[]{255, 210,  60}),
        Map.entry("enchanted_golden_apple", new int[]{210, 170, 70}),
        Map.entry("beef",            new int[]{145,  45,  35}),
        Map.entry("steak",           new int[]{110,  55,  40}),
        Map.entry("porkchop",        new int[]{205, 140, 145}),
        Map.entry("cooked_porkchop", new int[]{140,  85,  65}),
        Map.entry("mutton",          new int[]{165,  65,  60}),
        Map.entry("cooked_mutton",   new int[]{130,  85,  60}),
        Map.entry("chicken",         new int[]{235, 215, 180}),
        Map.entry("cooked_chicken",  new int[]{200, 130,  70}),
        Map.entry("cod",             new int[]{155, 170, 185}),
        Map.entry("cooked_cod",      new int[]{215, 190, 145}),
        Map.entry("salmon",          new int[]{230, 120, 100}),
        Map.entry("cooked_salmon",   new int[]{200, 110,  70}),
        Map.entry("spider_eye",      new int[]{160,  35,  35}),
        Map.entry("bone",            new int[]{235, 230, 205}),
        Map.entry("quartz",          new int[]{240, 235, 225}),
        Map.entry("lapis",           new int[]{ 55,  85, 205}),
        Map.entry("snowball",        new int[]{250, 250, 250}),
        Map.entry("leather",         new int[]{120,  80,  50}),
        Map.entry("nether_wart",     new int[]{110,  20,  25}),
        Map.entry("gunpowder",       new int[]{ 95,  95,  95})
    );

    // ── Vanilla base textures ─────────────────────────────────────────────────

    private static final Map<String, String> TOOL_BASE = Map.of(
        "pickaxe", "assets/minecraft/textures/item/wooden_pickaxe.png",
        "shovel",  "assets/minecraft/textures/item/wooden_shovel.png",
        "sword",   "assets/minecraft/textures/item/wooden_sword.png",
        "axe",     "assets/minecraft/textures/item/wooden_axe.png",
        "hoe",     "assets/minecraft/textures/item/wooden_hoe.png"
    );

    /**
     * Maps a crazy item type name to the vanilla texture used as its item-sprite base. run looks
     * types up here for both single- and two-material items, and saveFixedArmorTexture uses the
     * four armor keys. A type with no entry yields null, which loadVanilla turns into a plain
     * white 16×16 base instead of an error.
     */
    private static final Map<String, String> ITEM_BASE = Map.ofEntries(
        Map.entry("bucket",       "assets/minecraft/textures/item/bucket.png"),
        Map.entry("water_bucket", "assets/minecraft/textures/item/water_bucket.png"),
        Map.entry("lava_bucket",  "assets/minecraft/textures/item/lava_bucket.png"),
        Map.entry("milk_bucket",  "assets/minecraft/textures/item/milk_bucket.png"),
        Map.entry("bowl",         "assets/minecraft/textures/item/bowl.png"),
        Map.entry("minecart",     "assets/minecraft/textures/item/minecart.png"),
        Map.entry("boat",         "assets/minecraft/textures/item/oak_boat.png"),
        Map.entry("arrow",        "assets/minecraft/textures/item/arrow.png"),
        Map.entry("shears",       "assets/minecraft/textures/item/shears.png"),
        Map.entry("stick_item",   "assets/minecraft/textures/item/stick.png"),
        Map.entry("helmet",       "assets/minecraft/textures/item/leather_helmet.png"),
        Map.entry("chestplate",   "assets/minecraft/textures/item/leather_chestplate.png"),
        Map.entry("leggings",     "assets/minecraft/textures/item/leather_leggings.png"),
        Map.entry("boots",        "assets/minecraft/textures/item/leather_boots.png"),
        Map.entry("respawn_anchor","assets/minecraft/textures/block/crying_obsidian.png"),
        Map.entry("bow",          "assets/minecraft/textures/item/bow.png"),
        Map.entry("fishing_rod",  "assets/minecraft/textures/item/fishing_rod.png"),
        Map.entry("coarse_dirt",  "assets/minecraft/textures/block/coarse_dirt.png"),
        Map.entry("golden_carrot","assets/minecraft/textures/item/golden_carrot.png"),
        Map.entry("golden_apple", "assets/minecraft/textures/item/golden_apple.png"),
        Map.entry("shield",       "assets/minecraft/textures/entity/shield_base.png"),
        Map.entry("flint_steel",  "assets/minecraft/textures/item/flint_and_steel.png"),
        Map.entry("eye_of_ender", "assets/minecraft/textures/item/ender_eye.png")
    );

    /** bow_pulling_N.png texture suffix → base path in vanilla pack */
    private static final Map<String, String> BOW_PULL_BASE = Map.of(
        "_pulling_0", "assets/minecraft/textures/item/bow_pulling_0.png",
        "_pulling_1", "assets/minecraft/textures/item/bow_pulling_1.png",
        "_pulling_2", "assets/minecraft/textures/item/bow_pulling_2.png"
    );

    /** Block base texture for crazy block types */
    private static final Map<String, String> BLOCK_BASE = Map.ofEntries(
        Map.entry("door",             "assets/minecraft/textures/item/oak_door.png"),
        Map.entry("wood_slab",        "assets/minecraft/textures/block/oak_planks.png"),
        Map.entry("trapdoor",         "assets/minecraft/textures/block/oak_trapdoor.png"),
        Map.entry("pressure_plate",   "assets/minecraft/textures/block/oak_planks.png"),
        Map.entry("iron_bars",        "assets/minecraft/textures/block/iron_bars.png"),
        Map.entry("crafting_table",   "assets/minecraft/textures/block/crafting_table_top.png"),
        Map.entry("wool_block",       "assets/minecraft/textures/block/white_wool.png"),
        Map.entry("nether_bricks",    "assets/minecraft/textures/block/nether_bricks.png"),
        Map.entry("glowstone_block",  "assets/minecraft/textures/block/glowstone.png"),
        Map.entry("gold_block",       "assets/minecraft/textures/block/gold_block.png"),
        Map.entry("coarse_dirt",      "assets/minecraft/textures/block/coarse_dirt.png"),
        Map.entry("respawn_anchor",   "assets/minecraft/textures/block/respawn_anchor_top.png")
    );

    /** Slot-specific leather overlays drawn on top of tinted armor item textures. */
    private static final Map<String, String> ARMOR_ITEM_OVERLAY = Map.of(
        "helmet",     "assets/minecraft/textures/item/leather_helmet_overlay.png",
        "chestplate", "assets/minecraft/textures/item/leather_chestplate_overlay.png",
        "leggings",   "assets/minecraft/textures/item/leather_leggings_overlay.png",
        "boots",      "assets/minecraft/textures/item/leather_boots_overlay.png"
    );

    /**
     * Humanoid equipment sheet that saveArmorEquipmentTextures tints with the material color
     * before the faint pattern goes on.
     */
    private static final String ARMOR_EQUIPMENT_BASE =
        "assets/minecraft/textures/entity/equipment/humanoid/leather.png";
    /**
     * Composed last and at its own full alpha, so its pixels sit above both the tint and the
     * material pattern.
     */
    private static final String ARMOR_EQUIPMENT_OVERLAY =
        "assets/minecraft/textures/entity/equipment/humanoid/leather_overlay.png";
    /**
     * Leggings have their own sheet and overlay, which gives a second equipment file per material
     * under humanoid_leggings.
     */
    private static final String LEGGINGS_EQUIPMENT_BASE =
        "assets/minecraft/textures/entity/equipment/humanoid_leggings/leather.png";
    private static final String LEGGINGS_EQUIPMENT_OVERLAY =
        "assets/minecraft/textures/entity/equipment/humanoid_leggings/leather_overlay.png";

    /**
     * Maps a material name to the vanilla texture whose pixels become the semi-transparent pattern
     * layered on generated images. Its keys parallel MAT_COLOR, which holds the tint color for the
     * same names. rotten_flesh has no entry here and is served by materialTexture instead, and any
     * other unknown name falls back to white through loadVanilla.
     */
    private static final Map<String, String> MATERIAL_BASE = Map.ofEntries(
        Map.entry("stick",            "assets/minecraft/textures/item/stick.png"),
        Map.entry("dirt",             "assets/minecraft/textures/block/dirt.png"),
        Map.entry("sand",             "assets/minecraft/textures/block/sand.png"),
        Map.entry("sandstone",        "assets/minecraft/textures/block/sandstone.png"),
        Map.entry("string",           "assets/minecraft/textures/item/string.png"),
        Map.entry("flint",            "assets/minecraft/textures/item/flint.png"),
        Map.entry("wool",             "assets/minecraft/textures/block/white_wool.png"),
        Map.entry("crying_obsidian",  "assets/minecraft/textures/block/crying_obsidian.png"),
        Map.entry("glowstone",        "assets/minecraft/textures/item/glowstone_dust.png"),
        Map.entry("carrot",           "assets/minecraft/textures/item/carrot.png"),
        Map.entry("gold_nugget",      "assets/minecraft/textures/item/gold_nugget.png"),
        Map.entry("wheat",            "assets/minecraft/textures/item/wheat.png"),
        Map.entry("gravel",           "assets/minecraft/textures/block/gravel.png"),
        Map.entry("apple",            "assets/minecraft/textures/item/apple.png"),
        Map.entry("diamond",          "assets/minecraft/textures/item/diamond.png"),
        Map.entry("iron_ingot",       "assets/minecraft/textures/item/iron_ingot.png"),
        Map.entry("iron_nugget",      "assets/minecraft/textures/item/iron_nugget.png"),
        Map.entry("gold_ingot",       "assets/minecraft/textures/item/gold_ingot.png"),
        Map.entry("emerald",          "assets/minecraft/textures/item/emerald.png"),
        Map.entry("potato",           "assets/minecraft/textures/item/potato.png"),
        Map.entry("blackstone",       "assets/minecraft/textures/block/blackstone.png"),
        Map.entry("obsidian",         "assets/minecraft/textures/block/obsidian.png"),
        Map.entry("oak_leaves",       "assets/minecraft/textures/block/oak_leaves.png"),
        Map.entry("chain",            "assets/minecraft/textures/item/iron_chain.png"),
        Map.entry("iron_chain",       "assets/minecraft/textures/item/iron_chain.png"),
        Map.entry("gilded_blackstone","assets/minecraft/textures/block/gilded_blackstone.png"),
        Map.entry("bone_block",       "assets/minecraft/textures/block/bone_block_side.png"),
        Map.entry("saddle",           "assets/minecraft/textures/item/saddle.png"),
        Map.entry("white_wool",       "assets/minecraft/textures/block/white_wool.png"),
        Map.entry("light_gray_wool",  "assets/minecraft/textures/block/light_gray_wool.png"),
        Map.entry("gray_wool",        "assets/minecraft/textures/block/gray_wool.png"),
        Map.entry("black_wool",       "assets/minecraft/textures/block/black_wool.png"),
        Map.entry("brown_wool",       "assets/minecraft/textures/block/brown_wool.png"),
        Map.entry("red_wool",         "assets/minecraft/textures/block/red_wool.png"),
        Map.entry("orange_wool",      "assets/minecraft/textures/block/orange_wool.png"),
        Map.entry("yellow_wool",      "assets/minecraft/textures/block/yellow_wool.png"),
        Map.entry("lime_wool",        "assets/minecraft/textures/block/lime_wool.png"),
        Map.entry("green_wool",       "assets/minecraft/textures/block/green_wool.png"),
        Map.entry("cyan_wool",        "assets/minecraft/textures/block/cyan_wool.png"),
        Map.entry("light_blue_wool",  "assets/minecraft/textures/block/light_blue_wool.png"),
        Map.entry("blue_wool",        "assets/minecraft/textures/block/blue_wool.png"),
        Map.entry("purple_wool",      "assets/minecraft/textures/block/purple_wool.png"),
        Map.entry("magenta_wool",     "assets/minecraft/textures/block/magenta_wool.png"),
        Map.entry("pink_wool",        "assets/minecraft/textures/block/pink_wool.png"),
        Map.entry("oak_sapling",      "assets/minecraft/textures/block/oak_sapling.png"),
        Map.entry("birch_sapling",    "assets/minecraft/textures/block/birch_sapling.png"),
        Map.entry("spruce_sapling",   "assets/minecraft/textures/block/spruce_sapling.png"),
        Map.entry("acacia_sapling",   "assets/minecraft/textures/block/acacia_sapling.png"),
        Map.entry("brown_mushroom",   "assets/minecraft/textures/block/brown_mushroom.png"),
        Map.entry("red_mushroom",     "assets/minecraft/textures/block/red_mushroom.png"),
        Map.entry("short_grass",      "assets/minecraft/textures/block/short_grass.png"),
        Map.entry("fern",             "assets/minecraft/textures/block/fern.png"),
        Map.entry("kelp",             "assets/minecraft/textures/item/kelp.png"),
        Map.entry("hay_bale",         "assets/minecraft/textures/block/hay_block_top.png"),
        Map.entry("cobweb",           "assets/minecraft/textures/block/cobweb.png"),
        Map.entry("shroomlight",      "assets/minecraft/textures/block/shroomlight.png"),
        Map.entry("magma_block",      "assets/minecraft/textures/block/magma.png"),
        Map.entry("fire_charge",      "assets/minecraft/textures/item/fire_charge.png"),
        Map.entry("poisonous_potato", "assets/minecraft/textures/item/poisonous_potato.png"),
        Map.entry("golden_apple",     "assets/minecraft/textures/item/golden_apple.png"),
        Map.entry("enchanted_golden_apple", "assets/minecraft/textures/item/enchanted_golden_apple.png"),
        Map.entry("beef",             "assets/minecraft/textures/item/beef.png"),
        Map.entry("steak",            "assets/minecraft/textures/item/cooked_beef.png"),
        Map.entry("porkchop",         "assets/minecraft/textures/item/porkchop.png"),
        Map.entry("cooked_porkchop",  "assets/minecraft/textures/item/cooked_porkchop.png"),
        Map.entry("mutton",           "assets/minecraft/textures/item/mutton.png"),
        Map.entry("cooked_mutton",    "assets/minecraft/textures/item/cooked_mutton.png"),
        Map.entry("chicken",          "assets/minecraft/textures/item/chicken.png"),
        Map.entry("cooked_chicken",   "assets/minecraft/textures/item/cooked_chicken.png"),
        Map.entry("cod",              "assets/minecraft/textures/item/cod.png"),
        Map.entry("cooked_cod",       "assets/minecraft/textures/item/cooked_cod.png"),
        Map.entry("salmon",           "assets/minecraft/textures/item/salmon.png"),
        Map.entry("cooked_salmon",    "assets/minecraft/textures/item/cooked_salmon.png"),
        Map.entry("spider_eye",       "assets/minecraft/textures/item/spider_eye.png"),
        Map.entry("bone",             "assets/minecraft/textures/item/bone.png"),
        Map.entry("quartz",           "assets/minecraft/textures/item/quartz.png"),
        Map.entry("lapis",            "assets/minecraft/textures/item/lapis_lazuli.png"),
        Map.entry("snowball",         "assets/minecraft/textures/item/snowball.png"),
        Map.entry("leather",          "assets/minecraft/textures/item/leather.png"),
        Map.entry("nether_wart",      "assets/minecraft/textures/item/nether_wart.png"),
        Map.entry("gunpowder",        "assets/minecraft/textures/item/gunpowder.png")
    );

    // ── DataProvider ──────────────────────────────────────────────────────────

    private final PackOutput packOutput;

    /**
     * The PackOutput is only stored here; run derives its item, block and entity path providers
     * from it on each call.
     */
    public ModTextureProvider(PackOutput packOutput) {
        this.packOutput = packOutput;
    }

    /**
     * Name the data generator reports for this provider.
     */
    @Override public String getName() { return "Mod Textures"; }

    /**
     * Builds textures in a fixed order: one-off flat textures, crazy tools, single-material items,
     * fixed rotten flesh armor, two-material items with bow pull states, block textures, then
     * boat, minecart and armor equipment entity textures. Each output goes to the cache as soon as
     * it is built, so a failure part-way leaves earlier outputs already handed over.
     */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // The three providers share one PackOutput but root ids in different texture folders, so
        // one id can exist as both an item and a block texture, as the door case below does.
        PackOutput.PathProvider texPath = packOutput.createPathProvider(
            PackOutput.Target.RESOURCE_PACK, "textures/item");
        PackOutput.PathProvider blockTexPath = packOutput.createPathProvider(
            PackOutput.Target.RESOURCE_PACK, "textures/block");
        PackOutput.PathProvider entityTexPath = packOutput.createPathProvider(
            PackOutput.Target.RESOURCE_PACK, "textures/entity");

        // Any IOException from reading the external picture, from PNG encoding or from the cache
        // write ends the whole run. The catch turns it into a failed future rather than letting
        // run throw.
        try {
            // Copies a picture from outside the classpath in as an item texture;
            // copyExternalTexture writes nothing when that file is absent.
            copyExternalTexture(cache, texPath, "bed_thing",
                Path.of("/home/user/Pictures/bed_thing.png"));

            // Each fixed flat texture recolors a vanilla base by luminance with the given RGB
            // triple, then lays a second vanilla texture over it at 0.35 alpha. Here the oak boat
            // takes the gold ingot pattern.
            saveFixedFlatTexture(cache, texPath, "gold_boat",
                loadVanilla("assets/minecraft/textures/item/oak_boat.png"),
                loadVanilla("assets/minecraft/textures/item/gold_ingot.png"),
                new int[]{255, 220, 60});

            saveFixedFlatTexture(cache, texPath, "bread_boat",
                loadVanilla("assets/minecraft/textures/item/oak_boat.png"),
                loadVanilla("assets/minecraft/textures/item/bread.png"),
                new int[]{219, 180, 92});

            saveFixedFlatTexture(cache, texPath, "tnt_shovel",
                loadVanilla("assets/minecraft/textures/item/wooden_shovel.png"),
                loadVanilla("assets/minecraft/textures/block/tnt_side.png"),
                new int[]{210, 75, 64});

            saveFixedFlatTexture(cache, texPath, "wheat_slab",
                loadVanilla("assets/minecraft/textures/block/oak_planks.png"),
                loadVanilla("assets/minecraft/textures/item/wheat.png"),
                new int[]{230, 190, 80});

            // The output keeps the base's size, so overlayTexture tiles or crops the coal texture
            // to the egg's dimensions before compose reads it.
            saveFixedFlatTexture(cache, texPath, "wither_egg",
                loadVanilla("assets/minecraft/textures/item/egg.png"),
                loadVanilla("assets/minecraft/textures/item/coal.png"),
                new int[]{70, 70, 70});

            // ── Crazy tools (toolType × headMat × handleMat) ──────────────────
            for (var toolEntry : ModItems.CRAZY_TOOLS.entrySet()) {
                // CRAZY_TOOLS is walked as three nested maps: tool type, then head material, then
                // handle material. Only the keys are used, never the innermost values.
                String toolType = toolEntry.getKey();
                // One base per tool type is loaded and reused for every head and handle pair. A
                // type missing from TOOL_BASE gets the white fallback.
                BufferedImage base = loadVanilla(TOOL_BASE.get(toolType));
                for (var headEntry : toolEntry.getValue().entrySet()) {
                    for (var handleEntry : headEntry.getValue().entrySet()) {
                        // Ids read head, handle, then tool. For example, head diamond, handle
                        // stick and type pickaxe give diamond_stick_pickaxe.
                        String id = headEntry.getKey() + "_" + handleEntry.getKey() + "_" + toolType;
                        // The base is tinted with a 65/35 head-to-handle color blend, then the
                        // head pattern goes on at 0.45 alpha and the handle pattern at 0.28. For
                        // diamond {90,235,255} and stick {139,90,43}: red is 58.5+48.65 = 107.15 →
                        // 107, green 152.75+31.5 = 184.25 → 184, and blue 165.75+15.05 = 180.8 →
                        // 180. Both names need a MAT_COLOR entry, because blend indexes the arrays
                        // directly.
                        savePng(cache, texPath, id, compose(
                            tint(base, blend(MAT_COLOR.get(headEntry.getKey()),
                                             MAT_COLOR.get(handleEntry.getKey()), 0.65)),
                            overlayTexture(loadMaterial(headEntry.getKey()), base.getWidth(), base.getHeight(), 0.45f),
                            overlayTexture(loadMaterial(handleEntry.getKey()), base.getWidth(), base.getHeight(), 0.28f)
                        ));
                    }
                }
            }

            // ── Crazy 1-mat items (types with no block counterpart) ──────────
            for (ModItems.CrazyItemType typeObj : ModItems.CRAZY_ITEM_TYPES) {
                // Only single-material types without a block are handled here; two-material types
                // and block types get their textures in later loops.
                if (typeObj.twoMaterial() || typeObj.hasBlock()) continue;
                String type = typeObj.name();
                // One base serves every material of the type, which works because tint and compose
                // only read it and return new images.
                BufferedImage base = loadVanilla(ITEM_BASE.get(type));
                // CRAZY_ITEMS needs an entry for every such type, since the lookup result is used
                // without a null check.
                for (var matEntry : ModItems.CRAZY_ITEMS.get(type).entrySet()) {
                    String mat = matEntry.getKey();
                    String id  = mat + "_" + type;
                    BufferedImage itemTexture;
                    // Armor sprites are recolored with the material's MAT_COLOR triple, get a
                    // faint 0.22 pattern, and then get the slot's leather overlay at its own
                    // alpha. That overlay is not resized, so it must be at least as large as the
                    // base for compose's pixel reads to stay in range.
                    if (isArmorType(type)) {
                        itemTexture = compose(
                            tint(base, MAT_COLOR.get(mat)),
                            overlayTexture(loadMaterial(mat), base.getWidth(), base.getHeight(), 0.22f),
                            loadVanilla(ARMOR_ITEM_OVERLAY.get(type))
                        );
                    } else {
                        // Other items keep the base's original colors and show the material more
                        // strongly. An opaque material pixel becomes alpha round(255·0.55) =
                        // round(140.25) = 140.
                        itemTexture = compose(
                            base,
                            overlayTexture(loadMaterial(mat), base.getWidth(), base.getHeight(), 0.55f)
                        );
                    }
                    savePng(cache, texPath, id, itemTexture);
                }
            }

            // ── Fixed armor pieces with fixed materials ───────────────────────
            saveFixedArmorTexture(cache, texPath, "rotten_flesh_helmet", "helmet", "rotten_flesh");
            // rotten_flesh is a key in neither MAT_COLOR nor MATERIAL_BASE. saveFixedArmorTexture
            // reaches its color and texture through materialColor and materialTexture.
            saveFixedArmorTexture(cache, texPath, "rotten_flesh_chestplate", "chestplate", "rotten_flesh");
            saveFixedArmorTexture(cache, texPath, "rotten_flesh_leggings", "leggings", "rotten_flesh");
            saveFixedArmorTexture(cache, texPath, "rotten_flesh_boots", "boots", "rotten_flesh");

            // ── Crazy 2-mat items (all types with a 2-mat registry) ───────────
            for (ModItems.CrazyItemType typeObj : ModItems.CRAZY_ITEM_TYPES) {
                // Every two-material type is handled here, whether or not it also has a block. The
                // block loop further down adds block textures for those that have one.
                if (!typeObj.twoMaterial()) continue;
                String type = typeObj.name();
                // CRAZY_ITEMS_2MAT is read as type, then primary material, then secondary
                // material, and ids follow the same order.
                for (var primaryEntry : ModItems.CRAZY_ITEMS_2MAT.get(type).entrySet()) {
                    for (var secondaryEntry : primaryEntry.getValue().entrySet()) {
                        // The bed check comes after the id is built, so every bed pair is still
                        // visited but nothing is written for it.
                        String id = primaryEntry.getKey() + "_" + secondaryEntry.getKey() + "_" + type;
                        // Beds get no generated item texture.
                        if (type.equals("bed")) continue;
                        // Two-material items are not tinted. Both patterns go on at 0.45 alpha,
                        // with the secondary last so it shows over the primary where both are
                        // opaque.
                        BufferedImage base = loadVanilla(ITEM_BASE.get(type));
                        savePng(cache, texPath, id, compose(
                            base,
                            overlayTexture(loadMaterial(primaryEntry.getKey()), base.getWidth(), base.getHeight(), 0.45f),
                            overlayTexture(loadMaterial(secondaryEntry.getKey()), base.getWidth(), base.getHeight(), 0.45f)
                        ));
                        // Crazy bow pull textures — same composite at 3 draw states
                        if (type.equals("bow")) {
                            // Each pull state appends the map key to the bow id, so one bow writes
                            // id_pulling_0 through id_pulling_2. Its overlays are rebuilt at each
                            // pull base's own size.
                            for (var pull : BOW_PULL_BASE.entrySet()) {
                                BufferedImage pullBase = loadVanilla(pull.getValue());
                                savePng(cache, texPath, id + pull.getKey(), compose(
                                    pullBase,
                                    overlayTexture(loadMaterial(primaryEntry.getKey()), pullBase.getWidth(), pullBase.getHeight(), 0.45f),
                                    overlayTexture(loadMaterial(secondaryEntry.getKey()), pullBase.getWidth(), pullBase.getHeight(), 0.45f)
                                ));
                            }
                        }
                    }
                }
            }

            // ── Crazy block textures (all types with a block, except beds) ────
            for (ModItems.CrazyItemType typeObj : ModItems.CRAZY_ITEM_TYPES) {
                // Block textures are made for every type that has a block, whether it uses one
                // material or two.
                if (!typeObj.hasBlock()) continue;
                String type = typeObj.name();
                // Beds are excluded here as well, so bed types get neither item nor block textures
                // from these crazy loops.
                if (type.equals("bed")) continue;
                if (typeObj.twoMaterial()) {
                    // 2-mat crazy blocks: iterate both primary and secondary materials.
                    for (var prim : ModItems.CRAZY_ITEMS_2MAT.get(type).entrySet()) {
                        // The primary pattern is loaded once per primary material and reused for
                        // all of its secondaries.
                        BufferedImage primTex = loadMaterial(prim.getKey());
                        for (var sec : prim.getValue().entrySet()) {
                            String id = prim.getKey() + "_" + sec.getKey() + "_" + type;
                            // Blocks are normalized to 16×16. The base is resized and the overlays
                            // are built at that size directly, so a larger vanilla block texture
                            // is sampled down rather than kept whole.
                            BufferedImage base = loadBlockBase(type);
                            savePng(cache, blockTexPath, id, compose(
                                resize(base, 16, 16),
                                overlayTexture(primTex, 16, 16, 0.45f),
                                overlayTexture(loadMaterial(sec.getKey()), 16, 16, 0.45f)
                            ));
                        }
                    }
                } else {
                    // Single-material blocks get one pattern at 0.45 alpha on the resized base,
                    // written to the block texture folder.
                    for (var matEntry : ModItems.CRAZY_ITEMS.get(type).entrySet()) {
                        String id = matEntry.getKey() + "_" + type;
                        BufferedImage base = loadBlockBase(type);
                        savePng(cache, blockTexPath, id, compose(
                            resize(base, 16, 16),
                            overlayTexture(loadMaterial(matEntry.getKey()), 16, 16, 0.45f)
                        ));
                        // Doors also get an item sprite, written under the same id to the item
                        // folder. It uses the unresized oak door item texture with a 16×16
                        // pattern, so that item texture must be no larger than 16×16 for compose's
                        // reads to stay in range.
                        if (type.equals("door")) {
                            // Flat item sprite for the door
                            savePng(cache, texPath, id, compose(
                                loadVanilla("assets/minecraft/textures/item/oak_door.png"),
                                overlayTexture(loadMaterial(matEntry.getKey()), 16, 16, 0.45f)
                            ));
                        }
                    }
                }
            }

            // ── Boat / minecart / armor equipment entity textures (single material only)
            BufferedImage boatBase    = loadVanilla("assets/minecraft/textures/entity/boat/oak.png");
            // Both entity bases are loaded once, outside the material loop, and shared by every
            // material.
            BufferedImage minecartBase = loadVanilla("assets/minecraft/textures/entity/minecart.png");
            // Entity textures are generated for each CRAZY_MATERIALS entry, whichever items use
            // it, under boat/name, minecart/name and the two equipment folders.
            for (ModItems.CrazyMaterial mat : ModItems.CRAZY_MATERIALS) {
                // The small material texture is tiled across the whole entity sheet at 0.42 alpha,
                // because overlayTexture wraps its coordinates by modulo.
                BufferedImage overlayBoat = overlayTexture(loadMaterial(mat.name()), boatBase.getWidth(), boatBase.getHeight(), 0.42f);
                BufferedImage overlayCart = overlayTexture(loadMaterial(mat.name()), minecartBase.getWidth(), minecartBase.getHeight(), 0.42f);
                saveEntityTexture(cache, entityTexPath, "boat/" + mat.name(), compose(boatBase, overlayBoat));
                saveEntityTexture(cache, entityTexPath, "minecart/" + mat.name(), compose(minecartBase, overlayCart));

                // Each name needs a MAT_COLOR entry, because tint indexes the color array. A name
                // missing from MATERIAL_BASE only yields a white pattern.
                saveArmorEquipmentTextures(cache, entityTexPath, mat.name(),
                    loadMaterial(mat.name()), MAT_COLOR.get(mat.name()));
            }

            // rotten_flesh equipment is written separately with its own item texture and the same
            // triple that materialColor returns for that name.
            saveArmorEquipmentTextures(cache, entityTexPath, "rotten_flesh",
                loadVanilla("assets/minecraft/textures/item/rotten_flesh.png"),
                new int[]{115, 92, 72});

        } catch (IOException e) {
            // The error is reported through the future, so the generator sees it as this
            // provider's failure.
            return CompletableFuture.failedFuture(e);
        }

        // Reached only after every texture has been handed to the cache; the future carries no
        // value.
        return CompletableFuture.completedFuture(null);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static BufferedImage loadMaterial(String material) {
        // A name missing from MATERIAL_BASE passes null to loadVanilla, which returns the white
        // fallback rather than failing.
        return loadVanilla(MATERIAL_BASE.get(material));
    }

    private static BufferedImage loadBlockBase(String type) {
        // Block types without a BLOCK_BASE entry use the gold block texture as their base, not the
        // white fallback.
        return loadVanilla(BLOCK_BASE.getOrDefault(type, "assets/minecraft/textures/block/gold_block.png"));
    }

    private void saveFixedFlatTexture(CachedOutput cache, PackOutput.PathProvider texPath,
            String id, BufferedImage base, BufferedImage overlay, int[] color) throws IOException {
        // The base is recolored and the overlay is fitted to the base's size at 0.35 alpha, so the
        // output always has the base's dimensions.
        savePng(cache, texPath, id, compose(
            tint(base, color),
            overlayTexture(overlay, base.getWidth(), base.getHeight(), 0.35f)
        ));
    }

    private void saveFixedArmorTexture(CachedOutput cache, PackOutput.PathProvider texPath,
            String id, String armorType, String materialName) throws IOException {
        // armorType must be one of the four armor keys so that both ITEM_BASE and
        // ARMOR_ITEM_OVERLAY resolve. The recipe matches the armor branch in run's single-material
        // loop, but color and texture come through the rotten_flesh-aware helpers.
        BufferedImage base = loadVanilla(ITEM_BASE.get(armorType));
        savePng(cache, texPath, id, compose(
            tint(base, materialColor(materialName)),
            overlayTexture(materialTexture(materialName), base.getWidth(), base.getHeight(), 0.22f),
            loadVanilla(ARMOR_ITEM_OVERLAY.get(armorType))
        ));
    }

    private void saveArmorEquipmentTextures(CachedOutput cache, PackOutput.PathProvider entityTexPath,
            String assetName, BufferedImage materialTexture, int[] color) throws IOException {
        // Both equipment sheets are reloaded on every call, which is once per material plus once
        // for rotten_flesh.
        BufferedImage humanoidBase = loadVanilla(ARMOR_EQUIPMENT_BASE);
        BufferedImage leggingsBase = loadVanilla(LEGGINGS_EQUIPMENT_BASE);

        // The sheet is tinted, gets a faint 0.18 pattern, and then gets the vanilla overlay
        // untinted on top. The overlay sheet must be at least the base's size for compose's pixel
        // reads.
        saveEntityTexture(cache, entityTexPath, "equipment/humanoid/" + assetName, compose(
            tint(humanoidBase, color),
            overlayTexture(materialTexture, humanoidBase.getWidth(), humanoidBase.getHeight(), 0.18f),
            loadVanilla(ARMOR_EQUIPMENT_OVERLAY)
        ));
        // The same recipe runs on the leggings sheet and is written to its own folder under the
        // same asset name.
        saveEntityTexture(cache, entityTexPath, "equipment/humanoid_leggings/" + assetName, compose(
            tint(leggingsBase, color),
            overlayTexture(materialTexture, leggingsBase.getWidth(), leggingsBase.getHeight(), 0.18f),
            loadVanilla(LEGGINGS_EQUIPMENT_OVERLAY)
        ));
    }

    /**
     * rotten_flesh is not a key in MATERIAL_BASE, so its vanilla item texture is loaded directly;
     * any other name goes through the map.
     */
    private static BufferedImage materialTexture(String materialName) {
        if (materialName.equals("rotten_flesh")) {
            return loadVanilla("assets/minecraft/textures/item/rotten_flesh.png");
        }
        return loadMaterial(materialName);
    }

    /**
     * Gives rotten_flesh its fixed triple, since MAT_COLOR has no key for it; any other unknown
     * name returns null.
     */
    private static int[] materialColor(String materialName) {
        if (materialName.equals("rotten_flesh")) return new int[]{115, 92, 72};
        return MAT_COLOR.get(materialName);
    }

    private void savePng(CachedOutput cache, PackOutput.PathProvider texPath,
                         String id, BufferedImage img) throws IOException {
        // Encoding comes first so that exactly the same bytes are both hashed and written.
        byte[] bytes = toPng(img);
        // The id is placed under the all_materials_allowed namespace in the provider's folder with
        // a png extension. A slash in the id becomes a subfolder, as with blocks passed in through
        // blockTexPath.
        Path path = texPath.file(
            Identifier.fromNamespaceAndPath("all_materials_allowed", id), "png");
        // The SHA-1 of the PNG bytes goes with them, so the cache can compare the content against
        // an earlier run.
        cache.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
    }

    private void saveEntityTexture(CachedOutput cache, PackOutput.PathProvider entityTexPath,
                                   String id, BufferedImage img) throws IOException {
        // Same steps as savePng; the path provider passed in decides the folder, so ids such as
        // boat/name resolve under textures/entity.
        byte[] bytes = toPng(img);
        Path path = entityTexPath.file(
            Identifier.fromNamespaceAndPath("all_materials_allowed", id), "png");
        cache.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
    }

    private void copyExternalTexture(CachedOutput cache, PackOutput.PathProvider texPath,
                                     String id, Path source) throws IOException {
        // The picture is optional: a machine without it skips it instead of failing every texture.
        if (!Files.exists(source)) return;
        // ImageIO.read returns null when no installed reader recognizes the format, and that case
        // writes nothing. A read error throws instead and fails the run.
        BufferedImage img = ImageIO.read(source.toFile());
        if (img != null) savePng(cache, texPath, id, img);
    }

    private static BufferedImage loadVanilla(String classpathPath) {
        // A null path, which comes from a lookup on a missing map key, skips straight to the
        // fallback.
        if (classpathPath != null) {
            try (InputStream is = ModTextureProvider.class.getClassLoader()
                    .getResourceAsStream(classpathPath)) {
                // getResourceAsStream returns null when the resource is not on the classpath.
                if (is != null) {
                    BufferedImage img = ImageIO.read(is);
                    // ImageIO.read can also return null for an unrecognized format. That case and
                    // a swallowed read IOException both fall through to the fallback.
                    if (img != null) return img;
                }
            } catch (IOException ignored) {}
        }
        // Fallback: solid white 16×16
        BufferedImage fallback = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        // Every pixel is set to opaque white, so a later tint of the fallback comes out at or very
        // near the tint color itself.
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                fallback.setRGB(x, y, 0xFFFFFFFF);
        return fallback;
    }

    private static BufferedImage resize(BufferedImage src, int w, int h) {
        // Nearest-neighbour sampling in integer arithmetic: output column x reads source column
        // x·srcWidth/w. A 32-wide source shrunk to 16 reads columns 0, 2, 4 and so on, while a
        // 16-wide source keeps every column.
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                out.setRGB(x, y, src.getRGB(x * src.getWidth() / w, y * src.getHeight() / h));
        return out;
    }

    /** Recolors src pixel-by-pixel using color as the tint, preserving alpha. */
    private static BufferedImage tint(BufferedImage src, int[] color) {
        // Only each pixel's brightness and alpha survive: 0.299R+0.587G+0.114B over 255 scales the
        // target color. Pixel (200,100,50) has lum 124.2/255 ≈ 0.487, so tinting with {255,220,60}
        // gives (124,107,29). Fully transparent pixels stay at alpha 0 whatever color they
        // receive.
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = src.getRGB(x, y);
                int a = (argb >> 24) & 0xFF;
                int r = (argb >> 16) & 0xFF;
                int g = (argb >>  8) & 0xFF;
                int b =  argb        & 0xFF;
                double lum = (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
                // The cap keeps each channel within one byte, so the shifts below cannot spill
                // into a neighbouring channel.
                int nr = Math.min(255, (int)(color[0] * lum));
                int ng = Math.min(255, (int)(color[1] * lum));
                int nb = Math.min(255, (int)(color[2] * lum));
                out.setRGB(x, y, (a << 24) | (nr << 16) | (ng << 8) | nb);
            }
        }
        return out;
    }

    /**
     * wa weights a and the remainder weights b, and each channel is truncated rather than rounded,
     * so 107.9 becomes 107.
     */
    private static int[] blend(int[] a, int[] b, double wa) {
        double wb = 1.0 - wa;
        return new int[]{(int)(a[0]*wa + b[0]*wb), (int)(a[1]*wa + b[1]*wb), (int)(a[2]*wa + b[2]*wb)};
    }

    /**
     * Returns a width×height copy of src with every alpha multiplied by alphaScale. src is tiled
     * by taking coordinates modulo its size, so a 16×16 material repeats 4×2 times over a 64×32
     * sheet, and a larger src is cut to its top-left corner. Opaque pixels at 0.45 get alpha
     * round(114.75) = 115.
     */
    private static BufferedImage overlayTexture(BufferedImage src, int width, int height, float alphaScale) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = src.getRGB(x % src.getWidth(), y % src.getHeight());
                int a = Math.min(255, Math.round(((argb >>> 24) & 0xFF) * alphaScale));
                // Color channels are copied unchanged; only the alpha byte is replaced.
                out.setRGB(x, y, (argb & 0x00FFFFFF) | (a << 24));
            }
        }
        return out;
    }

    /**
     * The output takes the base's size, and the overlays are blended over it in argument order, so
     * later ones sit on top. Every overlay must be at least as large as the base, since each is
     * read at the base's coordinates.
     */
    private static BufferedImage compose(BufferedImage base, BufferedImage... overlays) {
        int w = base.getWidth(), h = base.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int color = base.getRGB(x, y);
                for (BufferedImage overlay : overlays) {
                    color = alphaBlend(color, overlay.getRGB(x, y));
                }
                out.setRGB(x, y, color);
            }
        }
        return out;
    }

    /**
     * Unpremultiplied source-over: outA = srcA + dstA(1−srcA), and each channel is weighted by its
     * alpha and then divided by outA. Red (200,0,0) at alpha 115 (≈0.451) over opaque gray 100
     * gives outA 1, red round(90.2+54.9) = 145, and green and blue round(54.9) = 55.
     */
    private static int alphaBlend(int dst, int src) {
        float srcA = ((src >>> 24) & 0xFF) / 255.0f;
        float dstA = ((dst >>> 24) & 0xFF) / 255.0f;
        float outA = srcA + dstA * (1.0f - srcA);
        // When both pixels are fully transparent, transparent black is returned rather than
        // dividing by zero.
        if (outA <= 0.0f) return 0x00000000;

        int srcR = (src >>> 16) & 0xFF, srcG = (src >>> 8) & 0xFF, srcB = src & 0xFF;
        int dstR = (dst >>> 16) & 0xFF, dstG = (dst >>> 8) & 0xFF, dstB = dst & 0xFF;

        int outR = Math.round((srcR * srcA + dstR * dstA * (1.0f - srcA)) / outA);
        int outG = Math.round((srcG * srcA + dstG * dstA * (1.0f - srcA)) / outA);
        int outB = Math.round((srcB * srcA + dstB * dstA * (1.0f - srcA)) / outA);

        // outA is at most 1, so the rounded alpha stays within 0–255 and fits the top byte.
        return (Math.round(outA * 255) << 24) | (outR << 16) | (outG << 8) | outB;
    }

    /**
     * Decides which single-material items take the tinted armor recipe; the four names match the
     * keys of ARMOR_ITEM_OVERLAY.
     */
    private static boolean isArmorType(String type) {
        return type.equals("helmet") || type.equals("chestplate")
            || type.equals("leggings") || type.equals("boots");
    }

    /**
     * The PNG is encoded into memory so its bytes can be hashed before anything reaches the cache.
     */
    private static byte[] toPng(BufferedImage img) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", baos);
        return baos.toByteArray();
    }
}
