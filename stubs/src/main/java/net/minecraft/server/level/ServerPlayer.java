// Stand-in for the game's ServerPlayer (not the game's code): the player on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** Breaks a block as the game does: posts BreakEvent, then breaks the block if it still stands. */
    public void destroyBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this));
        if (level.m_8055_(pos) == state) {
            level.m_46953_(pos, true, this);
        }
    }
}
