// Stand-in for the game's RegistryFriendlyByteBuf: the network buffer recipes are sent through.
package net.minecraft.network;

/**
 * It has no registry access, unlike the game's.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
