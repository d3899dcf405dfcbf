// Stand-in for the game's PlacementInfo: the ingredient of each slot, for the recipe book.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

public final class PlacementInfo {
    public static final PlacementInfo NOT_PLACEABLE = new PlacementInfo(List.of(), true);

    private final List<Optional<Ingredient>> slots;
    private final boolean impossibleToPlace;

    private PlacementInfo(List<Optional<Ingredient>> slots, boolean impossibleToPlace) {
        this.slots = slots;
        this.impossibleToPlace = impossibleToPlace;
    }

    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> slots) {
        return new PlacementInfo(List.copyOf(slots), false);
    }

    public List<Optional<Ingredient>> slotsToIngredientIndex() { return slots; }

    public boolean isImpossibleToPlace() { return impossibleToPlace; }
}
