// Stand-in for the game's AbstractBoatRenderer: submits the boat's model with its render type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

public abstract class AbstractBoatRenderer extends EntityRenderer<AbstractBoat, BoatRenderState> {
    protected AbstractBoatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Submits the model untransformed, without the pose transforms the game's renderer applies
     * first.
     */
    @Override
    public void submit(BoatRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        super.submit(state, poseStack, collector, camera);
        collector.submitModel(model(), state, poseStack, renderType());
    }

    protected abstract EntityModel<BoatRenderState> model();

    protected abstract RenderType renderType();
}
