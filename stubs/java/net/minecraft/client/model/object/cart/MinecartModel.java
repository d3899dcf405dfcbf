// Stand-in for the game's MinecartModel.
package net.minecraft.client.model.object.cart;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.MinecartRenderState;

public class MinecartModel extends EntityModel<MinecartRenderState> {
    /**
     * The root is dropped in this stub, while the game's model keeps it and takes its parts from
     * it.
     */
    public MinecartModel(ModelPart root) {
        super(root);
    }
}
