package org.example.andrew.locking_in.recipe;

import static org.example.andrew.locking_in.recipe.Crafting.assertCrafts;
import static org.example.andrew.locking_in.recipe.Crafting.assertNoMatch;
import static org.example.andrew.locking_in.recipe.Crafting.grid;
import static org.example.andrew.locking_in.recipe.Crafting.load;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.junit.jupiter.api.Test;

class CrazyToolRecipeTest {
    @Test
    void toolsAreCraftedFromAnyHeadAndHandleButVanillaHeads() {
        CraftingRecipe pickaxe = load("{'type': 'all_materials_allowed:crazy_tool', 'tool_type': 'pickaxe'}");
        CraftingRecipe axe = load("{'type': 'all_materials_allowed:crazy_tool', 'tool_type': 'axe'}");

        assertCrafts(pickaxe, grid("DDD/ S / S ", 'D', Items.DIRT, 'S', Items.STICK), "dirt_stick_pickaxe", 1);
        assertCrafts(axe, grid("DD /DS / S ", 'D', Items.DIRT, 'S', Items.STICK), "dirt_stick_axe", 1);
        assertCrafts(axe, grid(" DD/ SD/ S ", 'D', Items.DIRT, 'S', Items.STICK), "dirt_stick_axe", 1);
        for (Item vanillaHead : List.of(Items.IRON_INGOT, Items.GOLD_INGOT, Items.DIAMOND)) {
            assertNoMatch(pickaxe, grid("HHH/ S / S ", 'H', vanillaHead, 'S', Items.STICK));
        }
        assertNoMatch(pickaxe, grid("DDD/ S /S  ", 'D', Items.DIRT, 'S', Items.STICK));
        assertNoMatch(axe, grid("DDD/ S / S ", 'D', Items.DIRT, 'S', Items.STICK));
    }
}
