/*
 * Data generator that writes two JSON files for each bed item in the two-material bed table. For
 * each primary material it works out a vanilla bed colour and a particle texture. For each
 * secondary material it builds the id "<primary>_<secondary>_bed" and writes two files: an item
 * definition that draws a bed of that colour through the special bed model, and an item model that
 * inherits the template bed and sets the particle. Writes go through CachedOutput with a SHA-1
 * hash. An IOException ends the whole run as a failed future.
 */
package org.example.andrew.locking_in.datagen;

import com.google.common.hash.Hashing;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

import org.example.andrew.locking_in.ModItems;

public class ModBedItemModelProvider implements DataProvider {

    /**
     * Output root from which run creates its per-type path providers.
     */
    private final PackOutput output;

    /**
     * Maps a primary material to a block texture used only as the bed's particle. Several
     * materials share one texture, and missing keys fall back to white wool at the lookup.
     */
    private static final Map<String, String> BLOCK_TEXTURE =
            Map.ofEntries(
                    Map.entry("stick",            "minecraft:block/oak_planks"),
                    Map.entry("dirt",             "minecraft:block/dirt"),
                    Map.entry("sand",             "minecraft:block/sand"),
                    Map.entry("sandstone",        "minecraft:block/sandstone"),
                    Map.entry("string",           "minecraft:block/white_wool"),
                    Map.entry("flint",            "minecraft:block/gravel"),
                    Map.entry("wool",             "minecraft:block/white_wool"),
                    Map.entry("crying_obsidian",  "minecraft:block/crying_obsidian"),
                    Map.entry("glowstone",        "minecraft:block/glowstone"),
                    Map.entry("carrot",           "minecraft:block/dirt"),
                    Map.entry("gold_nugget",      "minecraft:block/gold_block"),
                    Map.entry("wheat",            "minecraft:block/hay_block_top"),
                    Map.entry("gravel",           "minecraft:block/gravel"),
                    Map.entry("apple",            "minecraft:block/red_terracotta"),
                    Map.entry("diamond",          "minecraft:block/diamond_block"),
                    Map.entry("iron_ingot",       "minecraft:block/iron_block"),
                    Map.entry("iron_nugget",      "minecraft:block/iron_block"),
                    Map.entry("gold_ingot",       "minecraft:block/gold_block"),
                    Map.entry("emerald",          "minecraft:block/emerald_block"),
                    Map.entry("potato",           "minecraft:block/brown_terracotta"),
                    Map.entry("blackstone",       "minecraft:block/blackstone"),
                    Map.entry("obsidian",         "minecraft:block/obsidian"),
                    Map.entry("oak_leaves",       "minecraft:block/oak_leaves"),
                    Map.entry("chain",            "minecraft:block/iron_chain"),
                    Map.entry("iron_chain",       "minecraft:block/iron_chain"),
                    Map.entry("gilded_blackstone","minecraft:block/gilded_blackstone"),
                    Map.entry("bone_block",       "minecraft:block/bone_block_side"),
                    Map.entry("saddle",           "minecraft:block/brown_terracotta"),
                    Map.entry("white_wool",       "minecraft:block/white_wool"),
                    Map.entry("light_gray_wool",  "minecraft:block/light_gray_wool"),
                    Map.entry("gray_wool",        "minecraft:block/gray_wool"),
                    Map.entry("black_wool",       "minecraft:block/black_wool"),
                    Map.entry("brown_wool",       "minecraft:block/brown_wool"),
                    Map.entry("red_wool",         "minecraft:block/red_wool"),
                    Map.entry("orange_wool",      "minecraft:block/orange_wool"),
                    Map.entry("yellow_wool",      "minecraft:block/yellow_wool"),
                    Map.entry("lime_wool",        "minecraft:block/lime_wool"),
                    Map.entry("green_wool",       "minecraft:block/green_wool"),
                    Map.entry("cyan_wool",        "minecraft:block/cyan_wool"),
                    Map.entry("light_blue_wool",  "minecraft:block/light_blue_wool"),
                    Map.entry("blue_wool",        "minecraft:block/blue_wool"),
                    Map.entry("purple_wool",      "minecraft:block/purple_wool"),
                    Map.entry("magenta_wool",     "minecraft:block/magenta_wool"),
                    Map.entry("pink_wool",        "minecraft:block/pink_wool"),
                    Map.entry("oak_sapling",      "minecraft:block/oak_leaves"),
                    Map.entry("birch_sapling",    "minecraft:block/birch_leaves"),
                    Map.entry("spruce_sapling",   "minecraft:block/spruce_leaves"),
                    Map.entry("acacia_sapling",   "minecraft:block/acacia_leaves"),
                    Map.entry("brown_mushroom",   "minecraft:block/brown_mushroom"),
                    Map.entry("red_mushroom",     "minecraft:block/red_mushroom"),
                    Map.entry("short_grass",      "minecraft:block/short_grass"),
                    Map.entry("fern",             "minecraft:block/fern"),
                    Map.entry("kelp",             "minecraft:block/kelp"),
                    Map.entry("hay_bale",         "minecraft:block/hay_block_top"),
                    Map.entry("cobweb",           "minecraft:block/cobweb"),
                    Map.entry("shroomlight",      "minecraft:block/shroomlight"),
                    Map.entry("magma_block",      "minecraft:block/magma"),
                    Map.entry("fire_charge",      "minecraft:block/magma"),
                    Map.entry("poisonous_potato", "minecraft:block/purple_wool"),
                    Map.entry("golden_apple",     "minecraft:block/gold_block"),
                    Map.entry("enchanted_golden_apple","minecraft:block/gilded_blackstone"),
                    Map.entry("beef",             "minecraft:block/red_terracotta"),
                    Map.entry("steak",            "minecraft:block/brown_terracotta"),
                    Map.entry("porkchop",         "minecraft:block/pink_wool"),
                    Map.entry("cooked_porkchop",  "minecraft:block/brown_terracotta"),
                    Map.entry("mutton",           "minecraft:block/red_wool"),
                    Map.entry("cooked_mutton",    "minecraft:block/brown_terracotta"),
                    Map.entry("chicken",          "minecraft:block/white_wool"),
                    Map.entry("cooked_chicken",   "minecraft:block/yellow_wool"),
                    Map.entry("cod",              "minecraft:block/blue_wool"),
                    Map.entry("cooked_cod",       "minecraft:block/light_gray_wool"),
                    Map.entry("salmon",           "minecraft:block/red_wool"),
                    Map.entry("cooked_salmon",    "minecraft:block/orange_wool"),
                    Map.entry("spider_eye",       "minecraft:block/red_wool"),
                    Map.entry("bone",             "minecraft:block/bone_block_side"),
                    Map.entry("quartz",           "minecraft:block/quartz_block_top"),
                    Map.entry("lapis",            "minecraft:block/lapis_block"),
                    Map.entry("snowball",         "minecraft:block/snow"),
                    Map.entry("leather",          "minecraft:block/brown_terracotta"),
                    Map.entry("nether_wart",      "minecraft:block/nether_wart_block"),
                    Map.entry("gunpowder",        "minecraft:block/gray_concrete")
            );

