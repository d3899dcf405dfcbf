// Stand-in for the game's UseDuration: the numeric item model property "how long the item has been used".
package net.minecraft.client.renderer.item.properties.numeric;

public record UseDuration(boolean remaining) {}
