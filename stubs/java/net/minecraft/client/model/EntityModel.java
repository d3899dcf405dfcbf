// Stand-in for the game's EntityModel: an entity's model, built on a baked root part.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class EntityModel<S extends EntityRenderState> {
    /**
     * The root is dropped here; the game's model keeps it.
     */
    protected EntityModel(ModelPart root) {}

    /** The render type drawing this model with the given texture. */
    public RenderType renderType(Identifier texture) { return new RenderType(texture); }
}
