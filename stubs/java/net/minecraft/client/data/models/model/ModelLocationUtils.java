// Stand-in for the game's ModelLocationUtils: the model id of an item, such as minecraft:item/stick.
package net.minecraft.client.data.models.model;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ModelLocationUtils {
    private ModelLocationUtils() {}

    public static Identifier getModelLocation(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).withPrefix("item/");
    }

    public static Identifier getModelLocation(Item item, String suffix) {
        return getModelLocation(item).withSuffix(suffix);
    }
}
