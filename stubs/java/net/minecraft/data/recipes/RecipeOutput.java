// Stand-in for the game's RecipeOutput: takes each recipe a provider saves, with its unlock advancement.
package net.minecraft.data.recipes;

import org.jspecify.annotations.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public interface RecipeOutput {
    /**
     * Lacks the game's includeRootAdvancement.
     */
    void accept(ResourceKey<Recipe<?>> key, Recipe<?> recipe, @Nullable AdvancementHolder advancement);

    /** A new recipe advancement, with the recipes' root advancement as its parent. */
    Advancement.Builder advancement();
}
