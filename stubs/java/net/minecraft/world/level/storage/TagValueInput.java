// Stand-in for the game's TagValueInput: an entity's saved values read from a plain map.
package net.minecraft.world.level.storage;

import java.util.Map;

public record TagValueInput(Map<String, String> values) implements ValueInput {
    @Override public String getStringOr(String key, String fallback) { return values.getOrDefault(key, fallback); }
}
