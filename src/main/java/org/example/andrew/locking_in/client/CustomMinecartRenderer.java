package org.example.andrew.locking_in.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AbstractMinecartRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.MinecartRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

import org.example.andrew.locking_in.CustomMinecartEntity;

/**
 * Renders custom minecarts with the vanilla minecart model and a per-material texture from the
 * runtime pack.
 */
public class CustomMinecartRenderer extends AbstractMinecartRenderer<AbstractMinecart, MinecartRenderState> {

    /**
     * Set only for the span of one submit call so renderType, which takes no state, can see the
     * material.
     */
    private String submittingMat = "";

    /**
     * Every material shares the vanilla minecart model layer, so only the texture changes between
     * carts.
     */
    public CustomMinecartRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, ModelLayers.MINECART);
    }

    /**
     * Only this state type has a matName, so returning it lets extractRenderState and submit carry
     * a material at all.
     */
    @Override public CustomMinecartRenderState createRenderState() { return new CustomMinecartRenderState(); }

    @Override
    public void extractRenderState(AbstractMinecart entity, MinecartRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Only a custom state and custom entity carry a material; otherwise matName stays empty.
        if (state instanceof CustomMinecartRenderState s
                && entity instanceof CustomMinecartEntity e) {
            s.matName = e.getMatName();
        }
    }

    @Override
    public void submit(MinecartRenderState s, PoseStack ps, SubmitNodeCollector coll, CameraRenderState cam) {
        // Non-custom state gets an empty name, which makes renderType fall back to the vanilla cart.
        submittingMat = s instanceof CustomMinecartRenderState cs ? cs.matName : "";
        super.submit(s, ps, coll, cam);
        // Reset so a later renderType call outside submit never reuses the last cart's texture.
        submittingMat = "";
    }

    @Override
    protected RenderType renderType() {
        // The material being submitted picks the generated texture; otherwise the vanilla minecart.
        Identifier tex = !submittingMat.isEmpty()
                ? Identifier.fromNamespaceAndPath("all_materials_allowed", "textures/entity/minecart/" + submittingMat + ".png")
                : Identifier.withDefaultNamespace("textures/entity/minecart.png");
        // Example: material "dirt" gives all_materials_allowed:textures/entity/minecart/dirt.png,
        // which the runtime pack must provide, or the cart draws without its texture.
        return model.renderType(tex);
    }
}
