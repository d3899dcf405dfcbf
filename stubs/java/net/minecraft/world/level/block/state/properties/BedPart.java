// Stand-in for the game's BedPart.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum BedPart implements StringRepresentable {
    FOOT,HEAD;

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }

    @Override public String toString() { return getSerializedName(); }
}
