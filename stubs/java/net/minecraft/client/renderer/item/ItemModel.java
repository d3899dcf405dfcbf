// Stand-in for the game's ItemModel: how an item is drawn; here only its unbaked form, as written in an item definition.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonObject;

public interface ItemModel {
    /** The model as the item definition's "model" object holds it. */
    record Unbaked(JsonObject json) {}
}
