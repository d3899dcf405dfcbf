/*
 * Minecart render-state subclass holding a material name, empty by default.
 */
package org.example.andrew.locking_in.client;

import net.minecraft.client.renderer.entity.state.MinecartRenderState;

public class CustomMinecartRenderState extends MinecartRenderState {
    public String matName = "";
}
