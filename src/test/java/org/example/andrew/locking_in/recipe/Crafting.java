/*
 * Shared helpers for the recipe tests. They load the mod, read recipe JSON the way a data pack's
 * is read, build 3x3 crafting grids from a letter pattern, look up mod items and materials, and
 * assert match and assembly results. Every helper that reads JSON loads the mod first, because the
 * recipe types and item ids must be registered before `RecipeManager.fromJson` can resolve them.
 */
package org.example.andrew.locking_in.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.Locking_in;
import org.example.andrew.locking_in.ModItems;

import launcher.Launcher;

/** The loaded mod, its recipes read from JSON as a data pack's are, and 3x3 crafting grids. */
final class Crafting {
    private Crafting() {}

    static JsonObject json(String json) {
        Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out);
        // Gson's `parseString` parses leniently, which lets the tests write JSON with single
        // quotes.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static CraftingRecipe load(String json) {
        // The cast fails with `ClassCastException` if the JSON describes a recipe that is not a
        // crafting recipe.
        return (CraftingRecipe) RecipeManager.fromJson(json(json));
    }

    /** Three rows of three cells split by '/', each letter standing for the item after it in {@code key}. */
    static CraftingInput grid(String rows, Object... key) {
        List<ItemStack> items = new ArrayList<>();
        // With the slashes removed, the nine characters fill the grid row by row. Any letter not
        // found in `key` (a space, for example) gives an empty cell.
        for (char cell : rows.replace("/", "").toCharArray()) {
            ItemLike item = null;
            // `key` alternates letters and items. The letters must be `char`s, so that boxing
            // makes `Character.equals` match. If a letter appears twice, the later pair wins.
            for (int i = 0; i < key.length; i += 2) {
                if (key[i].equals(cell)) item = (ItemLike) key[i + 1];
            }
            items.add(item == null ? ItemStack.EMPTY : new ItemStack(item));
        }
        return CraftingInput.of(3, 3, items);
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Locking_in.MODID, id));
    }

    static ModItems.CrazyMaterial material(String name) {
        // Takes the first material with that name and throws `NoSuchElementException` when none
        // has it.
        return ModItems.CRAZY_MATERIALS.stream().filter(m -> m.name().equals(name)).findFirst().orElseThrow();
    }

    static void assertCrafts(CraftingRecipe recipe, CraftingInput grid, String id, int count) {
        // Both calls get a null level. The recipes checked here must not need one.
        assertTrue(recipe.matches(grid, null), id);
        ItemStack result = recipe.assemble(grid, null);
        assertEquals(item(id), result.getItem());
        assertEquals(count, result.getCount());
    }

    static void assertNoMatch(CraftingRecipe recipe, CraftingInput grid) {
        assertFalse(recipe.matches(grid, null));
    }
}
