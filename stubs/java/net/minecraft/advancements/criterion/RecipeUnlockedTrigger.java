// Stand-in for the game's RecipeUnlockedTrigger: the criterion "the player has this recipe".
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public final class RecipeUnlockedTrigger {
    private RecipeUnlockedTrigger() {}

    public static Criterion unlocked(ResourceKey<Recipe<?>> recipe) {
        // Conditions are kept as raw JSON here, whereas the game builds a typed trigger instance.
        JsonObject conditions = new JsonObject();
        conditions.addProperty("recipe", recipe.identifier().toString());
        return new Criterion("minecraft:recipe_unlocked", conditions);
    }
}
