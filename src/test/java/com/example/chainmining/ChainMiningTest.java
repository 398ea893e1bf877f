package com.example.chainmining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chainmining.config.ChainMiningConfig;
import com.example.chainmining.mining.MiningMode;
import com.example.chainmining.network.InventoryCollectPacket;
import com.example.chainmining.network.MiningModePacket;
import com.example.chainmining.network.VeinMiningKeyPacket;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChainMiningTest {
    private static final String VEIN = "key.chainmining.veinmine";
    private static final String MODE = "key.chainmining.modeswitch";
    private static final String COLLECT = "key.chainmining.inventorycollect";
    private static final Block IRON_ORE = new Block("minecraft:iron_ore");
    private static final Block STONE = new Block("minecraft:stone");
    private static final Minecraft CLIENT = Minecraft.m_91087_();

    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final CompoundTag data = player.getPersistentData();

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load(ChainMining.class);
    }

    @BeforeEach
    void join() {
        CLIENT.f_91074_ = player;
        NetworkRegistry.connect(player);
        hold(new PickaxeItem("minecraft:iron_pickaxe", 250));
    }

    @AfterEach
    void releaseVeinMineKey() {
        CLIENT.keyPress(VEIN, false);
    }

    @Test
    void loadingRegistersConfigChannelAndKeys() {
        assertSame(ChainMiningConfig.SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
        assertEquals(List.of(VeinMiningKeyPacket.class, MiningModePacket.class, InventoryCollectPacket.class),
                IntStream.range(0, 3).mapToObj(NetworkRegistry.findChannel(new ResourceLocation("chainmining:main"))::messageType).toList());
        assertEquals(List.of(VEIN + " 86", MODE + " 77", COLLECT + " 73"), ClientRegistry.keyMappings().stream()
                .filter(key -> key.getCategory().equals("key.categories.chainmining")).map(key -> key.getName() + " " + key.getKey()).toList());
    }

    @Test
    void veinMiningBreaksTheConnectedOreAndDamagesTheTool() {
        fill(IRON_ORE, 0, 0, 0, 4, 0, 0);
        fill(IRON_ORE, 6, 0, 0, 6, 0, 0);
        CLIENT.keyPress(VEIN, true);
        assertEquals(5, breakAt(0, 0, 0));
        assertEquals(5, player.m_21205_().m_41773_());
        assertEquals(5, level.entities().size());
        assertEquals(1, level.blockCount());
    }

    private void hold(Item tool) {
        player.setMainHandItem(new ItemStack(tool, 1));
    }

    private void fill(Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level.setBlock(new BlockPos(x, y, z), block.defaultBlockState());
                }
            }
        }
    }

    /** Breaks a block as the game does, and tells how many blocks went. */
    private int breakAt(int x, int y, int z) {
        int before = level.blockCount();
        player.destroyBlock(new BlockPos(x, y, z));
        return before - level.blockCount();
    }
}
