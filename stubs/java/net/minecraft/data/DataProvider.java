// Stand-in for the game's DataProvider: one generator of asset or data files.
package net.minecraft.data;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.CompletableFuture;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /** The game's key order in data files: "type", then "parent", then the rest alphabetically. */
    Comparator<String> KEY_COMPARATOR = Comparator.<String>comparingInt(key -> key.equals("type") ? 0 : key.equals("parent") ? 1 : 2)
            .thenComparing(Comparator.naturalOrder());

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Writes the JSON pretty-printed with its keys in the game's order, as the game's data files are. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        byte[] bytes = GSON.toJson(sortKeys(json)).getBytes(StandardCharsets.UTF_8);
        try {
            // Writes on the calling thread, unlike the game, which writes on a background
            // executor.
            output.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
            return CompletableFuture.completedFuture(null);
        } catch (IOException exception) {
            return CompletableFuture.failedFuture(exception);
        }
    }

    private static JsonElement sortKeys(JsonElement json) {
        if (json instanceof JsonArray array) {
            JsonArray sorted = new JsonArray();
            array.forEach(element -> sorted.add(sortKeys(element)));
            return sorted;
        }
        if (!(json instanceof JsonObject object)) return json;
        JsonObject sorted = new JsonObject();
        object.keySet().stream().sorted(KEY_COMPARATOR).forEach(key -> sorted.add(key, sortKeys(object.get(key))));
        return sorted;
    }
}
