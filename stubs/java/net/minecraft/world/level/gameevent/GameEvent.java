// Stand-in for the game's GameEvent: only named; the stand-in level does nothing with them.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change");
    public static final GameEvent BLOCK_PLACE = new GameEvent("block_place");
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
    public static final GameEvent FLUID_PICKUP = new GameEvent("fluid_pickup");
    public static final GameEvent FLUID_PLACE = new GameEvent("fluid_place");
}
