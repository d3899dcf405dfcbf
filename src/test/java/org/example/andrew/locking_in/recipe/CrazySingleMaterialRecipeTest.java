/*
 * Builds `crazy_single_material` recipes from JSON for several recipe types and categories. It
 * checks that each shape crafts the item named after its material, in the right count, and that
 * one type's shape does not match another type's recipe.
 */
package org.example.andrew.locking_in.recipe;

import static org.example.andrew.locking_in.recipe.Crafting.assertCrafts;
import static org.example.andrew.locking_in.recipe.Crafting.assertNoMatch;
import static org.example.andrew.locking_in.recipe.Crafting.grid;
import static org.example.andrew.locking_in.recipe.Crafting.load;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.junit.jupiter.api.Test;

class CrazySingleMaterialRecipeTest {
    static CraftingRecipe recipe(String type, String category) {
        return load("{'type': 'all_materials_allowed:crazy_single_material', 'recipe_type': '" + type + "', 'category': '" + category + "'}");
    }

    @Test
    void oneMaterialShapesMakeTheMaterialsItem() {
        CraftingRecipe bucket = recipe("bucket", "misc");
        CraftingRecipe bowl = recipe("bowl", "misc");

        assertCrafts(bucket, grid("F F/ F /   ", 'F', Items.FLINT), "flint_bucket", 1);
        // The same flint V shape that makes a bucket is not a bowl.
        assertNoMatch(bowl, grid("F F/ F /   ", 'F', Items.FLINT));
        // The same V, one row lower and made of iron ingots, does not match the bucket recipe.
        assertNoMatch(bucket, grid("   /I I/ I ", 'I', Items.IRON_INGOT));
        // A bottom row of three dirt gives six `dirt_wood_slab`.
        assertCrafts(recipe("wood_slab", "building"), grid("   /   /DDD", 'D', Items.DIRT), "dirt_wood_slab", 6);
        // Red wool yields `wool_nether_bricks`, so the material name here is `wool`, not the
        // block's own id.
        assertCrafts(recipe("nether_bricks", "building"), grid(" WW/ WW/   ", 'W', Items.RED_WOOL), "wool_nether_bricks", 1);
    }
}
