// Stand-in for the game's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only eight of the game's values.
     */
    BLACK, DARK_GRAY, GRAY, WHITE, RED, GREEN, BLUE, YELLOW
}
