// Stand-in for the game's EquipmentAsset marker.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
