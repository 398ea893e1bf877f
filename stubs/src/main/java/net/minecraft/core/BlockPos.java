// Stand-in for the game's BlockPos (not the game's code): a block position with value equality.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_142300_(Direction direction) {
        return m_142082_(direction.m_122429_(), direction.stepY(), direction.m_122431_());
    }

    public BlockPos m_142082_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_6630_(int n) {
        return m_142082_(0, n, 0);
    }
}
