// Stand-in for the game's MinecartRenderState.
package net.minecraft.client.renderer.entity.state;

public class MinecartRenderState extends EntityRenderState {}
