// Stand-in for the game's CachedOutput: where a data provider's files are written.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;

import com.google.common.hash.HashCode;

public interface CachedOutput {
    /** Writes every file, with no cache of earlier runs. */
    CachedOutput NO_CACHE = (path, data, hash) -> {
        try {
            Files.write(path, data);
        } catch (NoSuchFileException missingFolder) {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        }
    };

    void writeIfNeeded(Path path, byte[] data, HashCode hash) throws IOException;
}
