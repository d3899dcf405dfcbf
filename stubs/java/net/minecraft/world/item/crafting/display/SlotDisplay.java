// Stand-in for the game's SlotDisplay: what the recipe book shows in one slot.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface SlotDisplay {
    final class Empty implements SlotDisplay {
        public static final Empty INSTANCE = new Empty();

        private Empty() {}
    }

    record ItemSlotDisplay(Item item) implements SlotDisplay {}

    record ItemStackSlotDisplay(ItemStack stack) implements SlotDisplay {}

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {}
}
