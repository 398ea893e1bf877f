// Stand-in for the game's BlockEntity (not the game's code): no block here has one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
