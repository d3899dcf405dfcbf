// Stand-in for the game's CraftingInput: the stacks on a crafting grid.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * A crafting grid stored row by row and trimmed to its occupied rectangle; for example a 3x3 grid
 * with stacks only at (1,1) and (2,2) becomes a 2x2 input at left 1, top 1.
 */
public final class CraftingInput {
    public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());

    private final int width;
    private final int height;
    private final List<ItemStack> items;
    private final int ingredientCount;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = items;
        this.ingredientCount = (int) items.stream().filter(stack -> !stack.isEmpty()).count();
    }

    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        return ofPositioned(width, height, items).input();
    }

    /** Trims the grid to the smallest area holding every non-empty stack. */
    public static Positioned ofPositioned(int width, int height, List<ItemStack> items) {
        if (width == 0 || height == 0) return Positioned.EMPTY;
        int left = width, right = -1, top = height, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!items.get(x + y * width).isEmpty()) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) return Positioned.EMPTY;
        int newWidth = right - left + 1;
        int newHeight = bottom - top + 1;
        ItemStack[] trimmed = new ItemStack[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                trimmed[x + y * newWidth] = items.get(x + left + (y + top) * width);
            }
        }
        return new Positioned(new CraftingInput(newWidth, newHeight, List.of(trimmed)), left, top);
    }

    public ItemStack getItem(int x, int y) { return items.get(x + y * width); }

    public int width() { return width; }

    public int height() { return height; }

    public int ingredientCount() { return ingredientCount; }

    public List<ItemStack> items() { return items; }

    public record Positioned(CraftingInput input, int left, int top) {
        public static final Positioned EMPTY = new Positioned(CraftingInput.EMPTY, 0, 0);
    }
}
