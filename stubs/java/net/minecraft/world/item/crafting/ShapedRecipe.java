// Stand-in for the game's ShapedRecipe: a crafting pattern; here only what its data file holds, as a data run writes it.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * @param key each symbol's ingredient as the data file holds it: an item id, or {@code #} and an item tag id
 */
public record ShapedRecipe(CraftingBookCategory category, List<String> pattern, Map<Character, String> key,
        ItemStack result, boolean showNotification) implements CraftingRecipe {

    @Override public boolean matches(CraftingInput input, Level level) { return false; }

    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return ItemStack.EMPTY; }

    @Override public RecipeSerializer<ShapedRecipe> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }

    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }

    /** Writes a shaped recipe's fields; reading shaped recipes is not part of the stand-in. */
    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        private static final MapCodec<ShapedRecipe> CODEC = new MapCodec<>() {
            @Override public ShapedRecipe decode(JsonObject json) { throw new UnsupportedOperationException("Shaped recipes are only written"); }

            @Override public void encode(ShapedRecipe recipe, JsonObject json) {
                json.addProperty("category", recipe.category().getSerializedName());
                JsonObject key = new JsonObject();
                recipe.key().forEach((symbol, ingredient) -> key.addProperty(String.valueOf(symbol), ingredient));
                json.add("key", key);
                JsonArray pattern = new JsonArray();
                recipe.pattern().forEach(pattern::add);
                json.add("pattern", pattern);
                JsonObject result = new JsonObject();
                result.addProperty("count", recipe.result().getCount());
                result.addProperty("id", BuiltInRegistries.ITEM.getKey(recipe.result().getItem()).toString());
                json.add("result", result);
                if (!recipe.showNotification()) json.addProperty("show_notification", false);
            }
        };

        @Override public MapCodec<ShapedRecipe> codec() { return CODEC; }

        @Override public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { throw new UnsupportedOperationException("No networking in the stand-in"); }
    }
}
