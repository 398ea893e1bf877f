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
import net.minecraft.world.entity.item.ItemEntity;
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
    /**
     * Holds the settings the mod's packets change: currentMiningMode, veinMiningKeyPressed and
     * inventoryCollectEnabled.
     */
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
        // Message indices 0 to 2 must map to the three packets in this order, so changing the
        // order of registration changes the ids.
        assertEquals(List.of(VeinMiningKeyPacket.class, MiningModePacket.class, InventoryCollectPacket.class),
                IntStream.range(0, 3).mapToObj(NetworkRegistry.findChannel(new ResourceLocation("chainmining:main"))::messageType).toList());
        // The key codes 86, 77 and 73 are V, M and I.
        assertEquals(List.of(VEIN + " 86", MODE + " 77", COLLECT + " 73"), ClientRegistry.keyMappings().stream()
                .filter(key -> key.getCategory().equals("key.categories.chainmining")).map(key -> key.getName() + " " + key.getKey()).toList());
    }

    @Test
    void keyNamesAndCategoryReadInEnglish() {
        for (KeyMapping key : ClientRegistry.keyMappings()) {
            // An unknown key reads back as the key itself, so inequality proves that the name has
            // English text; every registered key must use the mod's category.
            assertNotEquals(key.getName(), new TranslatableComponent(key.getName()).getString());
            assertEquals("Chain Mining", new TranslatableComponent(key.getCategory()).getString());
        }
    }

    @Test
    void modeSwitchCyclesAndTellsThePlayer() {
        List<String> cycle = List.of("MODE_3X3", "MODE_STAIRCASE_DOWN", "MODE_STAIRCASE_UP");
        List<String> names = List.of("3x3x3", "Staircase Down", "Staircase Up");
        // The first click moves the mode from an unset state onto the cycle. The loop then expects
        // three more clicks to wrap around once: if the first click gave MODE_STAIRCASE_UP at
        // index 2, then i runs 3, 4, 5 and expects indices 0, 1, 2.
        CLIENT.keyPress(MODE, true);
        int first = cycle.indexOf(data.m_128461_("currentMiningMode"));
        for (int i = first + 1; i <= first + 3; i++) {
            CLIENT.keyPress(MODE, true);
            assertEquals(cycle.get(i % 3), data.m_128461_("currentMiningMode"));
            assertEquals("Mining mode: " + names.get(i % 3), lastMessage());
        }
    }

    @Test
    void veinMineKeySendsEachChangeOnce() {
        CLIENT.keyPress(VEIN, true);
        assertTrue(data.m_128471_("veinMiningKeyPressed"));
        // The flag is reset by hand, so a second press that resent the held key would show up as
        // true again.
        data.m_128379_("veinMiningKeyPressed", false);
        CLIENT.keyPress(VEIN, true);
        assertFalse(data.m_128471_("veinMiningKeyPressed"));
        // Set to true so that only a sent release can turn it false.
        data.m_128379_("veinMiningKeyPressed", true);
        CLIENT.keyPress(VEIN, false);
        assertFalse(data.m_128471_("veinMiningKeyPressed"));
    }

    @Test
    void inventoryCollectKeyFlipsTheSetting() {
        CLIENT.keyPress(COLLECT, true);
        // The start value is not assumed; each message is checked against whatever the first click
        // chose.
        boolean first = data.m_128471_("inventoryCollectEnabled");
        assertEquals("Collect to inventory: " + (first ? "enabled" : "disabled"), lastMessage());
        CLIENT.keyPress(COLLECT, true);
        assertEquals(!first, data.m_128471_("inventoryCollectEnabled"));
        assertEquals("Collect to inventory: " + (first ? "disabled" : "enabled"), lastMessage());
    }

    @Test
    void packetsWithoutSenderChangeNothing() {
        NetworkRegistry.connect(null);
        CLIENT.keyPress(VEIN, true);
        CLIENT.keyPress(MODE, true);
        CLIENT.keyPress(COLLECT, true);
        assertFalse(data.m_128471_("veinMiningKeyPressed") || data.m_128471_("inventoryCollectEnabled"));
        assertEquals("", data.m_128461_("currentMiningMode"));
    }

    @Test
    void veinMiningBreaksTheConnectedOreAndDamagesTheTool() {
        // The ore at x 6 is cut off by the gap at x 5, so the vein is the five blocks from x 0 to
        // 4; each block costs one point of damage and leaves one drop, and the first drop holds
        // two items.
        fill(IRON_ORE, 0, 0, 0, 4, 0, 0);
        fill(IRON_ORE, 6, 0, 0, 6, 0, 0);
        CLIENT.keyPress(VEIN, true);
        player.m_21205_().enchantments.put("minecraft:fortune", 1);
        assertEquals(5, breakAt(0, 0, 0));
        assertEquals(5, player.m_21205_().m_41773_());
        assertEquals(5, level.entities().size());
        assertEquals(2, ((ItemEntity) level.entities().get(0)).getItem().getCount());
        player.m_150110_().f_35937_ = true;
        assertEquals(1, breakAt(6, 0, 0));
        assertEquals(5, player.m_21205_().m_41773_());
    }

    @Test
    void emptySavedModeMinesThe3x3OfTheBrokenKindOnly() {
        fill(STONE, -2, -2, -2, 2, 2, 2);
        fill(IRON_ORE, 1, 1, 1, 1, 1, 1);
        fill(new Block("minecraft:dirt"), 0, 1, 0, 0, 1, 0);
        CLIENT.keyPress(VEIN, true);
        // The 27 blocks of the 3x3x3 around the origin hold the ore and the dirt, so only 25
        // stones go.
        assertEquals(25, breakAt(0, 0, 0));
        assertEquals(IRON_ORE, level.m_8055_(new BlockPos(1, 1, 1)).m_60734_());
    }

    @Test
    void staircaseFollowsTheFacingDownOrUp() {
        // The box reaches y -16 and y 18 and z -16, so the step blocks that are checked at x 15
        // and at z -15 lie inside the stone.
        fill(STONE, -16, -16, -16, 16, 18, 16);
        CLIENT.keyPress(VEIN, true);
        selectMode(MiningMode.MODE_STAIRCASE_DOWN);
        player.setFacing(Direction.EAST);
        assertEquals(48, breakAt(0, 0, 0));
        // These two blocks pin the edge of the downward cut at x 15: y -13 is broken, and y -12
        // above it still stands.
        assertEquals(STONE, level.m_8055_(new BlockPos(15, -12, 0)).m_60734_());
        assertNotEquals(STONE, level.m_8055_(new BlockPos(15, -13, 0)).m_60734_());
        selectMode(MiningMode.MODE_STAIRCASE_UP);
        player.setFacing(Direction.NORTH);
        assertEquals(48, breakAt(-5, 0, 0));
        assertNotEquals(STONE, level.m_8055_(new BlockPos(-5, 17, -15)).m_60734_());
    }

    @Test
    void collectedDropsGoToTheInventoryAndWhatDoesNotFitFalls() {
        fill(IRON_ORE, 0, 0, 0, 2, 0, 0);
        fill(IRON_ORE, 0, 5, 0, 1, 5, 0);
        CLIENT.keyPress(VEIN, true);
        // The loop clicks until the setting is on, whatever state it starts in.
        while (!data.m_128471_("inventoryCollectEnabled")) {
            CLIENT.keyPress(COLLECT, true);
        }
        breakAt(0, 0, 0);
        // The three ore merge into one stack in slot 0, and nothing is left in the world.
        assertEquals("3 minecraft:iron_ore", player.m_150109_().items().get(0).toString());
        assertTrue(level.entities().isEmpty());
        // Filling all 36 slots with full stacks of another item leaves no room, so both ore fall
        // instead.
        player.m_150109_().items().replaceAll(slot -> new ItemStack(new Item("minecraft:cobblestone", 0), 64));
        player.setPos(7.5, 1, 3.5);
        assertEquals(2, breakAt(0, 5, 0));
        Entity dropped = level.entities().get(1);
        // The drop lands where the player stands, not at the broken block.
        assertEquals(List.of(7.5, 1.0, 3.5), List.of(dropped.m_20185_(), dropped.m_20186_(), dropped.m_20189_()));
    }

    @Test
    void guardsBreakOnlyTheBlock() {
        fill(STONE, -2, -2, -2, 2, 2, 2);
        fill(new Block("minecraft:glass"), 0, 5, 0, 2, 5, 0);
        // Without the vein key, only the clicked block breaks.
        assertEquals(1, breakAt(0, 0, 0));
        CLIENT.keyPress(VEIN, true);
        player.setCrouching(true);
        assertEquals(1, breakAt(1, 1, 1));
        player.setCrouching(false);
        player.setMainHandItem(ItemStack.EMPTY);
        // An empty hand breaks one block and also sends a message.
        assertEquals(1, breakAt(-1, -1, -1));
        assertEquals("Hold a tool to vein mine", lastMessage());
        hold(new ShovelItem("minecraft:iron_shovel", 250));
        assertEquals(1, breakAt(1, -1, -1));
        hold(new PickaxeItem("minecraft:iron_pickaxe", 250));
        // The glass row has three blocks, yet only the clicked one breaks.
        assertEquals(1, breakAt(0, 5, 0));
    }

    @Test
    void maxBlocksPerOperationCapsALargeVein() {
        fill(IRON_ORE, 0, 0, 0, 99, 0, 0);
        CLIENT.keyPress(VEIN, true);
        // 100 ore touch in a row, but the config default of 64 limits the count.
        assertEquals(64, breakAt(0, 0, 0));
    }

    @Test
    void durabilityLimitsTheBlocksUnlessTheToolHasNone() {
        fill(IRON_ORE, 0, 0, 0, 9, 0, 0);
        fill(IRON_ORE, 0, 5, 0, 9, 5, 0);
        CLIENT.keyPress(VEIN, true);
        player.m_21205_().m_41721_(245);
        assertEquals(5, breakAt(0, 0, 0));
        hold(new PickaxeItem("minecraft:unbreakable_pickaxe", 0));
        assertEquals(10, breakAt(0, 5, 0));
    }

    @Test
    void oreAndWoodGoFirstThenDirtBeforePlant() {
        fill(new Block("minecraft:redstone_ore"), 0, 0, 0, 3, 0, 0);
        fill(new Block("minecraft:grass_block"), -1, 10, -1, 1, 10, 1);
        fill(new Block("minecraft:bamboo"), 0, 20, 0, 0, 23, 0);
        CLIENT.keyPress(VEIN, true);
        // A pickaxe takes the whole row of four redstone ore.
        assertEquals(4, breakAt(0, 0, 0));
        hold(new HoeItem("minecraft:iron_hoe", 250));
        assertEquals(1, breakAt(0, 10, 0));
        assertEquals(1, breakAt(0, 20, 0));
        hold(new ShovelItem("minecraft:iron_shovel", 250));
        // The hoe already took the centre of the grass and the bottom of the bamboo. The axe's 3
        // is therefore the whole rest of the bamboo column, and the shovel takes 3 of the 8 grass
        // blocks that are left.
        assertEquals(3, breakAt(1, 10, 1));
        hold(new AxeItem("minecraft:iron_axe", 250));
        assertEquals(3, breakAt(0, 21, 0));
    }

    private void selectMode(MiningMode mode) {
        // Clicks until the persistent data names the mode. It loops forever if the mode never
        // appears, for example when no sender is connected.
        while (!data.m_128461_("currentMiningMode").equals(mode.name())) {
            CLIENT.keyPress(MODE, true);
        }
    }

    private String lastMessage() {
        // Throws if no message has been shown yet.
        return player.messages().get(player.messages().size() - 1).getString();
    }

    private void hold(Item tool) {
        player.setMainHandItem(new ItemStack(tool, 1));
    }

    /**
     * Both corners are inclusive, and existing blocks are replaced.
     */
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
