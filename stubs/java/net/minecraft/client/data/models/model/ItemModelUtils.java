// Stand-in for the game's ItemModelUtils: builders of the item models an item definition holds.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.RangeSelectItemModel;
import net.minecraft.client.renderer.item.properties.conditional.IsUsingItem;
import net.minecraft.client.renderer.item.properties.numeric.UseDuration;
import net.minecraft.resources.Identifier;

/**
 * Builds each item model directly as the JSON an item definition holds, instead of as the game's
 * typed unbaked models. conditional ignores its property argument and always writes the using_item
 * condition.
 */
public final class ItemModelUtils {
    private ItemModelUtils() {}

    public static ItemModel.Unbaked plainModel(Identifier model) {
        JsonObject json = type("model");
        json.addProperty("model", model.toString());
        return new ItemModel.Unbaked(json);
    }

    public static IsUsingItem isUsingItem() { return new IsUsingItem(); }

    public static ItemModel.Unbaked conditional(IsUsingItem property, ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse) {
        JsonObject json = type("condition");
        json.addProperty("property", "minecraft:using_item");
        json.add("on_true", onTrue.json());
        json.add("on_false", onFalse.json());
        return new ItemModel.Unbaked(json);
    }

    public static RangeSelectItemModel.Entry override(ItemModel.Unbaked model, float threshold) {
        return new RangeSelectItemModel.Entry(threshold, model);
    }

    public static ItemModel.Unbaked rangeSelect(UseDuration property, float scale, ItemModel.Unbaked fallback,
            RangeSelectItemModel.Entry... entries) {
        JsonObject json = type("range_dispatch");
        json.addProperty("property", "minecraft:use_duration");
        if (property.remaining()) json.addProperty("remaining", true);
        json.addProperty("scale", scale);
        JsonArray list = new JsonArray();
        for (RangeSelectItemModel.Entry entry : entries) {
            JsonObject item = new JsonObject();
            item.addProperty("threshold", entry.threshold());
            item.add("model", entry.model().json());
            list.add(item);
        }
        json.add("entries", list);
        json.add("fallback", fallback.json());
        return new ItemModel.Unbaked(json);
    }

    private static JsonObject type(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:" + type);
        return json;
    }
}
