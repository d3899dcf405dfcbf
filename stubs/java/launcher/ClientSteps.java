// The stand-in loader's client steps (HOST.md, step 5): pack finders, then entity renderers.
package launcher;

import java.io.PrintStream;

import net.neoforged.bus.api.IEventBus;

final class ClientSteps {
    private ClientSteps() {}

    static void run(IEventBus modBus, PrintStream out) {
    }
}
