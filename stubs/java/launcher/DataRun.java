// The stand-in loader's data run (HOST.md, step 6): gathers the mod's data providers and runs them.
package launcher;

import java.io.PrintStream;
import java.nio.file.Path;

import net.neoforged.bus.api.IEventBus;

final class DataRun {
    private DataRun() {}

    static void run(IEventBus modBus, Path outputDir, PrintStream out) {
    }
}
