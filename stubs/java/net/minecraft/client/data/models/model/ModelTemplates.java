// Stand-in for the game's ModelTemplates: the item model templates, each a vanilla parent model with a layer0 slot.
package net.minecraft.client.data.models.model;

import net.minecraft.resources.Identifier;

public final class ModelTemplates {
    public static final ModelTemplate FLAT_ITEM = createItem("generated");
    public static final ModelTemplate FLAT_HANDHELD_ITEM = createItem("handheld");
    public static final ModelTemplate BOW = createItem("bow");

    private ModelTemplates() {}

    private static ModelTemplate createItem(String parent) {
        return new ModelTemplate(Identifier.withDefaultNamespace("item/" + parent));
    }
}
