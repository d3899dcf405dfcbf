// Stand-in for the game's RecipeManager: reads a data pack's recipe through the serializer its "type" names.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class RecipeManager {
    private RecipeManager() {}

    public static Recipe<?> fromJson(JsonObject json) {
        Identifier type = Identifier.parse(Codec.STRING.fieldOf("type").decode(json));
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
        if (serializer == null) throw new IllegalArgumentException("Unknown recipe serializer " + type);
        return serializer.codec().decode(json);
    }
}
