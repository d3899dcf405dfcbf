/*
 * Defines a data-driven tool recipe whose string type picks a pattern of head cells (M) and handle
 * cells (H). The grid and the pattern are both trimmed to their occupied box, and every
 * head-and-handle pair from the crazy material list is tried with the pattern written or mirrored.
 * The first enabled pair that fits, in list order, picks the tool out of a map keyed by type, head
 * name and handle name. The serializer stores only the type and the category, which defaults to
 * EQUIPMENT.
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

public final class CrazyToolRecipe extends CustomRecipe {
    /**
     * One of the names handled in patternFor. Any other name throws when matching or assembling.
     */
    private final String toolType;

    public CrazyToolRecipe(String toolType, CraftingBookCategory category) {
        super(category);
        this.toolType = toolType;
    }

    public String toolType() {
        return this.toolType;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The pattern is rebuilt and trimmed on each call.
        String[] pattern = normalizedPatternFor(this.toolType);
        CraftingInput trimmed = CraftingInput.ofPositioned(input.width(), input.height(), input.items()).input();
        // A pattern's width comes from its first row, so every row of a tool pattern must have the
        // same length.
        if (trimmed.width() != pattern[0].length()
            || trimmed.height() != pattern.length
            || trimmed.ingredientCount() != nonSpaceCount(pattern)) {
            return false;
        }

        // Tries every pair, including a head and handle of the same material. The first enabled
        // pair that fits wins, with the head in the outer loop.
        for (ModItems.CrazyMaterial head : ModItems.CRAZY_MATERIALS) {
            for (ModItems.CrazyMaterial handle : ModItems.CRAZY_MATERIALS) {
                if (ModItems.isCrazyToolRecipeEnabled(head, handle, this.toolType)
                    && matchesPattern(trimmed, pattern, head, handle)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        String[] pattern = normalizedPatternFor(this.toolType);
        CraftingInput trimmed = CraftingInput.ofPositioned(input.width(), input.height(), input.items()).input();
        for (ModItems.CrazyMaterial head : ModItems.CRAZY_MATERIALS) {
            for (ModItems.CrazyMaterial handle : ModItems.CRAZY_MATERIALS) {
                if (ModItems.isCrazyToolRecipeEnabled(head, handle, this.toolType)
                    && matchesPattern(trimmed, pattern, head, handle)) {
                    // The CRAZY_TOOLS lookup goes by tool type, then head name, then handle name,
                    // and gives a single-item default stack.
                    return ModItems.CRAZY_TOOLS.get(this.toolType).get(head.name()).get(handle.name()).get().getDefaultInstance();
                }
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return ModRecipeSerializers.CRAZY_TOOL.get();
    }

    // Accepts the pattern as written or mirrored horizontally.
    private static boolean matchesPattern(
        CraftingInput input,
        String[] pattern,
        ModItems.CrazyMaterial head,
        ModItems.CrazyMaterial handle
    ) {
        // The mirrored pass lets left-facing and right-facing layouts both work, for example the
        // axe or hoe blade on either side.
        return matchesPattern(input, pattern, head, handle, false)
            || matchesPattern(input, pattern, head, handle, true);
    }

    private static boolean matchesPattern(
        CraftingInput input,
        String[] pattern,
        ModItems.CrazyMaterial head,
        ModItems.CrazyMaterial handle,
        boolean mirrored
    ) {
        for (int y = 0; y < pattern.length; y++) {
            for (int x = 0; x < pattern[y].length(); x++) {
                // For the trimmed axe row "MH", the mirrored pass reads it as "HM".
                int patternX = mirrored ? pattern[y].length() - 1 - x : x;
                char symbol = pattern[y].charAt(patternX);
                ItemStack stack = input.getItem(x, y);
                // Head cells use the head material, handle cells use the handle material, and all
                // other cells must be empty.
                if (symbol == 'M') {
                    if (!ModItems.stackMatchesMaterial(stack, head)) {
                        return false;
                    }
                } else if (symbol == 'H') {
                    if (!ModItems.stackMatchesMaterial(stack, handle)) {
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
     * Counts non-space characters. For example, the pickaxe gives 5 and the sword gives 3.
     */
    private static int nonSpaceCount(String[] pattern) {
        int count = 0;
        for (String row : pattern) {
            for (int i = 0; i < row.length(); i++) {
                if (row.charAt(i) != ' ') {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Raw 3x3 patterns with blank borders, which trimPattern removes before use.
     */
    private static String[] patternFor(String toolType) {
        return switch (toolType) {
            case "pickaxe" -> new String[] {"MMM", " H ", " H "};
            case "shovel" -> new String[] {" M ", " H ", " H "};
            case "sword" -> new String[] {" M ", " M ", " H "};
            // The third column is empty, so trimming gives "MM","MH"," H", a 2x3 shape with five
            // ingredients.
            case "axe" -> new String[] {"MM ", "MH ", " H "};
            case "hoe" -> new String[] {"MM ", " H ", " H "};
            default -> throw new IllegalArgumentException("Unknown tool type: " + toolType);
        };
    }

    /**
     * Trimming lets the occupied box of the crafting grid be compared cell by cell with the
     * pattern.
     */
    private static String[] normalizedPatternFor(String toolType) {
        return trimPattern(patternFor(toolType));
    }

    // Strips blank rows and columns surrounding the pattern.
    private static String[] trimPattern(String[] pattern) {
        int top = 0;
        int bottom = pattern.length - 1;
        while (top <= bottom && pattern[top].trim().isEmpty()) {
            top++;
        }
        while (bottom >= top && pattern[bottom].trim().isEmpty()) {
            bottom--;
        }

        // Finds the leftmost and rightmost non-space columns across the kept rows. For the shovel
        // both are 1, so each row becomes one character.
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
            trimmed[y] = pattern[top + y].substring(left, right + 1);
        }
        return trimmed;
    }

    public static final class Serializer implements RecipeSerializer<CrazyToolRecipe> {
        /**
         * Only "tool_type" is required, and a missing "category" becomes EQUIPMENT.
         */
        private static final MapCodec<CrazyToolRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                Codec.STRING.fieldOf("tool_type").forGetter(CrazyToolRecipe::toolType),
                CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.EQUIPMENT)
                    .forGetter(CustomRecipe::category)
            ).apply(instance, CrazyToolRecipe::new)
        );
        /**
         * Sends the tool type as UTF-8 and then the category, in the order the constructor takes
         * them.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, CrazyToolRecipe> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            CrazyToolRecipe::toolType,
            CraftingBookCategory.STREAM_CODEC,
            CustomRecipe::category,
            CrazyToolRecipe::new
        );

        @Override
        public MapCodec<CrazyToolRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, CrazyToolRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
