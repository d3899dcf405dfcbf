/*
 * Builds the client's entity renderers, then draws a custom boat and a custom minecart, each with
 * and without a material. It checks the model and texture in each submission. For the cart this
 * follows CustomMinecartRenderer: extractRenderState copies the material into the state, submit
 * holds it while the parent draws, and renderType turns it into a texture id, or the vanilla one
 * when the name is empty.
 */
package org.example.andrew.locking_in.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import launcher.ClientSteps;
import launcher.Launcher;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.client.model.object.cart.MinecartModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;

import org.example.andrew.locking_in.CustomBoatEntity;
import org.example.andrew.locking_in.CustomMinecartEntity;
import org.example.andrew.locking_in.ModEntities;
import org.junit.jupiter.api.Test;

class EntityRenderersTest {
    @Test
    void boatsAndMinecartsAreSubmittedWithTheTextureOfTheirMaterial() {
        // Loading returns the event bus the renderer registration runs on. The map is keyed by
        // entity type, so assertSubmitted can find the renderer for any entity.
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers =
                ClientSteps.registerRenderers(Launcher.load(Dist.CLIENT, Path.of("target", "run"), System.out), System.out);
        ClientLevel level = new ClientLevel();
        CustomBoatEntity dirtBoat = ModEntities.CUSTOM_BOAT.get().create(level);
        dirtBoat.setMatName("dirt");
        CustomMinecartEntity dirtCart = ModEntities.CUSTOM_MINECART.get().create(level);
        dirtCart.setMatName("dirt");

        assertSubmitted(renderers, dirtBoat, BoatModel.class, "all_materials_allowed:textures/entity/boat/dirt.png");
        // A boat created without setMatName has no material and is expected to draw with the
        // vanilla oak texture.
        assertSubmitted(renderers, ModEntities.CUSTOM_BOAT.get().create(level), BoatModel.class, "minecraft:textures/entity/boat/oak.png");
        assertSubmitted(renderers, dirtCart, MinecartModel.class, "all_materials_allowed:textures/entity/minecart/dirt.png");
        assertSubmitted(renderers, ModEntities.CUSTOM_MINECART.get().create(level), MinecartModel.class, "minecraft:textures/entity/minecart.png");
    }

    /** What the game does for each entity drawn: a render state extracted from it, then submitted. */
    @SuppressWarnings("unchecked")
    private static void assertSubmitted(Map<EntityType<?>, EntityRenderer<?, ?>> renderers, Entity entity, Class<?> model, String texture) {
        // The unchecked cast lets one helper drive renderers of any entity type. It holds because
        // the map pairs each type with its own renderer.
        EntityRenderer<Entity, EntityRenderState> renderer = (EntityRenderer<Entity, EntityRenderState>) renderers.get(entity.getType());
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // createRenderState extracts the state before submit runs, which is the order the cart
        // renderer needs: without the extracted material, submit would see an empty name and draw
        // the vanilla cart.
        renderer.submit(renderer.createRenderState(entity, 1F), new PoseStack(), collector, new CameraRenderState());
        List<SubmitNodeCollector.Submitted> submitted = collector.submitted();
        // Exactly one submission means the entity was drawn as a single model with one render
        // type, so the first entry is the one to check.
        assertEquals(1, submitted.size());
        assertInstanceOf(model, submitted.getFirst().model());
        assertEquals(texture, submitted.getFirst().renderType().texture().toString());
    }
}
