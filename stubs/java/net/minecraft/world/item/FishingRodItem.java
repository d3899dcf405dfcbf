// Stand-in for the game's FishingRodItem.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    /**
     * Inherits Item.use, so it passes; the game's rod casts and reels a hook.
     */
    public FishingRodItem(Properties properties) {
        super(properties);
    }
}
