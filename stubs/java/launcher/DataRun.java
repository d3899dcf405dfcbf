// The stand-in loader's data run (HOST.md, step 6): gathers the mod's data providers and runs them.
package launcher;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class DataRun {
    private DataRun() {}

    /** Runs each provider the mod added, in the order it added them, and prints how many files each wrote. */
    public static void run(IEventBus modBus, Path outputDir, PrintStream out) {
        DataGenerator generator = new DataGenerator(outputDir);
        // The registries are loaded by now, so the lookup is ready from the start.
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {});
        modBus.post(new GatherDataEvent.Client(generator, lookup));
        for (DataProvider provider : generator.getProvidersView().values()) {
            int[] files = {0};
            CachedOutput counting = (path, data, hash) -> {
                CachedOutput.NO_CACHE.writeIfNeeded(path, data, hash);
                files[0]++;
            };
            provider.run(counting).join();
            out.println(provider.getClass().getSimpleName() + ": " + files[0] + (files[0] == 1 ? " file" : " files"));
        }
        out.println("Data written to " + outputDir.toAbsolutePath());
    }
}
