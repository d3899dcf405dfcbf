// Stand-in for the game's PoseStack: the transform stack a renderer draws with; nothing is transformed here.
package com.mojang.blaze3d.vertex;

/**
 * Empty here, unlike the game's.
 */
public class PoseStack {}
