/*
 * Defines one data-driven crafting recipe class that covers many single-material item shapes, each
 * chosen by a string type name. The name picks a Template holding a trimmed pattern and an output
 * count. matches and assemble both trim the grid, then try each crazy material in ModItems order,
 * in written and mirrored form. The first material that is enabled and fits decides the result,
 * which is looked up by type name and material name. The nested serializer reads and writes only
 * the type name and the category.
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

public final class CrazySingleMaterialRecipe extends CustomRecipe {
    /**
     * Key for templateFor and for the CRAZY_ITEMS lookup. It is not checked when decoded, so an
     * unknown name only throws once matches or assemble runs.
     */
    private final String typeName;

    public CrazySingleMaterialRecipe(String typeName, CraftingBookCategory category) {
        super(category);
        this.typeName = typeName;
    }

    public String typeName() {
        return this.typeName;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The template is rebuilt on every call, because nothing here caches it.
        Template template = templateFor(this.typeName);
        // Trims the grid to its occupied box so it can be compared cell by cell with the trimmed
        // template rows.
        CraftingInput trimmed = CraftingInput.ofPositioned(input.width(), input.height(), input.items()).input();
        // The cheap size and count checks reject most grids before the loop over each material.
        if (trimmed.width() != template.width()
            || trimmed.height() != template.height()
            || trimmed.ingredientCount() != template.ingredientCount()) {
            return false;
        }

        // Checks materials in list order and stops at the first one that is enabled for this item
        // type and fits the pattern.
        for (ModItems.CrazyMaterial material : ModItems.CRAZY_MATERIALS) {
            if (ModItems.isCrazyItemRecipeEnabled(material, ModItems.crazyItemType(this.typeName))
                && matchesPattern(trimmed, template.rows(), material)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Repeats the search from matches rather than saving the material it found, so assemble
        // must walk the same order to produce the same output.
        Template template = templateFor(this.typeName);
        CraftingInput trimmed = CraftingInput.ofPositioned(input.width(), input.height(), input.items()).input();
        for (ModItems.CrazyMaterial material : ModItems.CRAZY_MATERIALS) {
            if (ModItems.isCrazyItemRecipeEnabled(material, ModItems.crazyItemType(this.typeName))
                && matchesPattern(trimmed, template.rows(), material)) {
                // Indexes CRAZY_ITEMS by type name and then by material name, and creates a fresh
                // default stack of that registered item.
                ItemStack result = ModItems.CRAZY_ITEMS.get(this.typeName).get(material.name()).get().getDefaultInstance();
                // For example, a "wood_slab" template sets the stack to 6 items and "iron_bars"
                // sets it to 16.
                result.setCount(template.count());
                return result;
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return ModRecipeSerializers.CRAZY_SINGLE_MATERIAL.get();
    }

    // Accepts the pattern as written or mirrored horizontally.
    private static boolean matchesPattern(CraftingInput input, String[] rows, ModItems.CrazyMaterial material) {
        // The mirrored pass runs only when the written layout fails, and that matters only for
        // asymmetric shapes such as shears.
        return matchesPattern(input, rows, material, false) || matchesPattern(input, rows, material, true);
    }

    private static boolean matchesPattern(CraftingInput input, String[] rows, ModItems.CrazyMaterial material, boolean mirrored) {
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                // Reads the pattern right to left. For shears, rows " M","M " are checked as "M
                // "," M", so both diagonals are accepted.
                int patternX = mirrored ? rows[y].length() - 1 - x : x;
                char symbol = rows[y].charAt(patternX);
                ItemStack stack = input.getItem(x, y);
                // Every 'M' cell must hold the current material, and every other cell must be
                // empty.
                if (symbol == 'M') {
                    if (!ModItems.stackMatchesMaterial(stack, material)) {
                        return false;
                    }
                } else if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Template templateFor(String typeName) {
        // Unknown names throw IllegalArgumentException, which escapes from matches and assemble.
        return switch (typeName) {
            case "bucket" -> normalize(1, new String[] {"M M", " M "});
            case "bowl" -> normalize(4, new String[] {"M M", " M "});
            case "boat" -> normalize(1, new String[] {"M M", "MMM"});
            case "minecart" -> normalize(1, new String[] {"M M", "MMM"});
            case "door" -> normalize(3, new String[] {"MM", "MM", "MM"});
            case "wood_slab" -> normalize(6, new String[] {"MMM"});
            case "pressure_plate" -> normalize(1, new String[] {"MM"});
            // The blank side columns are trimmed away, leaving a 1x3 column of three M cells, so
            // the arrow shaft can sit in any grid column.
            case "arrow" -> normalize(4, new String[] {" M ", " M ", " M "});
            case "shears" -> normalize(1, new String[] {" M", "M "});
            case "gold_block" -> normalize(1, new String[] {"MMM", "MMM", "MMM"});
            case "stick_item" -> normalize(4, new String[] {"M", "M"});
            case "helmet" -> normalize(1, new String[] {"MMM", "M M"});
            case "chestplate" -> normalize(1, new String[] {"M M", "MMM", "MMM"});
            case "leggings" -> normalize(1, new String[] {"MMM", "M M", "M M"});
            case "boots" -> normalize(1, new String[] {"M M", "M M"});
            case "trapdoor" -> normalize(2, new String[] {"MMM", "MMM"});
            case "iron_bars" -> normalize(16, new String[] {"MMM", "MMM"});
            case "crafting_table" -> normalize(1, new String[] {"MM", "MM"});
            case "wool_block" -> normalize(1, new String[] {"MM", "MM"});
            case "nether_bricks" -> normalize(1, new String[] {"MM", "MM"});
            case "glowstone_block" -> normalize(1, new String[] {"MM", "MM"});
            default -> throw new IllegalArgumentException("Unknown single-material recipe type: " + typeName);
        };
    }

    /**
     * Holds the output count and the rows after trimPattern has run, so its width and height
     * describe the tight shape.
     */
    private record Template(int count, String[] rows) {
        int width() {
            // Takes the width from the first row and assumes every row has the same length, which
            // holds for each template written in templateFor.
            return this.rows[0].length();
        }

        int height() {
            return this.rows.length;
        }

        /**
         * Counts non-space cells, which matches must equal to the trimmed grid's ingredient count.
         * For example, the helmet has 5 and the gold block has 9.
         */
        int ingredientCount() {
            int count = 0;
            for (String row : this.rows) {
                for (int i = 0; i < row.length(); i++) {
                    if (row.charAt(i) != ' ') {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    private static Template normalize(int count, String[] rows) {
        // Trims the rows before storing them so the template compares one to one with a trimmed
        // crafting input.
        return new Template(count, trimPattern(rows));
    }

    // Strips blank rows and columns surrounding the pattern.
    private static String[] trimPattern(String[] pattern) {
        // Moves the top and bottom indices past rows that hold only spaces.
        int top = 0;
        int bottom = pattern.length - 1;
        while (top <= bottom && pattern[top].trim().isEmpty()) {
            top++;
        }
        while (bottom >= top && pattern[bottom].trim().isEmpty()) {
            bottom--;
        }

        // The narrowest column span that covers every non-space cell across the remaining rows.
        // For " M ", " M " this gives left = right = 1.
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

        // Cuts each kept row down to columns left through right, both inclusive.
        String[] trimmed = new String[bottom - top + 1];
        for (int y = 0; y < trimmed.length; y++) {
            trimmed[y] = pattern[top + y].substring(left, right + 1);
        }
        return trimmed;
    }

    public static final class Serializer implements RecipeSerializer<CrazySingleMaterialRecipe> {
        /**
         * The JSON form needs a "recipe_type" string and a "category" field, and both are passed
         * to the two-argument constructor.
         */
        private static final MapCodec<CrazySingleMaterialRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                Codec.STRING.fieldOf("recipe_type").forGetter(CrazySingleMaterialRecipe::typeName),
                CraftingBookCategory.CODEC.fieldOf("category").forGetter(CustomRecipe::category)
            ).apply(instance, CrazySingleMaterialRecipe::new)
        );
        /**
         * Writes the type name as a UTF-8 string and then the category, so clients rebuild the
         * same recipe.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, CrazySingleMaterialRecipe> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            CrazySingleMaterialRecipe::typeName,
            CraftingBookCategory.STREAM_CODEC,
            CustomRecipe::category,
            CrazySingleMaterialRecipe::new
        );

        @Override
        public MapCodec<CrazySingleMaterialRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, CrazySingleMaterialRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
