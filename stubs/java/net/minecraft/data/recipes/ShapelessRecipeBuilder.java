// Stand-in for the game's ShapelessRecipeBuilder: only the ingredient calls the mod names, which the mod never makes.
package net.minecraft.data.recipes;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder {
    /**
     * The ingredient is ignored; the game adds it.
     */
    public ShapelessRecipeBuilder requires(TagKey<Item> tag) { return this; }

    public ShapelessRecipeBuilder requires(ItemLike item) { return this; }
}
