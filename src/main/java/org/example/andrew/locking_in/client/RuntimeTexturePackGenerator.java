/*
 * Generates a client resource pack of PNG textures for the mod's catalog items, blocks and
 * entities by tinting and layering vanilla textures read from the classpath. ensureGenerated is
 * the entry point: it compares a stamp built from the ModItems catalog sizes with the .stamp file
 * in the pack root. When they differ, it deletes the mod's textures folder, writes pack.mcmeta,
 * renders every texture and writes the stamp last. Rendering walks the ModItems catalogs and looks
 * up base paths, material paths and tint colours in the static maps. It combines them with tint,
 * overlayTexture, resize and compose, and compose does its per-pixel work in alphaBlend. A missing
 * or unreadable vanilla path becomes a plain white 16x16 image instead of an error.
 */
package org.example.andrew.locking_in.client;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.SharedConstants;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

import org.example.andrew.locking_in.ModItems;

/**
 * Holds only static state: immutable lookup tables keyed by tool type, item type name, block type
 * name or material name. Nothing is cached between calls, so each generation run reloads every
 * vanilla image it uses.
 */
public final class RuntimeTexturePackGenerator {
    /**
     * First segment of the stamp. Only catalog sizes follow it, so a texture change that keeps
     * every catalog size the same leaves the stamp equal and the old files in place unless this
     * string changes.
     */
    private static final String STAMP_VERSION = "runtime_textures_v1";

    // One tint color per material, used to recolor the vanilla base textures.
    private static final Map<String, int[]> MAT_COLOR = Map.ofEntries(
        Map.entry("stick",            new int[]{139, 90, 43}),
        Map.entry("dirt",             new int[]{134, 96, 67}),
        Map.entry("sand",             new int[]{220, 200, 140}),
        Map.entry("sandstone",        new int[]{200, 185, 120}),
        Map.entry("string",           new int[]{210, 210, 210}),
        Map.entry("flint",            new int[]{70, 70, 80}),
        Map.entry("wool",             new int[]{245, 245, 245}),
        Map.entry("crying_obsidian",  new int[]{90, 20, 160}),
        Map.entry("glowstone",        new int[]{255, 190, 60}),
        Map.entry("carrot",           new int[]{255, 120, 20}),
        Map.entry("gold_nugget",      new int[]{255, 200, 0}),
        Map.entry("wheat",            new int[]{230, 190, 80}),
        Map.entry("gravel",           new int[]{130, 130, 130}),
        Map.entry("apple",            new int[]{180, 30, 30}),
        Map.entry("diamond",          new int[]{90, 235, 255}),
        Map.entry("iron_ingot",       new int[]{215, 215, 215}),
        Map.entry("iron_nugget",      new int[]{185, 185, 185}),
        Map.entry("gold_ingot",       new int[]{255, 220, 60}),
        Map.entry("emerald",          new int[]{50, 200, 100}),
        Map.entry("potato",           new int[]{180, 150, 90}),
        Map.entry("blackstone",       new int[]{50, 50, 55}),
        Map.entry("obsidian",         new int[]{45, 30, 70}),
        Map.entry("oak_leaves",       new int[]{75, 120, 55}),
        Map.entry("chain",            new int[]{150, 150, 150}),
        Map.entry("iron_chain",       new int[]{150, 150, 150}),
        Map.entry("gilded_blackstone",new int[]{120, 105, 55}),
        Map.entry("bone_block",       new int[]{235, 230, 200}),
        Map.entry("saddle",           new int[]{120, 60, 35}),
        // Wool colour variants
        Map.entry("white_wool",       new int[]{245, 245, 245}),
        Map.entry("light_gray_wool",  new int[]{180, 180, 180}),
        Map.entry("gray_wool",        new int[]{100, 100, 100}),
        Map.entry("black_wool",       new int[]{30, 30, 30}),
        Map.entry("brown_wool",       new int[]{110, 70, 40}),
        Map.entry("red_wool",         new int[]{160, 40, 35}),
        Map.entry("orange_wool",      new int[]{235, 120, 20}),
        Map.entry("yellow_wool",      new int[]{250, 210, 40}),
        Map.entry("lime_wool",        new int[]{120, 200, 40}),
        Map.entry("green_wool",       new int[]{70, 110, 40}),
        Map.entry("cyan_wool",        new int[]{40, 140, 145}),
        Map.entry("light_blue_wool",  new int[]{100, 170, 220}),
        Map.entry("blue_wool",        new int[]{50, 70, 170}),
        Map.entry("purple_wool",      new int[]{120, 45, 165}),
        Map.entry("magenta_wool",     new int[]{190, 70, 180}),
        Map.entry("pink_wool",        new int[]{235, 145, 180}),
        Map.entry("oak_sapling",      new int[]{80, 130, 55}),
        Map.entry("birch_sapling",    new int[]{110, 160, 75}),
        Map.entry("spruce_sapling",   new int[]{55, 105, 45}),
        Map.entry("acacia_sapling",   new int[]{90, 135, 65}),
        Map.entry("brown_mushroom",   new int[]{120, 90, 65}),
        Map.entry("red_mushroom",     new int[]{185, 45, 40}),
        Map.entry("short_grass",      new int[]{110, 160, 70}),
        Map.entry("fern",             new int[]{85, 125, 65}),
        Map.entry("kelp",             new int[]{55, 100, 55}),
        Map.entry("hay_bale",         new int[]{220, 190, 70}),
        Map.entry("cobweb",           new int[]{225, 225, 225}),
        Map.entry("shroomlight",      new int[]{245, 170, 80}),
        Map.entry("magma_block",      new int[]{200, 90, 15}),
        Map.entry("fire_charge",      new int[]{240, 135, 30}),
        Map.entry("poisonous_potato", new int[]{140, 115, 55}),
        Map.entry("golden_apple",     new int[]{255, 210, 60}),
        Map.entry("enchanted_golden_apple", new int[]{210, 170, 70}),
        Map.entry("beef",             new int[]{145, 45, 35}),
        Map.entry("steak",            new int[]{110, 55, 40}),
        Map.entry("porkchop",         new int[]{205, 140, 145}),
        Map.entry("cooked_porkchop",  new int[]{140, 85, 65}),
        Map.entry("mutton",           new int[]{165, 65, 60}),
        Map.entry("cooked_mutton",    new int[]{130, 85, 60}),
        Map.entry("chicken",          new int[]{235, 215, 180}),
        Map.entry("cooked_chicken",   new int[]{200, 130, 70}),
        Map.entry("cod",              new int[]{155, 170, 185}),
        Map.entry("cooked_cod",       new int[]{215, 190, 145}),
        Map.entry("salmon",           new int[]{230, 120, 100}),
        Map.entry("cooked_salmon",    new int[]{200, 110, 70}),
        Map.entry("spider_eye",       new int[]{160, 35, 35}),
        Map.entry("bone",             new int[]{235, 230, 205}),
        Map.entry("quartz",           new int[]{240, 235, 225}),
        Map.entry("lapis",            new int[]{55, 85, 205}),
        Map.entry("snowball",         new int[]{250, 250, 250}),
        Map.entry("leather",          new int[]{120, 80, 50}),
        Map.entry("nether_wart",      new int[]{110, 20, 25}),
        Map.entry("gunpowder",        new int[]{95, 95, 95})
    );

