// Stand-in for NeoForge's EventHooks: the game's calls that post NeoForge events.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;

public final class EventHooks {
    private EventHooks() {}

    /** Posts the arrow-loose event; the charge it ends with, or -1 when canceled. */
    public static int onArrowLoose(ItemStack stack, Level level, Player player, int charge, boolean hasAmmo) {
        ArrowLooseEvent event = new ArrowLooseEvent(player, stack, level, charge, hasAmmo);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return -1;
        return event.getCharge();
    }
}