    public ModBedItemModelProvider(PackOutput output) {
        this.output = output;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cachedOutput) {
        // items/ holds item definitions, which say which model to draw.
        PackOutput.PathProvider itemPath  = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        // models/item holds the classic item models that those definitions name as their base.
        PackOutput.PathProvider modelPath = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models/item");

        try {
            // Walks the bed table from primary to secondary to item. Only the keys are used to
            // name files; the DeferredItem values are never read. If get returns null for "bed",
            // the entrySet call throws here.
            for (Map.Entry<String, Map<String, DeferredItem<Item>>> primaryEntry : ModItems.CRAZY_ITEMS_2MAT.get("bed").entrySet()) {
                String primaryMat  = primaryEntry.getKey();
                // Colour and particle depend only on the primary material, so they are computed
                // once per outer iteration.
                String bedColor    = getBedColorName(primaryMat);
                // For example "flint" gives minecraft:block/gravel, and a material missing from
                // the table gives white wool.
                String particle    = BLOCK_TEXTURE.getOrDefault(primaryMat, "minecraft:block/white_wool");

                for (Map.Entry<String, DeferredItem<Item>> secondaryEntry : primaryEntry.getValue().entrySet()) {
                    // For example, primary "iron_ingot" with secondary "stick" gives
                    // "iron_ingot_stick_bed".
                    String id = primaryMat + "_" + secondaryEntry.getKey() + "_bed";

                    // The item definition renders the vanilla bed special model in the derived
                    // colour, for example "minecraft:red" for apple, and names this mod's
                    // item/<id> model as its base.
                    write(cachedOutput,
                          itemPath.file(Identifier.fromNamespaceAndPath("all_materials_allowed", id), "json"),
                          """
                          {
                            "model": {
                              "type": "minecraft:special",
                              "base": "%s:item/%s",
                              "model": {
                                "type": "minecraft:bed",
                                "texture": "minecraft:%s"
                              }
                            }
                          }
                          """.formatted("all_materials_allowed", id, bedColor));

                    // The item/<id> model that the definition above names as its base; it only
                    // inherits template_bed and sets the particle from BLOCK_TEXTURE.
                    write(cachedOutput,
                          modelPath.file(Identifier.fromNamespaceAndPath("all_materials_allowed", id), "json"),
                          """
                          {
                            "parent": "minecraft:item/template_bed",
                            "textures": {
                              "particle": "%s"
                            }
                          }
                          """.formatted(particle));
                }
            }
        } catch (IOException e) {
            // The first failed write stops generation and reports the error through the future.
            return CompletableFuture.failedFuture(e);
        }

        // Every write is done synchronously above, so the future is returned already complete.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        // Name reported for this provider when the data generator runs it.
        return "Bed Item Models";
    }