    /**
     * Keyed by the tool type names in ModItems.CRAZY_TOOLS. An unlisted type gets a null path,
     * which loadVanilla turns into a white 16x16 base.
     */
    private static final Map<String, String> TOOL_BASE = Map.of(
        "pickaxe", "assets/minecraft/textures/item/wooden_pickaxe.png",
        "shovel", "assets/minecraft/textures/item/wooden_shovel.png",
        "sword", "assets/minecraft/textures/item/wooden_sword.png",
        "axe", "assets/minecraft/textures/item/wooden_axe.png",
        "hoe", "assets/minecraft/textures/item/wooden_hoe.png"
    );

    /**
     * Keyed by item type name. Both single-material and two-material item types read their base
     * image here, and saveFixedArmorTexture reads the four armor entries. An armor entry's image
     * must match the size of its ARMOR_ITEM_OVERLAY image, because compose reads overlays at the
     * base's coordinates.
     */
    private static final Map<String, String> ITEM_BASE = Map.ofEntries(
        Map.entry("bucket", "assets/minecraft/textures/item/bucket.png"),
        Map.entry("water_bucket", "assets/minecraft/textures/item/water_bucket.png"),
        Map.entry("lava_bucket", "assets/minecraft/textures/item/lava_bucket.png"),
        Map.entry("milk_bucket", "assets/minecraft/textures/item/milk_bucket.png"),
        Map.entry("bowl", "assets/minecraft/textures/item/bowl.png"),
        Map.entry("minecart", "assets/minecraft/textures/item/minecart.png"),
        Map.entry("boat", "assets/minecraft/textures/item/oak_boat.png"),
        Map.entry("arrow", "assets/minecraft/textures/item/arrow.png"),
        Map.entry("shears", "assets/minecraft/textures/item/shears.png"),
        Map.entry("stick_item", "assets/minecraft/textures/item/stick.png"),
        Map.entry("helmet", "assets/minecraft/textures/item/leather_helmet.png"),
        Map.entry("chestplate", "assets/minecraft/textures/item/leather_chestplate.png"),
        Map.entry("leggings", "assets/minecraft/textures/item/leather_leggings.png"),
        Map.entry("boots", "assets/minecraft/textures/item/leather_boots.png"),
        Map.entry("respawn_anchor", "assets/minecraft/textures/block/crying_obsidian.png"),
        Map.entry("bow", "assets/minecraft/textures/item/bow.png"),
        Map.entry("fishing_rod", "assets/minecraft/textures/item/fishing_rod.png"),
        Map.entry("coarse_dirt", "assets/minecraft/textures/block/coarse_dirt.png"),
        Map.entry("golden_carrot", "assets/minecraft/textures/item/golden_carrot.png"),
        Map.entry("golden_apple", "assets/minecraft/textures/item/golden_apple.png"),
        Map.entry("shield", "assets/minecraft/textures/entity/shield_base.png"),
        Map.entry("flint_steel", "assets/minecraft/textures/item/flint_and_steel.png"),
        Map.entry("eye_of_ender", "assets/minecraft/textures/item/ender_eye.png")
    );

