// Stand-in for the game's ModelPart: a baked model layer; it holds no geometry here.
package net.minecraft.client.model.geom;

public class ModelPart {}
