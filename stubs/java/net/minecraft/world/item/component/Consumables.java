// Stand-in for the game's Consumables: the shared consume behaviours.
package net.minecraft.world.item.component;

import java.util.List;

public final class Consumables {
    public static final Consumable DEFAULT_FOOD = new Consumable(1.6F, false, List.of());
    public static final Consumable DEFAULT_DRINK = new Consumable(1.6F, true, List.of());
    public static final Consumable MILK_BUCKET = new Consumable(1.6F, true, List.of("clear_all_effects"));

    private Consumables() {}

    /** A food's consume behaviour with the given consume effects, named as the game's data names them. */
    public static Consumable food(String... effects) {
        return new Consumable(1.6F, false, List.of(effects));
    }
}
