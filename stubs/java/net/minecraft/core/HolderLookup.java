// Stand-in for the game's HolderLookup; its Provider stands for the loaded registries.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
