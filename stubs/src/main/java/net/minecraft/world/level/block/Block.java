// Stand-in for the game's Block (not the game's code): a registered block that drops its own item.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final Item item;
    private final BlockState defaultState = new BlockState(this);

    /** Registers the block under its name, such as "minecraft:stone", with an item of that name. */
    public Block(String name) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), this);
        item = new Item(name, 0);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** One stack of the block's item, plus one per level of Fortune. */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos,
                                           BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return List.of(new ItemStack(state.m_60734_().item, 1 + tool.enchantments.getOrDefault("minecraft:fortune", 0)));
    }

    /** Spawns the drops for the tool at the block's centre. */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity,
                                Entity entity, ItemStack tool) {
        for (ItemStack stack : m_49874_(state, null, pos, blockEntity, entity, tool)) {
            level.m_7967_(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
        }
    }
}