    private static void write(CachedOutput cachedOutput, Path path, String contents) throws IOException {
        // Encodes the JSON text as UTF-8 so that the hash and the written bytes are exactly the
        // same data.
        byte[] bytes = contents.getBytes(StandardCharsets.UTF_8);
        // The cache compares this SHA-1 with the previous run's hash to decide whether the file
        // needs rewriting.
        cachedOutput.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
    }

    /**
     * Maps a primary material to a vanilla bed color name; unknown materials fall to white.
     */
    private static String getBedColorName(String primaryMatName) {
        // Picks a colour by rough likeness to the material, for example "emerald" gives green and
        // "lapis" gives blue. The result becomes the bed texture name in the item definition.
        return switch (primaryMatName) {
            // A repeated label across cases would not compile, so each listed material maps to
            // exactly one colour.
            case "white_wool", "wool", "string", "bone_block", "snowball", "cobweb" -> "white";
            case "light_gray_wool", "iron_ingot", "iron_nugget", "chain", "iron_chain" -> "light_gray";
            case "gray_wool", "flint", "gravel", "fern", "gunpowder" -> "gray";
            case "black_wool", "blackstone", "obsidian", "nether_wart" -> "black";
            // Beef, pork and mutton, raw or cooked, are brown. Chicken and salmon go to red, and
            // cooked salmon goes to orange.
            case "brown_wool", "dirt", "potato", "saddle", "beef", "steak", "porkchop", "cooked_porkchop",
                    "mutton", "cooked_mutton", "brown_mushroom", "leather" -> "brown";
            case "red_wool", "apple", "red_mushroom", "spider_eye", "chicken", "cooked_chicken", "salmon" -> "red";
            // Carrot is orange here although its particle is dirt, because colour and particle
            // come from separate tables.
            case "orange_wool", "carrot", "sand", "magma_block", "fire_charge", "cooked_salmon" -> "orange";
            // Stick is yellow although its particle is oak planks; the two tables need not agree.
            case "yellow_wool", "stick", "sandstone", "gilded_blackstone", "gold_nugget", "gold_ingot", "glowstone", "wheat", "hay_bale", "golden_apple", "enchanted_golden_apple" -> "yellow";
            // Lime wool maps to green, so no case in this switch produces a lime bed.
            case "green_wool", "emerald", "oak_leaves", "lime_wool", "oak_sapling", "birch_sapling", "spruce_sapling", "acacia_sapling", "kelp" -> "green";
            case "pink_wool" -> "pink";
            case "purple_wool", "crying_obsidian", "poisonous_potato" -> "purple";
            case "cyan_wool" -> "cyan";
            case "light_blue_wool", "diamond" -> "light_blue";
            // Cod, raw or cooked, is blue, while cooked cod's particle is light gray wool.
            case "blue_wool", "lapis", "cod", "cooked_cod" -> "blue";
            case "magenta_wool" -> "magenta";
            // Unlisted materials get white. That includes BLOCK_TEXTURE keys with no case here,
            // such as "quartz", so both tables have to be edited together to keep colour and
            // particle in step.
            default -> "white";
        };
    }
}
