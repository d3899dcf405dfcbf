// Stand-in for the game's ValueInput: where an entity reads its saved values.
package net.minecraft.world.level.storage;

public interface ValueInput {
    String getStringOr(String key, String fallback);
}
