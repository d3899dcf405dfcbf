// Stand-in for the game's PlacementInfo: the ingredients the recipe book places, and each slot's index among them.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class PlacementInfo {
    public static final PlacementInfo NOT_PLACEABLE = new PlacementInfo(List.of(), List.of());

    private final List<Ingredient> ingredients;
    private final List<Integer> slotsToIngredientIndex;

    private PlacementInfo(List<Ingredient> ingredients, List<Integer> slotsToIngredientIndex) {
        this.ingredients = ingredients;
        this.slotsToIngredientIndex = slotsToIngredientIndex;
    }

    /** An empty slot gets the index -1. */
    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> slots) {
        List<Ingredient> ingredients = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();
        for (Optional<Ingredient> slot : slots) {
            indices.add(slot.isPresent() ? ingredients.size() : -1);
            slot.ifPresent(ingredients::add);
        }
        return new PlacementInfo(List.copyOf(ingredients), List.copyOf(indices));
    }

    public List<Ingredient> ingredients() { return ingredients; }

    public List<Integer> slotsToIngredientIndex() { return slotsToIngredientIndex; }
}
