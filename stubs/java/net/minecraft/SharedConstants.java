// Stand-in for the game's SharedConstants: the running game's version.
package net.minecraft;

import net.minecraft.server.packs.metadata.pack.PackFormat;

public final class SharedConstants {
    /** Minecraft 1.21.11: resource pack format 75.0, data pack format 94.1. */
    private static final WorldVersion CURRENT = new WorldVersion(new PackFormat(75, 0), new PackFormat(94, 1));

    private SharedConstants() {}

    public static WorldVersion getCurrentVersion() { return CURRENT; }
}
