// Stand-in for the game's ContextKeySet: the context a loot table is rolled with, such as a broken block's.
package net.minecraft.util.context;

public final class ContextKeySet {
}
