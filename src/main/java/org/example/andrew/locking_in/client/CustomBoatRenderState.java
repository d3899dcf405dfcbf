/*
 * Render-state subclass carrying a boat's material name, empty by default.
 */
package org.example.andrew.locking_in.client;

import net.minecraft.client.renderer.entity.state.BoatRenderState;

public class CustomBoatRenderState extends BoatRenderState {
    public String matName = "";
}
