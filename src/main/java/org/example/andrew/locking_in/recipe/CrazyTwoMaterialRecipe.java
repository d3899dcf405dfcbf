/*
 * Implements a crafting recipe whose layout and output come from a string type name that picks one
 * of several built-in templates. Both matches and assemble run findMatch. findMatch trims the grid
 * to its occupied area, checks its size and ingredient count, then tries each pair of materials
 * from ModItems.CRAZY_MATERIALS that ModItems enables for this type, returning the first pair that
 * fits. Shaped templates are compared cell by cell, as written or mirrored, while shapeless ones
 * take exactly two items in either order. The nested Serializer stores a recipe as only its type
 * name and book category, for data files and the network.
 */
package org.example.andrew.locking_in.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.example.andrew.locking_in.ModItems;
import org.example.andrew.locking_in.ModRecipeSerializers;

public final class CrazyTwoMaterialRecipe extends CustomRecipe {
    /**
     * Selects the template in templateFor; the constructor does not check it, so an unknown name
     * throws IllegalArgumentException on each matches or assemble call instead.
     */
    private final String typeName;

    public CrazyTwoMaterialRecipe(String typeName, CraftingBookCategory category) {
        super(category);
        this.typeName = typeName;
    }

    public String typeName() {
        return typeName;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        Template template = templateFor(typeName);
        // For shapeless types this recipe refuses the grid whenever ModItems reports a competing
        // two-ingredient shaped recipe for the same input.
        if (template.shapeless() && ModItems.hasCompetingTwoIngredientShapedRecipe(input)) {
            return false;
        }

        return findMatch(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // The search is run again rather than kept from matches, so an unchanged grid yields the
        // same first pair here.
        Match match = findMatch(input);
        if (match == null) {
            return ItemStack.EMPTY;
        }

        Template template = templateFor(typeName);
        // The output is looked up by type name, then primary material name, then secondary
        // material name, so the pair's order picks the item.
        ItemStack result = ModItems.CRAZY_ITEMS_2MAT.get(typeName()).get(match.primary().name()).get(match.secondary().name()).get().getDefaultInstance();
        // The stack size comes from the template, so coarse_dirt, for example, yields 4 items and
        // every other type yields 1.
        result.setCount(template.count());
        return result;
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return ModRecipeSerializers.CRAZY_TWO_MATERIAL.get();
    }

    private Match findMatch(CraftingInput input) {
        Template template = templateFor(typeName);
        // Trimming removes empty border rows and columns, so a bed pattern placed in the bottom
        // two rows of a 3x3 grid becomes a 3x2 input compared from the origin.
        CraftingInput trimmed = CraftingInput.ofPositioned(input.width(), input.height(), input.items()).input();
        if (template.shapeless()) {
            // Shapeless templates have no rows, so only the count of two occupied slots is checked
            // here.
            if (trimmed.ingredientCount() != 2) {
                return null;
            }
        } else if (trimmed.width() != template.width() || trimmed.height() != template.height() || trimmed.ingredientCount() != template.ingredientCount()) {
            return null;
        }

        for (ModItems.CrazyMaterial primary : ModItems.CRAZY_MATERIALS) {
            for (ModItems.CrazyMaterial secondary : ModItems.CRAZY_MATERIALS) {
                if (!ModItems.isCrazyItem2MatRecipeEnabled(primary, secondary, typeName)) {
                    continue;
                }

                boolean matches = template.shapeless()
                        ? matchesShapeless(trimmed, primary, secondary)
                        : matchesShaped(trimmed, template.rows(), primary, secondary);
                if (matches) {
                    return new Match(primary, secondary);
                }
            }
        }

        return null;
    }

    // Accepts the pattern as written or mirrored horizontally.
    private static boolean matchesShaped(CraftingInput input, String[] rows, ModItems.CrazyMaterial primary, ModItems.CrazyMaterial secondary) {
        // Tries the unmirrored reading first, so for the bow the row " HM" is matched as written
        // and then as "MH ".
        return matchesShaped(input, rows, primary, secondary, false) || matchesShaped(input, rows, primary, secondary, true);
    }

    // 'M' is the primary material, 'H' the secondary; any other symbol requires an empty slot.
    private static boolean matchesShaped(CraftingInput input, String[] rows, ModItems.CrazyMaterial primary, ModItems.CrazyMaterial secondary, boolean mirrored) {
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                // With the mirrored flag set, column x reads the pattern from the right, so in a
                // 3-wide row x = 0 reads index 2.
                int patternX = mirrored ? rows[y].length() - 1 - x : x;
                char symbol = rows[y].charAt(patternX);
                // The input was trimmed to the template's width and height in findMatch, so every
                // x and y here addresses a real slot.
                ItemStack stack = input.getItem(x, y);

                if (symbol == 'M') {
                    if (!ModItems.stackMatchesMaterial(stack, primary)) {
                        return false;
                    }
                } else if (symbol == 'H') {
                    if (!ModItems.stackMatchesMaterial(stack, secondary)) {
                        return false;
                    }
                } else if (!stack.isEmpty()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Keeps the first two non-empty stacks in grid order and rejects a third; the pair may match
     * in either order, so the order of CRAZY_MATERIALS decides which material counts as primary.
     */
    private static boolean matchesShapeless(CraftingInput input, ModItems.CrazyMaterial primary, ModItems.CrazyMaterial secondary) {
        ItemStack first = ItemStack.EMPTY;
        ItemStack second = ItemStack.EMPTY;
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) {
                continue;
            }
            if (first.isEmpty()) {
                first = stack;
            } else if (second.isEmpty()) {
                second = stack;
            } else {
                return false;
            }
        }

        return !first.isEmpty()
                && !second.isEmpty()
                && ((ModItems.stackMatchesMaterial(first, primary) && ModItems.stackMatchesMaterial(second, secondary))
                || (ModItems.stackMatchesMaterial(first, secondary) && ModItems.stackMatchesMaterial(second, primary)));
    }

    /**
     * Shaped patterns pass through normalize to drop blank borders; shapeless types get empty
     * rows, and width() is never reached for them because findMatch tests shapeless first.
     */
    private static Template templateFor(String typeName) {
        return switch (typeName) {
            case "bed" -> normalize(1, false, new String[]{"MMM", "HHH"});
            case "respawn_anchor" -> normalize(1, false, new String[]{"MMM", "HHH", "MMM"});
            case "bow" -> normalize(1, false, new String[]{" HM", "H M", " HM"});
            case "fishing_rod" -> normalize(1, false, new String[]{"  M", " MH", "M H"});
            // Only this type produces more than one item per craft.
            case "coarse_dirt" -> normalize(4, false, new String[]{"MH", "HM"});
            case "shield" -> normalize(1, false, new String[]{"MHM", "MMM", " M "});
            case "golden_carrot" -> normalize(1, false, new String[]{"MMM", "MHM", "MMM"});
            case "golden_apple" -> normalize(1, false, new String[]{"MMM", "MHM", "MMM"});
            case "flint_steel" -> new Template(1, true, new String[0]);
            case "eye_of_ender" -> new Template(1, true, new String[0]);
            default -> throw new IllegalArgumentException("Unknown two-material recipe type: " + typeName);
        };
    }

    private record Match(ModItems.CrazyMaterial primary, ModItems.CrazyMaterial secondary) {
    }

    private record Template(int count, boolean shapeless, String[] rows) {
        int width() {
            return rows[0].length();
        }

        int height() {
            return rows.length;
        }

        /**
         * Counts every non-space symbol, so the shield rows "MHM", "MMM" and " M " give 7.
         */
        int ingredientCount() {
            int count = 0;
            for (String row : rows) {
                for (int i = 0; i < row.length(); i++) {
                    if (row.charAt(i) != ' ') {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    private static Template normalize(int count, boolean shapeless, String[] rows) {
        return new Template(count, shapeless, trimPattern(rows));
    }

    // Strips blank rows and columns surrounding the pattern.
    private static String[] trimPattern(String[] pattern) {
        // Skips blank rows at the top and bottom, then finds the leftmost and rightmost non-space
        // column over the rows that remain.
        int top = 0;
        int bottom = pattern.length - 1;
        while (top <= bottom && pattern[top].trim().isEmpty()) {
            top++;
        }
        while (bottom >= top && pattern[bottom].trim().isEmpty()) {
            bottom--;
        }

        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        for (int y = top; y <= bottom; y++) {
            String row = pattern[y];
            for (int x = 0; x < row.length(); x++) {
                if (row.charAt(x) != ' ') {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }

        String[] trimmed = new String[bottom - top + 1];
        for (int y = 0; y < trimmed.length; y++) {
            // Each kept row is cut to the columns from left through right, so the pattern {" M ",
            // " M "} becomes {"M", "M"}.
            trimmed[y] = pattern[top + y].substring(left, right + 1);
        }
        return trimmed;
    }

    public static final class Serializer implements RecipeSerializer<CrazyTwoMaterialRecipe> {
        /**
         * Reads the fields "recipe_type" and "category" and passes them to the constructor in that
         * order, with typeName and category as the getters.
         */
        private static final MapCodec<CrazyTwoMaterialRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        Codec.STRING.fieldOf("recipe_type").forGetter(CrazyTwoMaterialRecipe::typeName),
                        CraftingBookCategory.CODEC.fieldOf("category").forGetter(CrazyTwoMaterialRecipe::category)
                )
                .apply(instance, CrazyTwoMaterialRecipe::new));

        /**
         * Sends the same two values for network sync: the type name as a UTF-8 string, followed by
         * the category.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, CrazyTwoMaterialRecipe> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                CrazyTwoMaterialRecipe::typeName,
                CraftingBookCategory.STREAM_CODEC,
                CrazyTwoMaterialRecipe::category,
                CrazyTwoMaterialRecipe::new
        );

        @Override
        public MapCodec<CrazyTwoMaterialRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, CrazyTwoMaterialRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
