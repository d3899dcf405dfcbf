// Stand-in for the game's RecipeCategory: the recipe book tab a builder files a recipe under.
package net.minecraft.data.recipes;

import java.util.Locale;

/**
 * Lacks the game's BREWING.
 */
public enum RecipeCategory {
    BUILDING_BLOCKS, DECORATIONS, REDSTONE, TRANSPORTATION, TOOLS, COMBAT, FOOD, MISC;

    /** The folder of the recipe's unlock advancement, under advancement/recipes/. */
    public String getFolderName() { return name().toLowerCase(Locale.ROOT); }
}
