/*
 * Loads the `bed_thing` recipe from JSON and checks its 3x3 shape. Eight beds and a stick surround
 * a centre, with planks top right and the bottom-right cell empty. Bed colour, plank kind and even
 * the mod's own bed items are accepted. The test also checks that the recipe's placement info and
 * display leave that last cell without an ingredient.
 */
package org.example.andrew.locking_in.recipe;

import static org.example.andrew.locking_in.recipe.Crafting.assertCrafts;
import static org.example.andrew.locking_in.recipe.Crafting.assertNoMatch;
import static org.example.andrew.locking_in.recipe.Crafting.grid;
import static org.example.andrew.locking_in.recipe.Crafting.item;
import static org.example.andrew.locking_in.recipe.Crafting.load;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

import org.junit.jupiter.api.Test;

class BedThingRecipeTest {
    @Test
    void bedsAroundAStickWithAPlankTopRightMakeTheBedThing() {
        CraftingRecipe recipe = load("{'type': 'all_materials_allowed:bed_thing'}");

        // Mixed bed colours and warped planks still match, so each bed cell accepts any bed and
        // the plank cell accepts any plank.
        assertCrafts(recipe, grid("RBP/BSB/BR ", 'R', Items.RED_BED, 'B', Items.BLACK_BED, 'P', Items.WARPED_PLANKS, 'S', Items.STICK),
                "bed_thing", 1);
        // The same pattern with the plank moved to the top left is rejected.
        assertNoMatch(recipe, grid("PBB/BSB/ BB", 'B', Items.WHITE_BED, 'P', Items.OAK_PLANKS, 'S', Items.STICK));
        // The mod's `dirt_stick_bed` fills a bed cell just as a vanilla bed does.
        assertCrafts(recipe, grid("BBP/CSB/BB ", 'B', Items.WHITE_BED, 'C', item("dirt_stick_bed"), 'P', Items.OAK_PLANKS, 'S', Items.STICK),
                "bed_thing", 1);

        // Cells are numbered row by row. The first eight map to ingredients 0 to 7, and the ninth
        // (bottom right) maps to -1, that is, no ingredient.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, -1), recipe.placementInfo().slotsToIngredientIndex());
        ShapedCraftingRecipeDisplay display = (ShapedCraftingRecipeDisplay) recipe.display().getFirst();
        assertEquals(9, display.ingredients().size());
        assertEquals(SlotDisplay.Empty.INSTANCE, display.ingredients().getLast());
        assertEquals(item("bed_thing"), ((SlotDisplay.ItemStackSlotDisplay) display.result()).stack().getItem());
    }
}
