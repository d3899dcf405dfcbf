// Stand-in for the game's CameraRenderState: the camera a frame is drawn from.
package net.minecraft.client.renderer.state;

public class CameraRenderState {}
