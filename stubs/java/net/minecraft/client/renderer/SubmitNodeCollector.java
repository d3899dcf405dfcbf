// Stand-in for the game's SubmitNodeCollector: records the models submitted for a frame; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    private final List<Submitted> submitted = new ArrayList<>();

    /**
     * Only the model and render type are kept here, the state and pose are dropped, and nothing is
     * drawn.
     */
    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType) {
        submitted.add(new Submitted(model, renderType));
    }

    public List<Submitted> submitted() { return submitted; }

    public record Submitted(EntityModel<?> model, RenderType renderType) {}
}
