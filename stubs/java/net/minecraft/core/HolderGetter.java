// Stand-in for the game's HolderGetter: looks up a registry's entries and tags; the stand-in's recipe builders look nothing up.
package net.minecraft.core;

public interface HolderGetter<T> {
}
