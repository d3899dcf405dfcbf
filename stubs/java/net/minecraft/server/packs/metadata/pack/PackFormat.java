// Stand-in for the game's PackFormat: a pack format number, major and minor.
package net.minecraft.server.packs.metadata.pack;

public record PackFormat(int major, int minor) {}
