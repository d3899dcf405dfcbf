// Stand-in for the game's DataComponentType: the key of one kind of item data.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
    @Override public String toString() { return name; }
}
