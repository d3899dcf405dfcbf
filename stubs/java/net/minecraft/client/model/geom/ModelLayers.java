// Stand-in for the game's ModelLayers: the vanilla model layers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation OAK_BOAT = new ModelLayerLocation(Identifier.withDefaultNamespace("boat/oak"), "main");
    public static final ModelLayerLocation MINECART = new ModelLayerLocation(Identifier.withDefaultNamespace("minecart"), "main");

    private ModelLayers() {}
}
