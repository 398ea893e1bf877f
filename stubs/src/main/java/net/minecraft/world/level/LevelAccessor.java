// Stand-in for the game's LevelAccessor (not the game's code): the type of BreakEvent's world.
package net.minecraft.world.level;

public interface LevelAccessor {
}
