// Stand-in for the game's SoundEvents: the sounds the mod names. Nothing is played.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ARMOR_EQUIP_LEATHER = of("item.armor.equip_leather");
    public static final SoundEvent COW_MILK = of("entity.cow.milk");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = of("block.respawn_anchor.charge");
    public static final SoundEvent ARROW_SHOOT = of("entity.arrow.shoot");

    private SoundEvents() {}

    private static SoundEvent of(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
}
