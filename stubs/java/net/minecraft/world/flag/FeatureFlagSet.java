// Stand-in for the game's FeatureFlagSet: a set of enabled experimental features; the stand-in has none.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
