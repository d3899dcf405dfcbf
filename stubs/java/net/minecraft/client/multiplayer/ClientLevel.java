// Stand-in for the game's ClientLevel: the client side of a level, whose entities are drawn.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
