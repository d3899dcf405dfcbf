// Stand-in for the game's TagValueOutput: an entity's saved values written into a plain map.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public final class TagValueOutput implements ValueOutput {
    private final Map<String, String> values = new HashMap<>();

    @Override public void putString(String key, String value) { values.put(key, value); }

    public Map<String, String> buildResult() { return values; }
}
