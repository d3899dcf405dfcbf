// Stand-in for the game's AdvancementRewards: here only the recipes an advancement teaches.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public record AdvancementRewards(List<ResourceKey<Recipe<?>>> recipes) {
    public static final class Builder {
        private Builder() {}

        public static AdvancementRewards recipe(ResourceKey<Recipe<?>> recipe) {
            return new AdvancementRewards(List.of(recipe));
        }
    }
}
