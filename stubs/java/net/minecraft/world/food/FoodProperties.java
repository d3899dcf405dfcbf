// Stand-in for the game's FoodProperties: nutrition, saturation and whether it can always be eaten.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
}
