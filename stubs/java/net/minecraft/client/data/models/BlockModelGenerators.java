// Stand-in for the game's BlockModelGenerators: the block half of a model provider's generators, unused by the mod.
package net.minecraft.client.data.models;

public class BlockModelGenerators {
}
