// Stand-in for the game's ShapedRecipe: a crafting pattern, read and written as its data file holds it, matched as it is or mirrored.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * @param key each symbol's ingredient as the data file holds it: an item id, or {@code #} and an item tag id
 */
public record ShapedRecipe(CraftingBookCategory category, List<String> pattern, Map<Character, String> key,
        ItemStack result, boolean showNotification) implements CraftingRecipe {

    /** The trimmed grid has the trimmed pattern's size, and each cell holds what its symbol takes, as drawn or mirrored. */
    @Override public boolean matches(CraftingInput input, Level level) {
        List<String> rows = trimmedPattern();
        if (input.width() != rows.getFirst().length() || input.height() != rows.size()) return false;
        return matches(input, rows, false) || matches(input, rows, true);
    }

    private boolean matches(CraftingInput input, List<String> rows, boolean mirrored) {
        for (int y = 0; y < input.height(); y++) {
            for (int x = 0; x < input.width(); x++) {
                char symbol = rows.get(y).charAt(mirrored ? input.width() - 1 - x : x);
                if (!accepts(key.get(symbol), input.getItem(x, y))) return false;
            }
        }
        return true;
    }

    /** A blank cell takes nothing; an ingredient takes its item, or any item of its tag. */
    private static boolean accepts(String ingredient, ItemStack stack) {
        if (ingredient == null || stack.isEmpty()) return ingredient == null && stack.isEmpty();
        if (ingredient.startsWith("#")) return stack.is(TagKey.create(Registries.ITEM, Identifier.parse(ingredient.substring(1))));
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().equals(ingredient);
    }

    /** The pattern without its blank outer rows and columns. */
    private List<String> trimmedPattern() {
        int top = 0, bottom = pattern.size();
        while (pattern.get(top).isBlank()) top++;
        while (pattern.get(bottom - 1).isBlank()) bottom--;
        List<String> rows = pattern.subList(top, bottom);
        int left = rows.stream().mapToInt(row -> row.length() - row.stripLeading().length()).min().orElseThrow();
        int right = rows.stream().mapToInt(row -> row.stripTrailing().length()).max().orElseThrow();
        return rows.stream().map(row -> row.substring(left, right)).toList();
    }

    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

    @Override public RecipeSerializer<ShapedRecipe> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }

    /**
     * The game builds this from the pattern's ingredients so the recipe book can fill the grid;
     * here it is always NOT_PLACEABLE, so the book never places this recipe.
     */
    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }

    /** Reads and writes a shaped recipe's fields. */
    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        private static final MapCodec<ShapedRecipe> CODEC = new MapCodec<>() {
            @Override public ShapedRecipe decode(JsonObject json) {
                Map<Character, String> key = new LinkedHashMap<>();
                // A key longer than one character keeps only its first character here, and a space
                // is taken as a symbol; the game rejects both.
                json.getAsJsonObject("key").entrySet().forEach(entry -> key.put(entry.getKey().charAt(0), entry.getValue().getAsString()));
                List<String> pattern = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
                JsonObject result = json.getAsJsonObject("result");
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(result.get("id").getAsString())),
                        result.has("count") ? result.get("count").getAsInt() : 1);
                return new ShapedRecipe(CraftingBookCategory.CODEC.fieldOf("category").decode(json), pattern, key, stack,
                        !json.has("show_notification") || json.get("show_notification").getAsBoolean());
            }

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

        /**
         * This throws on every call, while the game's shaped recipe serializer has a working
         * network codec.
         */
        @Override public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { throw new UnsupportedOperationException("No networking in the stand-in"); }
    }
}
