// Stand-in for the game's IsUsingItem: the item model condition "the item is being used".
package net.minecraft.client.renderer.item.properties.conditional;

public record IsUsingItem() {}
