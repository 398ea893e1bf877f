// Stand-in for the game's Level (not the game's code): blocks by position (air where none) and
// the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Makes the block air and, when drop is true, spawns its drops there. False if it was air. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity entity) {
        BlockState state = blocks.remove(pos);
        if (state == null) {
            return false;
        }
        if (drop) {
            Block.m_49881_(state, this, pos, null, entity, ItemStack.EMPTY);
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /** How many blocks other than air stand in the level. */
    public int blockCount() {
        return blocks.size();
    }

    public List<Entity> entities() {
        return entities;
    }
}
