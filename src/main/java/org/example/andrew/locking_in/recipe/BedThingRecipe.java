/*
 * Defines a fixed shaped crafting recipe that turns eight beds, one plank and one stick into the
 * mod's bed item. The grid is trimmed to its occupied area, then checked against PATTERN with no
 * mirroring. Matching relies on the BEDS and PLANKS item tags. The fixed Ingredient lists feed
 * only the recipe-book placement data and the display. The serializer builds the recipe from its
 * crafting-book category alone, so JSON can set nothing beyond that.
 */
package org.example.andrew.locking_in.recipe;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

import org.example.andrew.locking_in.ModItems;
import org.example.andrew.locking_in.ModRecipeSerializers;

public final class BedThingRecipe extends CustomRecipe {
    /**
     * Rows read top to bottom and characters left to right: B is a bed, P a plank, S a stick, and
     * a space must stay empty.
     */
    private static final String[] PATTERN = new String[] {
        "BBP",
        "BSB",
        "BB "
    };
    /**
     * Used only for the recipe book's placement and display; matchesPattern accepts any stack that
     * isBed allows, not just these sixteen items.
     */
    private static final Ingredient BED_INGREDIENT = Ingredient.of(
        Items.WHITE_BED,
        Items.ORANGE_BED,
        Items.MAGENTA_BED,
        Items.LIGHT_BLUE_BED,
        Items.YELLOW_BED,
        Items.LIME_BED,
        Items.PINK_BED,
        Items.GRAY_BED,
        Items.LIGHT_GRAY_BED,
        Items.CYAN_BED,
        Items.PURPLE_BED,
        Items.BLUE_BED,
        Items.BROWN_BED,
        Items.GREEN_BED,
        Items.RED_BED,
        Items.BLACK_BED
    );
    /**
     * Like BED_INGREDIENT, this list only drives placement and display, while matching accepts any
     * item in the PLANKS tag.
     */
    private static final Ingredient PLANK_INGREDIENT = Ingredient.of(
        Items.OAK_PLANKS,
        Items.SPRUCE_PLANKS,
        Items.BIRCH_PLANKS,
        Items.JUNGLE_PLANKS,
        Items.ACACIA_PLANKS,
        Items.DARK_OAK_PLANKS,
        Items.MANGROVE_PLANKS,
        Items.CHERRY_PLANKS,
        Items.PALE_OAK_PLANKS,
        Items.CRIMSON_PLANKS,
        Items.WARPED_PLANKS,
        Items.BAMBOO_PLANKS
    );
    /**
     * Nine slots in row-major order that mirror PATTERN cell by cell, with Optional.empty() for
     * the blank bottom-right cell; reordering either one without the other would place items into
     * the wrong slots.
     */
    private static final PlacementInfo PLACEMENT_INFO = PlacementInfo.createFromOptionals(List.of(
        Optional.of(BED_INGREDIENT),
        Optional.of(BED_INGREDIENT),
        Optional.of(PLANK_INGREDIENT),
        Optional.of(BED_INGREDIENT),
        Optional.of(Ingredient.of(Items.STICK)),
        Optional.of(BED_INGREDIENT),
        Optional.of(BED_INGREDIENT),
        Optional.of(BED_INGREDIENT),
        Optional.empty()
    ));

    public BedThingRecipe(CraftingBookCategory category) {
        super(category);
    }

    public BedThingRecipe() {
        this(CraftingBookCategory.MISC);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Rebuilding the input as a positioned input keeps only the occupied bounding box. This
        // lets the shape sit anywhere in a crafting grid, and a 2x2 grid can never reach the 3x3
        // size.
        CraftingInput trimmed = CraftingInput.ofPositioned(input.width(), input.height(), input.items()).input();
        // Eight is the count of non-space cells in PATTERN, so the blank corner must be truly
        // empty before the per-cell check runs.
        return trimmed.width() == 3
            && trimmed.height() == 3
            && trimmed.ingredientCount() == 8
            && matchesPattern(trimmed);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Reuses matches with a null level, which matches never reads, and returns an empty stack
        // whenever the grid no longer fits.
        return matches(input, null) ? ModItems.BED_THING.get().getDefaultInstance() : ItemStack.EMPTY;
    }

    @Override
    public boolean isSpecial() {
        // Returning false keeps the recipe visible in the recipe book, and it uses PLACEMENT_INFO
        // and display for that.
        return false;
    }

    @Override
    public PlacementInfo placementInfo() {
        return PLACEMENT_INFO;
    }

    @Override
    public List<RecipeDisplay> display() {
        // Shows a 3x3 shaped layout in the same slot order as PLACEMENT_INFO, the bed item as the
        // result, and the crafting table as the station.
        return List.of(new ShapedCraftingRecipeDisplay(
            3,
            3,
            List.of(
                BED_INGREDIENT.display(),
                BED_INGREDIENT.display(),
                PLANK_INGREDIENT.display(),
                BED_INGREDIENT.display(),
                Ingredient.of(Items.STICK).display(),
                BED_INGREDIENT.display(),
                BED_INGREDIENT.display(),
                BED_INGREDIENT.display(),
                SlotDisplay.Empty.INSTANCE
            ),
            new SlotDisplay.ItemStackSlotDisplay(ModItems.BED_THING.get().getDefaultInstance()),
            new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)
        ));
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return ModRecipeSerializers.BED_THING.get();
    }

    /**
     * Compares each cell at the same position, so a horizontally mirrored layout, with the plank
     * in the top-left, is rejected.
     */
    private static boolean matchesPattern(CraftingInput input) {
        for (int y = 0; y < PATTERN.length; y++) {
            for (int x = 0; x < PATTERN[y].length(); x++) {
                char symbol = PATTERN[y].charAt(x);
                ItemStack stack = input.getItem(x, y);

                // A cell holding any symbol other than B, P or S, which in PATTERN is just the
                // space, must hold an empty stack.
                if (symbol == 'B') {
                    if (!isBed(stack)) {
                        return false;
                    }
                } else if (symbol == 'P') {
                    if (!stack.is(ItemTags.PLANKS)) {
                        return false;
                    }
                } else if (symbol == 'S') {
                    if (!stack.is(Items.STICK)) {
                        return false;
                    }
                } else if (!stack.isEmpty()) {
                    return false;
                }
            }
        }

        return true;
    }

    private static boolean isBed(ItemStack stack) {
        // A stack counts as a bed if either the BEDS tag or the BedItem class accepts it.
        return stack.is(ItemTags.BEDS) || stack.getItem() instanceof BedItem;
    }

    /**
     * The base serializer calls BedThingRecipe::new with the decoded category, which picks the
     * one-argument constructor.
     */
    public static final class Serializer extends CustomRecipe.Serializer<BedThingRecipe> {
        public Serializer() {
            super(BedThingRecipe::new);
        }
    }
}
