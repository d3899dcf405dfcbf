// Stand-in for the game's ModelTemplate: a parent model whose texture slots a model fills.
package net.minecraft.client.data.models.model;

import java.util.function.BiConsumer;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

public class ModelTemplate {
    private final Identifier parent;

    public ModelTemplate(Identifier parent) {
        this.parent = parent;
    }

    /** Hands the model to the output under the given id, and returns that id. */
    public Identifier create(Identifier model, TextureMapping textures, BiConsumer<Identifier, JsonObject> output) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        JsonObject slots = new JsonObject();
        textures.slots().forEach((slot, texture) -> slots.addProperty(slot, texture.toString()));
        json.add("textures", slots);
        output.accept(model, json);
        return model;
    }
}
