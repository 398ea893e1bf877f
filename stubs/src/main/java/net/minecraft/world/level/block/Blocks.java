// Stand-in for the game's Blocks (not the game's code): air, which fills every empty position.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("minecraft:air");
}
