// Stand-in for the game's TextureMapping: the textures a model template's slots are filled with.
package net.minecraft.client.data.models.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class TextureMapping {
    private final Map<String, Identifier> slots = new LinkedHashMap<>();

    public static TextureMapping layer0(Identifier texture) {
        TextureMapping mapping = new TextureMapping();
        mapping.slots.put("layer0", texture);
        return mapping;
    }

    public static Identifier getItemTexture(Item item, String suffix) {
        return BuiltInRegistries.ITEM.getKey(item).withPrefix("item/").withSuffix(suffix);
    }

    Map<String, Identifier> slots() { return slots; }
}
