// Stand-in for the game's BoatModel.
package net.minecraft.client.model.object.boat;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.BoatRenderState;

public class BoatModel extends EntityModel<BoatRenderState> {
    /**
     * The root is dropped in this stub, while the game's model keeps it and takes its parts from
     * it.
     */
    public BoatModel(ModelPart root) {
        super(root);
    }
}
