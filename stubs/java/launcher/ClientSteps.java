// The stand-in loader's client steps (HOST.md, step 5): pack finders, then entity renderers.
package launcher;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public final class ClientSteps {
    private ClientSteps() {}

    static void run(IEventBus modBus, PrintStream out) {
        addPackFinders(modBus, out);
        registerRenderers(modBus, out);
    }

    /** Posts AddPackFindersEvent for client resources and loads the packs of the sources the mods added. */
    public static List<Pack> addPackFinders(IEventBus modBus, PrintStream out) {
        List<RepositorySource> sources = new ArrayList<>();
        modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, sources::add));
        List<Pack> packs = new ArrayList<>();
        for (RepositorySource source : sources) source.loadPacks(packs::add);
        for (Pack pack : packs) {
            out.println("Pack " + pack.getId() + " (" + pack.location().source() + ") at " + pack.getDefaultPosition()
                    + (pack.isRequired() ? ", required" : ", optional"));
        }
        return packs;
    }

    /** Posts EntityRenderersEvent.RegisterRenderers and makes the renderers from the providers bound. */
    public static Map<EntityType<?>, EntityRenderer<?, ?>> registerRenderers(IEventBus modBus, PrintStream out) {
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        renderers.forEach((type, renderer) -> out.println("Renderer " + type.key().identifier() + " -> " + renderer.getClass().getName()));
        return renderers;
    }
}