    /**
     * Keys are suffixes appended to a bow's id, so each pulling frame is written next to the idle
     * bow texture as, for example, id_pulling_1.png. Each frame has its own file, so the map's
     * unordered iteration does not matter.
     */
    private static final Map<String, String> BOW_PULL_BASE = Map.of(
        "_pulling_0", "assets/minecraft/textures/item/bow_pulling_0.png",
        "_pulling_1", "assets/minecraft/textures/item/bow_pulling_1.png",
        "_pulling_2", "assets/minecraft/textures/item/bow_pulling_2.png"
    );

    /**
     * Base images for placed-block textures, keyed by block type name. Every image is scaled to
     * 16x16 before use, so larger vanilla textures are accepted. A type that is not listed falls
     * back to gold_block in loadBlockBase.
     */
    private static final Map<String, String> BLOCK_BASE = Map.ofEntries(
        Map.entry("door", "assets/minecraft/textures/item/oak_door.png"),
        Map.entry("wood_slab", "assets/minecraft/textures/block/oak_planks.png"),
        Map.entry("trapdoor", "assets/minecraft/textures/block/oak_trapdoor.png"),
        Map.entry("pressure_plate", "assets/minecraft/textures/block/oak_planks.png"),
        Map.entry("iron_bars", "assets/minecraft/textures/block/iron_bars.png"),
        Map.entry("crafting_table", "assets/minecraft/textures/block/crafting_table_top.png"),
        Map.entry("wool_block", "assets/minecraft/textures/block/white_wool.png"),
        Map.entry("nether_bricks", "assets/minecraft/textures/block/nether_bricks.png"),
        Map.entry("glowstone_block", "assets/minecraft/textures/block/glowstone.png"),
        Map.entry("gold_block", "assets/minecraft/textures/block/gold_block.png"),
        Map.entry("coarse_dirt", "assets/minecraft/textures/block/coarse_dirt.png"),
        Map.entry("respawn_anchor", "assets/minecraft/textures/block/respawn_anchor_top.png")
    );

    /**
     * Drawn at full opacity on top of a tinted armor item icon, so its pixels are not recoloured
     * by the material tint.
     */
    private static final Map<String, String> ARMOR_ITEM_OVERLAY = Map.of(
        "helmet", "assets/minecraft/textures/item/leather_helmet_overlay.png",
        "chestplate", "assets/minecraft/textures/item/leather_chestplate_overlay.png",
        "leggings", "assets/minecraft/textures/item/leather_leggings_overlay.png",
        "boots", "assets/minecraft/textures/item/leather_boots_overlay.png"
    );

    /**
     * Base and overlay for the humanoid equipment layer. saveArmorEquipmentTextures tints the base
     * and draws the overlay untouched on top.
     */
    private static final String ARMOR_EQUIPMENT_BASE =
        "assets/minecraft/textures/entity/equipment/humanoid/leather.png";
    private static final String ARMOR_EQUIPMENT_OVERLAY =
        "assets/minecraft/textures/entity/equipment/humanoid/leather_overlay.png";
    /**
     * Separate equipment layer used for leggings, rendered the same way as the humanoid layer but
     * saved under humanoid_leggings.
     */
    private static final String LEGGINGS_EQUIPMENT_BASE =
        "assets/minecraft/textures/entity/equipment/humanoid_leggings/leather.png";
    private static final String LEGGINGS_EQUIPMENT_OVERLAY =
        "assets/minecraft/textures/entity/equipment/humanoid_leggings/leather_overlay.png";

