/*
 * Pins down ModItems' rules for which crafted-item recipes are on. Recipes whose shape and
 * ingredients vanilla already uses are off. Where several candidate recipes share one grid shape,
 * exactly one of them stays on, or none when vanilla owns that shape for the material. The helpers
 * single and two ask the same rule checks the recipes use, looking materials up by name, and
 * winners counts how many of a shared shape's candidates are on. Other tests check the tool-handle
 * tag and which one-material grids ModItems treats as a competing two-ingredient shape.
 */
package org.example.andrew.locking_in.recipe;

import static org.example.andrew.locking_in.recipe.Crafting.grid;
import static org.example.andrew.locking_in.recipe.Crafting.json;
import static org.example.andrew.locking_in.recipe.Crafting.material;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.example.andrew.locking_in.ModItems;
import org.example.andrew.locking_in.ModItems.CrazyMaterial;
import org.example.andrew.locking_in.ModTags;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModItemsRecipeRulesTest {
    /**
     * Runs once before every test; the parsed result of the empty object is discarded, so only
     * what the call sets up on the way matters.
     */
    @BeforeAll
    static void load() {
        json("{}");
    }

    /**
     * Takes both the material and the recipe type by name, so a misspelt name fails in the lookup
     * rather than reading as a rule that is off.
     */
    static boolean single(String material, String type) {
        return ModItems.isCrazyItemRecipeEnabled(material(material), ModItems.crazyItemType(type));
    }

    /**
     * Order matters: the same two materials with primary and secondary swapped are a separate
     * candidate, as the coarse_dirt and flint_steel checks below show.
     */
    static boolean two(String primary, String secondary, String type) {
        return ModItems.isCrazyItem2MatRecipeEnabled(material(primary), material(secondary), type);
    }

    @Test
    void recipesThatVanillaHasAreOff() {
        assertFalse(single("iron_ingot", "bucket"));
        assertFalse(single("gold_ingot", "gold_block"));
        assertFalse(single("leather", "chestplate"));
        assertFalse(two("iron_ingot", "flint", "flint_steel"));
        assertFalse(two("flint", "iron_ingot", "flint_steel"));
        assertFalse(two("gravel", "dirt", "coarse_dirt"));
        // Vanilla's golden carrot is eight gold nuggets around a carrot, so neither ring type takes that shape.
        assertFalse(two("gold_nugget", "carrot", "golden_carrot"));
        assertFalse(two("gold_nugget", "carrot", "golden_apple"));
        assertFalse(two("gold_ingot", "apple", "golden_apple"));
        // Vanilla's iron bars, iron and diamond blocks, sandstone and snow blocks, carpet, and the data start's bread.
        assertFalse(single("iron_ingot", "iron_bars"));
        assertFalse(single("iron_ingot", "gold_block"));
        assertFalse(single("diamond", "gold_block"));
        assertFalse(single("sand", "crafting_table"));
        assertFalse(single("snowball", "wool_block"));
        assertFalse(single("wheat", "arrow"));
        // Wheat is off for arrow but on for wood_slab, so a rule covers one material in one shape,
        // not the material as a whole.
        assertTrue(single("wheat", "wood_slab"));
        assertFalse(single("red_wool", "pressure_plate"));
        // Unlike blackstone below, iron, gold and diamond heads are off on every handle in
        // CRAZY_MATERIALS, not only on sticks.
        for (CrazyMaterial handle : ModItems.CRAZY_MATERIALS) {
            for (String head : List.of("iron_ingot", "gold_ingot", "diamond")) {
                assertFalse(ModItems.isCrazyToolRecipeEnabled(material(head), handle, "sword"));
            }
        }
        assertTrue(ModItems.isCrazyToolRecipeEnabled(material("dirt"), material("iron_ingot"), "sword"));
        // A blackstone head on sticks is vanilla's stone tool; on anything else it is the mod's.
        assertFalse(ModItems.isCrazyToolRecipeEnabled(material("blackstone"), material("stick"), "pickaxe"));
        assertTrue(ModItems.isCrazyToolRecipeEnabled(material("blackstone"), material("bone"), "pickaxe"));
        assertFalse(single("dirt", "water_bucket"));
    }

    @Test
    void oneCandidateWinsEachSharedShape() {
        // Bucket and bowl share a shape; for flint, bucket is the one that stays on.
        assertTrue(single("flint", "bucket"));
        assertFalse(single("flint", "bowl"));
        // Vanilla's shape is off for every type that has it: 3 iron ingots make no bowl either.
        assertFalse(single("iron_ingot", "bowl"));
        List<String> vanillaNineOf = List.of("gold_ingot", "iron_ingot", "diamond", "emerald", "wheat", "bone", "gold_nugget", "iron_nugget", "lapis", "nether_wart");
        for (CrazyMaterial m : ModItems.CRAZY_MATERIALS) {
            // Iron ingot owns vanilla's bucket, and bowl is off everywhere, so iron gets 0
            // winners. Flint, for example, has bucket true and bowl false, giving 1.
            int expected = m.name().equals("iron_ingot") ? 0 : 1;
            assertEquals(expected, winners(single(m.name(), "bucket"), single(m.name(), "bowl")), m.name());
            assertEquals(expected, winners(single(m.name(), "boat"), single(m.name(), "minecart")), m.name());
            // These four candidates share the full-grid shape with both slots in one material. For
            // the ten materials in vanillaNineOf none is on; every other material has exactly one
            // on.
            assertEquals(vanillaNineOf.contains(m.name()) ? 0 : 1, winners(single(m.name(), "gold_block"), two(m.name(), m.name(), "respawn_anchor"),
                    two(m.name(), m.name(), "golden_carrot"), two(m.name(), m.name(), "golden_apple")), m.name());
        }
        // The dirt and stick square and its mirror are one shape, so only one of the two orders is
        // on.
        assertEquals(1, winners(two("dirt", "stick", "coarse_dirt"), two("stick", "dirt", "coarse_dirt")));
        // Four candidates, the stick and black wool pair in both orders for flint_steel and
        // eye_of_ender, share one shape; exactly one survives.
        assertEquals(1, winners(two("stick", "black_wool", "flint_steel"), two("black_wool", "stick", "flint_steel"),
                two("stick", "black_wool", "eye_of_ender"), two("black_wool", "stick", "eye_of_ender")));
        // For the same pair, the golden_apple ring stays on and the golden_carrot ring is off.
        assertTrue(two("dirt", "stick", "golden_apple"));
        assertFalse(two("dirt", "stick", "golden_carrot"));
    }

    /**
     * Counts the true arguments: winners(true, false, true) is 2, and no arguments give 0.
     */
    static int winners(boolean... enabled) {
        int count = 0;
        for (boolean on : enabled) count += on ? 1 : 0;
        return count;
    }

    @Test
    void everyMaterialsHeadButTheVanillaToolHeadsIsAToolHandle() {
        List<Item> vanillaHeads = List.of(Items.IRON_INGOT, Items.GOLD_INGOT, Items.DIAMOND);
        for (CrazyMaterial m : ModItems.CRAZY_MATERIALS) {
            assertEquals(!vanillaHeads.contains(m.headItem().asItem()), new ItemStack(m.headItem()).is(ModTags.TOOL_HANDLES), m.name());
        }
        // The tag also holds items outside the materials' heads, such as black wool, while coal
        // stays out.
        assertTrue(new ItemStack(Items.BLACK_WOOL).is(ModTags.TOOL_HANDLES));
        assertFalse(new ItemStack(Items.COAL).is(ModTags.TOOL_HANDLES));
    }

    @Test
    void twoItemsInAOneMaterialShapeAreLeftToThatShape() {
        // Two of one item in touching cells, whether stacked, side by side or diagonal, count as a
        // competing one-material shape.
        assertTrue(ModItems.hasCompetingTwoIngredientShapedRecipe(grid("   /  S/  S", 'S', Items.STICK)));
        assertTrue(ModItems.hasCompetingTwoIngredientShapedRecipe(grid("DD /   /   ", 'D', Items.DIRT)));
        assertTrue(ModItems.hasCompetingTwoIngredientShapedRecipe(grid("   / F /F  ", 'F', Items.FLINT)));
        assertTrue(ModItems.hasCompetingTwoIngredientShapedRecipe(grid("   /R  / R ", 'R', Items.RED_WOOL)));
        // Two different items, two sticks in far corners (the shape the two-material flint_steel
        // recipe crafts) and three sticks in a row are not competing two-item shapes.
        assertFalse(ModItems.hasCompetingTwoIngredientShapedRecipe(grid("SW /   /   ", 'S', Items.STICK, 'W', Items.BLACK_WOOL)));
        assertFalse(ModItems.hasCompetingTwoIngredientShapedRecipe(grid("S  /   /  S", 'S', Items.STICK)));
        assertFalse(ModItems.hasCompetingTwoIngredientShapedRecipe(grid("SSS/   /   ", 'S', Items.STICK)));
    }
}
