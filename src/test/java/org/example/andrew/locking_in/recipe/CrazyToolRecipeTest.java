/*
 * Checks the `crazy_tool` recipes and the vanilla-tier recipes written by `ModRecipeProvider`. The
 * first test loads pickaxe and axe recipes from JSON. It checks that dirt heads on sticks craft,
 * in both axe orientations, while iron, gold and diamond heads and a misplaced stick do not. The
 * second test runs the provider into a temporary directory and reads back the sword and shovel
 * any-handle recipes for each vanilla tier. A sword column must not count as a shovel, while a
 * head over two bones in the left column must craft the vanilla shovel.
 */
package org.example.andrew.locking_in.recipe;

import static org.example.andrew.locking_in.recipe.Crafting.assertCrafts;
import static org.example.andrew.locking_in.recipe.Crafting.assertNoMatch;
import static org.example.andrew.locking_in.recipe.Crafting.grid;
import static org.example.andrew.locking_in.recipe.Crafting.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.datagen.ModRecipeProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import launcher.Launcher;

class CrazyToolRecipeTest {
    @Test
    void toolsAreCraftedFromAnyHeadAndHandleButVanillaHeads() {
        CraftingRecipe pickaxe = load("{'type': 'all_materials_allowed:crazy_tool', 'tool_type': 'pickaxe'}");
        CraftingRecipe axe = load("{'type': 'all_materials_allowed:crazy_tool', 'tool_type': 'axe'}");

        assertCrafts(pickaxe, grid("DDD/ S / S ", 'D', Items.DIRT, 'S', Items.STICK), "dirt_stick_pickaxe", 1);
        // The axe matches in both of these orientations, the head on the left and the mirror image
        // on the right.
        assertCrafts(axe, grid("DD /DS / S ", 'D', Items.DIRT, 'S', Items.STICK), "dirt_stick_axe", 1);
        assertCrafts(axe, grid(" DD/ SD/ S ", 'D', Items.DIRT, 'S', Items.STICK), "dirt_stick_axe", 1);
        // Heads of these items are refused, even in an otherwise valid pickaxe shape.
        for (Item vanillaHead : List.of(Items.IRON_INGOT, Items.GOLD_INGOT, Items.DIAMOND)) {
            assertNoMatch(pickaxe, grid("HHH/ S / S ", 'H', vanillaHead, 'S', Items.STICK));
        }
        // Moving the bottom stick one cell left breaks the shape.
        assertNoMatch(pickaxe, grid("DDD/ S /S  ", 'D', Items.DIRT, 'S', Items.STICK));
        // A pickaxe head is not an axe.
        assertNoMatch(axe, grid("DDD/ S / S ", 'D', Items.DIRT, 'S', Items.STICK));
    }

    @Test
    void aVanillaSwordColumnIsNoAnyHandleShovel(@TempDir Path out) throws IOException {
        // The mod has to be loaded before the provider runs, so its items and recipe types are
        // registered.
        Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
        // The provider gets an empty anonymous lookup and no cache. `join` blocks until the run
        // finishes, so the files read below are on disk.
        new ModRecipeProvider(new PackOutput(out), CompletableFuture.completedFuture(new HolderLookup.Provider() {}))
                .run(CachedOutput.NO_CACHE).join();
        // The recipe ids use `golden`, while the head item is the gold ingot.
        for (Map.Entry<String, Item> tier : Map.of("iron", Items.IRON_INGOT, "golden", Items.GOLD_INGOT, "diamond", Items.DIAMOND).entrySet()) {
            CraftingRecipe sword = written(out, tier.getKey() + "_sword_any_handle");
            CraftingRecipe shovel = written(out, tier.getKey() + "_shovel_any_handle");
            // Two metal over a stick in the middle column, the vanilla sword shape.
            CraftingInput swordColumn = grid(" M / M / S ", 'M', tier.getValue(), 'S', Items.STICK);
            assertTrue(sword.matches(swordColumn, null), tier.getKey());
            assertNoMatch(shovel, swordColumn);

            // A shovel in the left column with bones as its handle. A shovel recipe that takes any
            // handle must match it.
            CraftingInput boneShovel = grid("M  /B  /B  ", 'M', tier.getValue(), 'B', Items.BONE);
            assertTrue(shovel.matches(boneShovel, null), tier.getKey());
            // The result is the vanilla tool, for example `iron_shovel`.
            assertEquals(tier.getKey() + "_shovel", BuiltInRegistries.ITEM.getKey(shovel.assemble(boneShovel, null).getItem()).getPath());
        }
    }

    private static CraftingRecipe written(Path out, String id) throws IOException {
        // Generated recipes sit under `data/all_materials_allowed/recipe/` in the output root, and
        // `load` parses them as the JSON tests do.
        return load(Files.readString(out.resolve("data/all_materials_allowed/recipe/" + id + ".json")));
    }
}
