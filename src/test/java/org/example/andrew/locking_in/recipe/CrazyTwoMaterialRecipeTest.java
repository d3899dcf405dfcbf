/*
 * Checks the two-material crafting recipe built from JSON for several recipe types. A grid holding
 * the type's shape in two materials crafts an item whose id joins the two material names and the
 * type. A grid with another shape, or with a pair the mod's rules leave off, finds no match.
 */
package org.example.andrew.locking_in.recipe;

import static org.example.andrew.locking_in.recipe.Crafting.assertCrafts;
import static org.example.andrew.locking_in.recipe.Crafting.assertNoMatch;
import static org.example.andrew.locking_in.recipe.Crafting.grid;
import static org.example.andrew.locking_in.recipe.Crafting.load;
import static org.example.andrew.locking_in.recipe.Crafting.material;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.example.andrew.locking_in.ModItems;
import org.junit.jupiter.api.Test;

class CrazyTwoMaterialRecipeTest {
    /**
     * Each call builds a fresh recipe through Crafting.load, with only recipe_type varying, so one
     * helper serves every type tested here.
     */
    static CraftingRecipe recipe(String type) {
        return load("{'type': 'all_materials_allowed:crazy_two_material', 'recipe_type': '" + type + "', 'category': 'misc'}");
    }

    @Test
    void twoMaterialShapesMakeThePairsItem() {
        CraftingRecipe flintSteel = recipe("flint_steel");
        CraftingRecipe goldenCarrot = recipe("golden_carrot");

        // In grid text, rows are split by '/', a space is an empty slot, and each letter stands
        // for the item that follows it.
        assertCrafts(recipe("bed"), grid("DDD/SSS/   ", 'D', Items.DIRT, 'S', Items.STICK), "dirt_stick_bed", 1);
        // The two items need not touch: far corners here and a single diagonal step below both
        // match and give the same id.
        assertCrafts(flintSteel, grid("S  /   /  W", 'S', Items.STICK, 'W', Items.BLACK_WOOL), "stick_black_wool_flint_steel", 1);
        assertCrafts(flintSteel, grid("   / W /S  ", 'S', Items.STICK, 'W', Items.BLACK_WOOL), "stick_black_wool_flint_steel", 1);
        assertNoMatch(flintSteel, grid("I  /  F/   ", 'I', Items.IRON_INGOT, 'F', Items.FLINT));
        assertNoMatch(flintSteel, grid("   /SS /   ", 'S', Items.STICK));
        // Both slots may hold one material, giving an id that names it twice.
        assertCrafts(flintSteel, grid("S  /   /  S", 'S', Items.STICK), "stick_stick_flint_steel", 1);
        assertCrafts(goldenCarrot, grid("SSS/SDS/SSS", 'S', Items.STICK, 'D', Items.DIRT), "stick_dirt_golden_carrot", 1);
        // Swapping ring and centre asks for dirt around a stick, a pair ModItemsRecipeRulesTest
        // shows off for golden_carrot, so nothing matches.
        assertNoMatch(goldenCarrot, grid("DDD/DSD/DDD", 'S', Items.STICK, 'D', Items.DIRT));
        // The dirt/stick square and its mirror are one collision group: the pair the mod enabled makes it.
        String coarseDirt = ModItems.isCrazyItem2MatRecipeEnabled(material("dirt"), material("stick"), "coarse_dirt")
                ? "dirt_stick_coarse_dirt" : "stick_dirt_coarse_dirt";
        // The checkered two-by-two yields 4 items.
        assertCrafts(recipe("coarse_dirt"), grid("DS /SD /   ", 'S', Items.STICK, 'D', Items.DIRT), coarseDirt, 4);
    }
}
