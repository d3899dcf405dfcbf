/*
 * Renders custom boats with the oak boat model and a texture chosen by material.
 * extractRenderState copies the entity's material name into a CustomBoatRenderState. submit holds
 * that name in a renderer field while the parent submit runs, and renderType reads the field to
 * build the texture path. Outside submit the field is empty, so oak is used.
 */
package org.example.andrew.locking_in.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AbstractBoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

import org.example.andrew.locking_in.CustomBoatEntity;

public class CustomBoatRenderer extends AbstractBoatRenderer {

    private final EntityModel<BoatRenderState>         boatModel;
    /**
     * Material of the state being submitted right now; empty means the oak texture.
     */
    private       String                               submittingMat = "";

    public CustomBoatRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        boatModel = new BoatModel(ctx.bakeLayer(ModelLayers.OAK_BOAT));
    }

    @Override public CustomBoatRenderState createRenderState() { return new CustomBoatRenderState(); }

    @Override
    public void extractRenderState(AbstractBoat entity, BoatRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The name is copied only when both the state and the entity are the custom types;
        // otherwise matName stays empty.
        if (state instanceof CustomBoatRenderState s
                && entity instanceof CustomBoatEntity e) {
            s.matName = e.getMatName();
        }
    }

    @Override
    public void submit(BoatRenderState s, PoseStack ps, SubmitNodeCollector coll, CameraRenderState cam) {
        // Set before super.submit so that renderType, if called during it, can read this boat's
        // material.
        submittingMat = s instanceof CustomBoatRenderState cs ? cs.matName : "";
        super.submit(s, ps, coll, cam);
        // Reset so that a later renderType call outside submit falls back to oak instead of
        // reusing this boat's material.
        submittingMat = "";
    }

    @Override protected EntityModel<BoatRenderState> model() { return boatModel; }

    @Override
    protected RenderType renderType() {
        // The material being submitted picks the generated texture; otherwise fall back to oak
        Identifier tex = !submittingMat.isEmpty()
                ? Identifier.fromNamespaceAndPath("all_materials_allowed", "textures/entity/boat/" + submittingMat + ".png")
                : Identifier.withDefaultNamespace("textures/entity/boat/oak.png");
        return boatModel.renderType(tex);
    }
}