    // Maps material names to their actual vanilla texture paths.
    private static final Map<String, String> MATERIAL_BASE = Map.ofEntries(
        Map.entry("stick", "assets/minecraft/textures/item/stick.png"),
        Map.entry("dirt", "assets/minecraft/textures/block/dirt.png"),
        Map.entry("sand", "assets/minecraft/textures/block/sand.png"),
        Map.entry("sandstone", "assets/minecraft/textures/block/sandstone.png"),
        Map.entry("string", "assets/minecraft/textures/item/string.png"),
        Map.entry("flint", "assets/minecraft/textures/item/flint.png"),
        Map.entry("wool", "assets/minecraft/textures/block/white_wool.png"),
        Map.entry("crying_obsidian", "assets/minecraft/textures/block/crying_obsidian.png"),
        Map.entry("glowstone", "assets/minecraft/textures/item/glowstone_dust.png"),
        Map.entry("carrot", "assets/minecraft/textures/item/carrot.png"),
        Map.entry("gold_nugget", "assets/minecraft/textures/item/gold_nugget.png"),
        Map.entry("wheat", "assets/minecraft/textures/item/wheat.png"),
        Map.entry("gravel", "assets/minecraft/textures/block/gravel.png"),
        Map.entry("apple", "assets/minecraft/textures/item/apple.png"),
        Map.entry("diamond", "assets/minecraft/textures/item/diamond.png"),
        Map.entry("iron_ingot", "assets/minecraft/textures/item/iron_ingot.png"),
        Map.entry("iron_nugget", "assets/minecraft/textures/item/iron_nugget.png"),
        Map.entry("gold_ingot", "assets/minecraft/textures/item/gold_ingot.png"),
        Map.entry("emerald", "assets/minecraft/textures/item/emerald.png"),
        Map.entry("potato", "assets/minecraft/textures/item/potato.png"),
        Map.entry("blackstone", "assets/minecraft/textures/block/blackstone.png"),
        Map.entry("obsidian", "assets/minecraft/textures/block/obsidian.png"),
        Map.entry("oak_leaves", "assets/minecraft/textures/block/oak_leaves.png"),
        Map.entry("chain", "assets/minecraft/textures/item/iron_chain.png"),
        Map.entry("iron_chain", "assets/minecraft/textures/item/iron_chain.png"),
        Map.entry("gilded_blackstone", "assets/minecraft/textures/block/gilded_blackstone.png"),
        Map.entry("bone_block", "assets/minecraft/textures/block/bone_block_side.png"),
        Map.entry("saddle", "assets/minecraft/textures/item/saddle.png"),
        // Wool colour variants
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

    /**
     * Not instantiable; every member is static.
     */
    private RuntimeTexturePackGenerator() {}

    /**
     * Returns packRoot whether or not any work was done, so callers can register the path
     * directly. Any IOException during generation is rethrown unchecked with context. A failed
     * delete instead escapes as the RuntimeException raised inside deleteRecursively, because the
     * catch here only handles IOException.
     */
    public static Path ensureGenerated(Path packRoot) {
        try {
            // The stamp changes whenever any catalog grows or shrinks, which forces a full rebuild
            // on the next call.
            String stamp = buildStamp();
            Path stampPath = packRoot.resolve(".stamp");
            // Exact string comparison: a stamp file with trailing whitespace or from an older
            // STAMP_VERSION does not match and triggers regeneration.
            if (Files.isRegularFile(stampPath) && stamp.equals(Files.readString(stampPath))) {
                return packRoot;
            }

            // Clears only the mod's textures folder before rendering, so textures for items
            // removed from the catalogs do not linger. pack.mcmeta and the stamp are overwritten
            // in place rather than deleted.
            deleteRecursively(packRoot.resolve("assets").resolve("all_materials_allowed").resolve("textures"));
            Files.createDirectories(packRoot);
            writePackMetadata(packRoot);
            generateTextures(packRoot);
            // Written after all textures, so an exception part way through leaves the old or
            // absent stamp. The next call then regenerates from scratch rather than trusting a
            // half-written pack.
            Files.writeString(stampPath, stamp, StandardCharsets.UTF_8);
            return packRoot;
        } catch (IOException e) {
            throw new RuntimeException("Failed to generate runtime texture pack", e);
        }
    }

    /**
     * Produces a colon-joined string such as runtime_textures_v1:all_materials_allowed:A:B:C:D:E,
     * where A to E are the catalog sizes in the listed order. Sizes of the outer maps only are
     * counted, so nested entries added under an existing key do not change the stamp.
     */
    private static String buildStamp() {
        return String.join(":",
            STAMP_VERSION,
            "all_materials_allowed",
            Integer.toString(ModItems.CRAZY_MATERIALS.size()),
            Integer.toString(ModItems.CRAZY_ITEM_TYPES.size()),
            Integer.toString(ModItems.CRAZY_ITEMS.size()),
            Integer.toString(ModItems.CRAZY_ITEMS_2MAT.size()),
            Integer.toString(ModItems.CRAZY_TOOLS.size())
        );
    }

    /**
     * Writes a minimal pack.mcmeta with just pack_format and description. The format number is the
     * major client resource pack version of the running game, so the pack stays valid across game
     * updates without editing this code.
     */
    private static void writePackMetadata(Path packRoot) throws IOException {
        JsonObject root = new JsonObject();
        JsonObject pack = new JsonObject();
        pack.addProperty("pack_format", SharedConstants.getCurrentVersion().packVersion(PackType.CLIENT_RESOURCES).major());
        pack.addProperty("description", "Runtime-generated textures for All Materials Allowed");
        root.add("pack", pack);
        Files.writeString(packRoot.resolve("pack.mcmeta"), root.toString(), StandardCharsets.UTF_8);
    }

    /**
     * Renders in a fixed sequence of passes: special one-off items, tools, single-material items,
     * fixed rotten flesh armor, two-material items with bow pulling frames, placed-block textures,
     * then per-material entity textures. Every id written here has the form material(s)_type,
     * matching the catalog keys. Each pass relies on the lookup tables holding an entry for every
     * catalog key it meets.
     */
    private static void generateTextures(Path packRoot) throws IOException {
        // The three output folders under the mod's namespace. savePng creates each on first write,
        // so they need not exist beforehand.
        Path itemDir = packRoot.resolve("assets").resolve("all_materials_allowed").resolve("textures").resolve("item");
        Path blockDir = packRoot.resolve("assets").resolve("all_materials_allowed").resolve("textures").resolve("block");
        Path entityDir = packRoot.resolve("assets").resolve("all_materials_allowed").resolve("textures").resolve("entity");

        // Special standalone items that don't fit the generated catalogs
        savePng(itemDir.resolve("bed_thing.png"), compose(
            loadVanilla("assets/minecraft/textures/item/white_bed.png"),
            overlayTexture(loadVanilla("assets/minecraft/textures/block/oak_planks.png"), 16, 16, 0.25f),
            overlayTexture(loadVanilla("assets/minecraft/textures/item/stick.png"), 16, 16, 0.2f)
        ));
        // Shovel icon recoloured to a fixed red with a faint TNT pattern; saveFixedFlatTexture
        // applies the 0.35 overlay strength.
        saveFixedFlatTexture(
            itemDir.resolve("tnt_shovel.png"),
            loadVanilla("assets/minecraft/textures/item/wooden_shovel.png"),
            loadVanilla("assets/minecraft/textures/block/tnt_side.png"),
            new int[] {210, 75, 64}
        );
        // Egg icon recoloured to a fixed dark grey with a faint coal pattern on top.
        saveFixedFlatTexture(
            itemDir.resolve("wither_egg.png"),
            loadVanilla("assets/minecraft/textures/item/egg.png"),
            loadVanilla("assets/minecraft/textures/item/coal.png"),
            new int[] {70, 70, 70}
        );

        // CRAZY_TOOLS is nested as tool type, then head material, then handle material, and each
        // leaf becomes one icon named head_handle_type.
        for (Map.Entry<String, Map<String, Map<String, DeferredItem<? extends Item>>>> toolEntry : ModItems.CRAZY_TOOLS.entrySet()) {
            String toolType = toolEntry.getKey();
            // Loaded once per tool type and reused for every head and handle pair, since tint,
            // overlayTexture and compose all write to new images and never modify their input.
            BufferedImage base = loadVanilla(TOOL_BASE.get(toolType));

            for (Map.Entry<String, Map<String, DeferredItem<? extends Item>>> headEntry : toolEntry.getValue().entrySet()) {
                for (Map.Entry<String, DeferredItem<? extends Item>> handleEntry : headEntry.getValue().entrySet()) {
                    String id = headEntry.getKey() + "_" + handleEntry.getKey() + "_" + toolType;
                    // The tool base is tinted with a colour weighted 65% head and 35% handle, then
                    // the head texture (0.45 alpha) and handle texture (0.28 alpha) are tiled over
                    // it. Example: diamond head {90,235,255} with stick handle {139,90,43} gives
                    // the tint {107,184,180}.
                    savePng(itemDir.resolve(id + ".png"), compose(
                        tint(base, blend(MAT_COLOR.get(headEntry.getKey()), MAT_COLOR.get(handleEntry.getKey()), 0.65)),
                        overlayTexture(loadMaterial(headEntry.getKey()), base.getWidth(), base.getHeight(), 0.45f),
                        overlayTexture(loadMaterial(handleEntry.getKey()), base.getWidth(), base.getHeight(), 0.28f)
                    ));
                }
            }
        }

        // First pass over item types covers single-material, non-block items only. Two-material
        // types are rendered in the later pass and block types in the block pass.
        for (ModItems.CrazyItemType type : ModItems.CRAZY_ITEM_TYPES) {
            if (type.twoMaterial() || type.hasBlock()) continue;
            // One base per type reused across all its materials. ITEM_BASE must hold every type
            // name reaching this point, or the item gets the white fallback base.
            BufferedImage base = loadVanilla(ITEM_BASE.get(type.name()));
            for (Map.Entry<String, DeferredItem<Item>> matEntry : ModItems.CRAZY_ITEMS.get(type.name()).entrySet()) {
                String mat = matEntry.getKey();
                String id = mat + "_" + type.name();
                // Armor is recoloured by the material tint with a light 0.22 pattern and then has
                // the vanilla overlay laid on top at full strength. Every other item keeps its
                // original colours and gets a stronger 0.55 material pattern instead.
                BufferedImage itemTexture = isArmorType(type.name())
                    ? compose(
                        tint(base, MAT_COLOR.get(mat)),
                        overlayTexture(loadMaterial(mat), base.getWidth(), base.getHeight(), 0.22f),
                        loadVanilla(ARMOR_ITEM_OVERLAY.get(type.name()))
                    )
                    : compose(
                        base,
                        overlayTexture(loadMaterial(mat), base.getWidth(), base.getHeight(), 0.55f)
                    );
                savePng(itemDir.resolve(id + ".png"), itemTexture);
            }
        }

        // rotten_flesh has no entry in MAT_COLOR or MATERIAL_BASE, so its four armor icons go
        // through saveFixedArmorTexture, whose helpers supply its colour and texture.
        saveFixedArmorTexture(itemDir.resolve("rotten_flesh_helmet.png"), "helmet", "rotten_flesh");
        saveFixedArmorTexture(itemDir.resolve("rotten_flesh_chestplate.png"), "chestplate", "rotten_flesh");
        saveFixedArmorTexture(itemDir.resolve("rotten_flesh_leggings.png"), "leggings", "rotten_flesh");
        saveFixedArmorTexture(itemDir.resolve("rotten_flesh_boots.png"), "boots", "rotten_flesh");

        // Two-material pass: CRAZY_ITEMS_2MAT is nested as type, primary material, secondary
        // material, and each leaf becomes primary_secondary_type. Both materials use the same 0.45
        // strength, so the secondary, drawn last, sits visually on top.
        for (ModItems.CrazyItemType type : ModItems.CRAZY_ITEM_TYPES) {
            if (!type.twoMaterial()) continue;
            for (Map.Entry<String, Map<String, DeferredItem<Item>>> primaryEntry : ModItems.CRAZY_ITEMS_2MAT.get(type.name()).entrySet()) {
                for (Map.Entry<String, DeferredItem<Item>> secondaryEntry : primaryEntry.getValue().entrySet()) {
                    String id = primaryEntry.getKey() + "_" + secondaryEntry.getKey() + "_" + type.name();
                    // Beds get no per-material texture in this pass; the only bed-related texture
                    // this method writes is the fixed bed_thing icon.
                    if (type.name().equals("bed")) {
                        continue;
                    } else {
                        // Reloaded for every material pair, unlike the tool pass, so each pair
                        // reads a fresh copy of the same vanilla base.
                        BufferedImage base = loadVanilla(ITEM_BASE.get(type.name()));
                        savePng(itemDir.resolve(id + ".png"), compose(
                            base,
                            overlayTexture(loadMaterial(primaryEntry.getKey()), base.getWidth(), base.getHeight(), 0.45f),
                            overlayTexture(loadMaterial(secondaryEntry.getKey()), base.getWidth(), base.getHeight(), 0.45f)
                        ));
                        // Bows also need the three drawing frames. Each frame reuses the idle
                        // bow's material layers over that frame's own base, sized to the frame
                        // image.
                        if (type.name().equals("bow")) {
                            for (Map.Entry<String, String> pullEntry : BOW_PULL_BASE.entrySet()) {
                                BufferedImage pullBase = loadVanilla(pullEntry.getValue());
                                savePng(itemDir.resolve(id + pullEntry.getKey() + ".png"), compose(
                                    pullBase,
                                    overlayTexture(loadMaterial(primaryEntry.getKey()), pullBase.getWidth(), pullBase.getHeight(), 0.45f),
                                    overlayTexture(loadMaterial(secondaryEntry.getKey()), pullBase.getWidth(), pullBase.getHeight(), 0.45f)
                                ));
                            }
                        }
                    }
                }
            }
        }

        // Block textures; beds are skipped
        for (ModItems.CrazyItemType type : ModItems.CRAZY_ITEM_TYPES) {
            // Block pass: placed-block textures for every block-backed type except beds. Output
            // goes to the block folder at a fixed 16x16.
            if (!type.hasBlock() || type.name().equals("bed")) continue;
            if (type.twoMaterial()) {
                for (Map.Entry<String, Map<String, DeferredItem<Item>>> primaryEntry : ModItems.CRAZY_ITEMS_2MAT.get(type.name()).entrySet()) {
                    // The primary material image is loaded once per primary and shared by all its
                    // secondaries, since overlayTexture only reads it.
                    BufferedImage primary = loadMaterial(primaryEntry.getKey());
                    for (Map.Entry<String, DeferredItem<Item>> secondaryEntry : primaryEntry.getValue().entrySet()) {
                        String id = primaryEntry.getKey() + "_" + secondaryEntry.getKey() + "_" + type.name();
                        BufferedImage base = loadBlockBase(type.name());
                        // Base and overlays are all produced at 16x16, which keeps compose's
                        // per-pixel reads of each overlay within bounds whatever size the vanilla
                        // base has.
                        savePng(blockDir.resolve(id + ".png"), compose(
                            resize(base, 16, 16),
                            overlayTexture(primary, 16, 16, 0.45f),
                            overlayTexture(loadMaterial(secondaryEntry.getKey()), 16, 16, 0.45f)
                        ));
                    }
                }
            } else {
                // Single-material block types use one 0.45 material overlay over the scaled base.
                for (Map.Entry<String, DeferredItem<Item>> matEntry : ModItems.CRAZY_ITEMS.get(type.name()).entrySet()) {
                    String id = matEntry.getKey() + "_" + type.name();
                    BufferedImage base = loadBlockBase(type.name());
                    savePng(blockDir.resolve(id + ".png"), compose(
                        resize(base, 16, 16),
                        overlayTexture(loadMaterial(matEntry.getKey()), 16, 16, 0.45f)
                    ));
                    // Doors also get an item-form texture
                    if (type.name().equals("door")) {
                        // The item-form door starts from the vanilla door icon instead of the
                        // block base. The overlay is built at 16x16, so that icon must be no
                        // larger than 16 pixels on either side for compose to read within bounds.
                        savePng(itemDir.resolve(id + ".png"), compose(
                            loadVanilla("assets/minecraft/textures/item/oak_door.png"),
                            overlayTexture(loadMaterial(matEntry.getKey()), 16, 16, 0.45f)
                        ));
                    }
                }
            }
        }

        // Entity bases are loaded once and shared by every material. Overlays are sized to the
        // whole entity sheet, so the small material texture is tiled across all of it.
        BufferedImage boatBase = loadVanilla("assets/minecraft/textures/entity/boat/oak.png");
        BufferedImage minecartBase = loadVanilla("assets/minecraft/textures/entity/minecart.png");
        // Each catalog material gets a boat skin, a minecart skin and both armor equipment layers,
        // saved under the material's name.
        for (ModItems.CrazyMaterial mat : ModItems.CRAZY_MATERIALS) {
            BufferedImage overlayBoat = overlayTexture(loadMaterial(mat.name()), boatBase.getWidth(), boatBase.getHeight(), 0.42f);
            BufferedImage overlayCart = overlayTexture(loadMaterial(mat.name()), minecartBase.getWidth(), minecartBase.getHeight(), 0.42f);
            savePng(entityDir.resolve("boat").resolve(mat.name() + ".png"), compose(boatBase, overlayBoat));
            savePng(entityDir.resolve("minecart").resolve(mat.name() + ".png"), compose(minecartBase, overlayCart));
            saveArmorEquipmentTextures(entityDir, mat.name(), loadMaterial(mat.name()), MAT_COLOR.get(mat.name()));
        }
        // rotten_flesh equipment layers use the same fixed colour and vanilla texture that
        // materialColor and materialTexture give for it, keeping worn armor consistent with the
        // icons.
        saveArmorEquipmentTextures(entityDir, "rotten_flesh", loadVanilla("assets/minecraft/textures/item/rotten_flesh.png"), new int[] {115, 92, 72});
    }

    /**
     * Recolours base with a fixed tint and tiles overlay at 0.35 alpha over it, sized to the base.
     */
    private static void saveFixedFlatTexture(Path path, BufferedImage base, BufferedImage overlay, int[] tintColor) throws IOException {
        savePng(path, compose(
            tint(base, tintColor),
            overlayTexture(overlay, base.getWidth(), base.getHeight(), 0.35f)
        ));
    }

    /**
     * Same layering as the armor branch of the single-material pass, but colour and pattern come
     * through materialColor and materialTexture, so names outside the main maps can be handled.
     */
    private static void saveFixedArmorTexture(Path path, String armorType, String materialName) throws IOException {
        BufferedImage base = loadVanilla(ITEM_BASE.get(armorType));
        savePng(path, compose(
            tint(base, materialColor(materialName)),
            overlayTexture(materialTexture(materialName), base.getWidth(), base.getHeight(), 0.22f),
            loadVanilla(ARMOR_ITEM_OVERLAY.get(armorType))
        ));
    }

    /**
     * Writes both equipment layers for one asset name with a faint 0.18 material pattern. Both
     * bases are loaded on each call, so one call per material reads them twice plus both overlays.
     */
    private static void saveArmorEquipmentTextures(Path entityDir, String assetName, BufferedImage materialTexture, int[] color) throws IOException {
        BufferedImage humanoidBase = loadVanilla(ARMOR_EQUIPMENT_BASE);
        BufferedImage leggingsBase = loadVanilla(LEGGINGS_EQUIPMENT_BASE);
        savePng(entityDir.resolve("equipment").resolve("humanoid").resolve(assetName + ".png"), compose(
            tint(humanoidBase, color),
            overlayTexture(materialTexture, humanoidBase.getWidth(), humanoidBase.getHeight(), 0.18f),
            loadVanilla(ARMOR_EQUIPMENT_OVERLAY)
        ));
        savePng(entityDir.resolve("equipment").resolve("humanoid_leggings").resolve(assetName + ".png"), compose(
            tint(leggingsBase, color),
            overlayTexture(materialTexture, leggingsBase.getWidth(), leggingsBase.getHeight(), 0.18f),
            loadVanilla(LEGGINGS_EQUIPMENT_OVERLAY)
        ));
    }

    /**
     * Adds rotten_flesh, which is absent from MATERIAL_BASE; any other name goes through the
     * normal material lookup.
     */
    private static BufferedImage materialTexture(String materialName) {
        if (materialName.equals("rotten_flesh")) {
            return loadVanilla("assets/minecraft/textures/item/rotten_flesh.png");
        }
        return loadMaterial(materialName);
    }

    /**
     * Adds the fixed rotten_flesh colour; any other name returns the MAT_COLOR entry, which is
     * null for names not in that map.
     */
    private static int[] materialColor(String materialName) {
        if (materialName.equals("rotten_flesh")) {
            return new int[] {115, 92, 72};
        }
        return MAT_COLOR.get(materialName);
    }

    /**
     * A name not in MATERIAL_BASE yields a null path and therefore loadVanilla's white 16x16
     * fallback.
     */
    private static BufferedImage loadMaterial(String material) {
        return loadVanilla(MATERIAL_BASE.get(material));
    }

    /**
     * Types without an entry in BLOCK_BASE use the gold block texture as their base.
     */
    private static BufferedImage loadBlockBase(String typeName) {
        return loadVanilla(BLOCK_BASE.getOrDefault(typeName, "assets/minecraft/textures/block/gold_block.png"));
    }

    /**
     * Reads an image from the classpath, where the game's own assets are found by this path. A
     * null path, a missing resource, a format ImageIO cannot decode (read returns null) or a read
     * error all fall through to the fallback. The fallback is a fresh opaque white 16x16 image, so
     * tinting it yields a flat square in the tint colour.
     */
    private static BufferedImage loadVanilla(String classpathPath) {
        if (classpathPath != null) {
            try (InputStream is = RuntimeTexturePackGenerator.class.getClassLoader().getResourceAsStream(classpathPath)) {
                if (is != null) {
                    BufferedImage image = ImageIO.read(is);
                    if (image != null) return image;
                }
            } catch (IOException ignored) {
            }
        }
        // Fallback for missing paths or unreadable resources: plain white 16x16 image.
        BufferedImage fallback = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                fallback.setRGB(x, y, 0xFFFFFFFF);
        return fallback;
    }

    /**
     * Creates missing parent folders first, which is what lets the generator write into folders
     * that deleteRecursively just removed. Files.newOutputStream truncates any existing file.
     */
    private static void savePng(Path path, BufferedImage image) throws IOException {
        Files.createDirectories(path.getParent());
        try (OutputStream output = Files.newOutputStream(path)) {
            ImageIO.write(image, "png", output);
        }
    }

    /**
     * Nearest-neighbour scaling by integer division. Example: a 32-pixel-wide source scaled to 16
     * maps x=5 to source column 10; scaling 8 up to 16 maps both x=6 and x=7 to column 3.
     */
    private static BufferedImage resize(BufferedImage src, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = x * src.getWidth() / width;
                int sy = y * src.getHeight() / height;
                out.setRGB(x, y, src.getRGB(sx, sy));
            }
        }
        return out;
    }

    /**
     * Replaces each pixel's colour with the tint scaled by that pixel's luminance, using the
     * 0.299/0.587/0.114 weights, and keeps its alpha. Shading survives while hue comes from the
     * tint. Example: a grey (128,128,128) pixel has luminance about 0.502, so the tint
     * {90,235,255} gives (45,117,128).
     */
    private static BufferedImage tint(BufferedImage src, int[] color) {
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = src.getRGB(x, y);
                int a = (argb >> 24) & 0xFF;
                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;
                double lum = (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
                int nr = Math.min(255, (int) (color[0] * lum));
                int ng = Math.min(255, (int) (color[1] * lum));
                int nb = Math.min(255, (int) (color[2] * lum));
                out.setRGB(x, y, (a << 24) | (nr << 16) | (ng << 8) | nb);
            }
        }
        return out;
    }

    /**
     * Linear mix of two RGB triples with weight wa on a, truncated toward zero. Example:
     * a={90,235,255}, b={139,90,43}, wa=0.65 gives 58.5+48.65=107.15, so red is 107. Both arrays
     * must hold at least three entries.
     */
    private static int[] blend(int[] a, int[] b, double wa) {
        double wb = 1.0 - wa;
        return new int[] {
            (int) (a[0] * wa + b[0] * wb),
            (int) (a[1] * wa + b[1] * wb),
            (int) (a[2] * wa + b[2] * wb)
        };
    }

    /**
     * Produces a width by height image by tiling src with modulo indexing and multiplying each
     * pixel's alpha by alphaScale. Example: a 16-pixel source over a 64-pixel target maps x=20 to
     * column 4, and an opaque pixel at 0.45 ends with alpha round(114.75)=115. Pixels already
     * transparent stay transparent.
     */
    private static BufferedImage overlayTexture(BufferedImage src, int width, int height, float alphaScale) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = src.getRGB(x % src.getWidth(), y % src.getHeight());
                int a = Math.min(255, Math.round(((argb >>> 24) & 0xFF) * alphaScale));
                out.setRGB(x, y, (argb & 0x00FFFFFF) | (a << 24));
            }
        }
        return out;
    }

    /**
     * Alpha-composites any number of overlay images onto base, in order.
     * The first overlay is placed directly on top of base, subsequent overlays on top of that.
     */
    private static BufferedImage compose(BufferedImage base, BufferedImage... overlays) {
        // The output takes the base's size, so every overlay must be at least that large or getRGB
        // reads out of bounds. Overlays are applied per pixel in argument order, each over the
        // running result.
        int w = base.getWidth();
        int h = base.getHeight();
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

    /** Standard over-compositing: src over dst. */
    private static int alphaBlend(int dst, int src) {
        float srcA = ((src >>> 24) & 0xFF) / 255.0f;
        float dstA = ((dst >>> 24) & 0xFF) / 255.0f;
        float outA = srcA + dstA * (1.0f - srcA);
        // Both inputs fully transparent: return transparent black rather than divide by zero.
        if (outA <= 0.0f) return 0;

        int srcR = (src >>> 16) & 0xFF, srcG = (src >>> 8) & 0xFF, srcB = src & 0xFF;
        int dstR = (dst >>> 16) & 0xFF, dstG = (dst >>> 8) & 0xFF, dstB = dst & 0xFF;

        // Dividing by outA turns the premultiplied sum back into straight colour, which is the
        // form setRGB expects for these ARGB images.
        int outR = Math.round((srcR * srcA + dstR * dstA * (1.0f - srcA)) / outA);
        int outG = Math.round((srcG * srcA + dstG * dstA * (1.0f - srcA)) / outA);
        int outB = Math.round((srcB * srcA + dstB * dstA * (1.0f - srcA)) / outA);
        int outAi = Math.round(outA * 255.0f);

        return (outAi << 24) | (outR << 16) | (outG << 8) | outB;
    }

    /**
     * Selects the armor branch of the single-material pass; the four names match the armor keys in
     * ITEM_BASE and ARMOR_ITEM_OVERLAY.
     */
    private static boolean isArmorType(String typeName) {
        return typeName.equals("helmet") || typeName.equals("chestplate")
            || typeName.equals("leggings") || typeName.equals("boots");
    }

    /**
     * Returns quietly when the folder does not exist, as on a first run.
     */
    private static void deleteRecursively(Path path) throws IOException {
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> stream = Files.walk(path)) {
            // Reverse path order puts every child before its parent, so each folder is already
            // empty when it is deleted. A failure is rethrown unchecked because the lambda cannot
            // throw IOException.
            stream.sorted(Comparator.reverseOrder()).forEach(entry -> {
                try {
                    Files.deleteIfExists(entry);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }
}
