/*
 * Adds area and chain mining to block breaking on the server, with client key bindings that drive
 * it. The client cycles a mining mode and toggles drop collection on key presses, sends the vein
 * key's state when it changes, and sends each of these as a packet. The server reads its own flags
 * and mode from the player's persistent data. When a player breaks a block with the vein flag set,
 * registry-name substrings sort the block into ore or wood, which is flood-filled, or stone or
 * dirt, which is shaped by the mode. The positions are then capped by the config limit and by the
 * tool's remaining durability, and each matching block is broken and charges the tool.
 */
package com.example.chainmining;

import com.example.chainmining.config.ChainMiningConfig;
import com.example.chainmining.mining.MiningMode;
import com.example.chainmining.network.InventoryCollectPacket;
import com.example.chainmining.network.MiningModePacket;
import com.example.chainmining.network.NetworkHandler;
import com.example.chainmining.network.VeinMiningKeyPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

@Mod("chainmining")
public class ChainMining {
    public static final String MODID = "chainmining";

    /**
     * Client-side copy of the selected mode, advanced on each press of the mode key. onBlockBreak
     * never reads it; it uses the mode stored in persistent data, which also falls back to
     * MODE_3X3 when empty.
     */
    private static MiningMode currentMode = MiningMode.MODE_3X3;

    @OnlyIn(Dist.CLIENT)
    private static KeyMapping veinMineKey;

    @OnlyIn(Dist.CLIENT)
    private static KeyMapping modeSwitchKey;

    @OnlyIn(Dist.CLIENT)
    private static KeyMapping inventoryCollectKey;

    /**
     * Last vein-key state sent to the server, so a packet goes out only when the key changes
     * between up and down, not on every key event.
     */
    private static boolean wasVeinMineKeyDown = false;
    /**
     * Client-side toggle sent to the server by InventoryCollectPacket; mineBlocks reads the
     * server's copy from persistent data under inventoryCollectEnabled.
     */
    private static boolean inventoryCollectEnabled = false;

    /**
     * Registers the common config, the setup listener and this instance on the Forge bus so
     * onBlockBreak receives break events, then calls NetworkHandler.init for the channel the key
     * packets use.
     */
    public ChainMining() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChainMiningConfig.SPEC);

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
        NetworkHandler.init();
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    /**
     * Client-only listener on the mod bus.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // The keys must be created before onKeyInput is attached, because it dereferences all
            // three key fields on every event.
            registerKeyBindings();
            MinecraftForge.EVENT_BUS.addListener(ClientModEvents::onKeyInput);
        }

        @OnlyIn(Dist.CLIENT)
        private static void registerKeyBindings() {
            veinMineKey = new KeyMapping(
                    "key.chainmining.veinmine",
                    GLFW.GLFW_KEY_V,
                    "key.categories.chainmining"
            );

            modeSwitchKey = new KeyMapping(
                    "key.chainmining.modeswitch",
                    GLFW.GLFW_KEY_M,
                    "key.categories.chainmining"
            );

            inventoryCollectKey = new KeyMapping(
                    "key.chainmining.inventorycollect",
                    GLFW.GLFW_KEY_I,
                    "key.categories.chainmining"
            );

            ClientRegistry.registerKeyBinding(veinMineKey);
            ClientRegistry.registerKeyBinding(modeSwitchKey);
            ClientRegistry.registerKeyBinding(inventoryCollectKey);
        }

        @OnlyIn(Dist.CLIENT)
        public static void onKeyInput(InputEvent.KeyInputEvent event) {
            // The mode key cycles through MiningMode.next() and sends the new mode. The message is
            // skipped while the f_91074_ player field is null.
            if (modeSwitchKey.m_90859_()) {
                currentMode = currentMode.next();
                NetworkHandler.sendToServer(new MiningModePacket(currentMode));
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    // The mode's name is translated from its key
                    player.m_5661_(new TranslatableComponent("message.chainmining.mode_switch", currentMode.getDisplayName()), true);
                }
            }

            // The vein key is treated as held, not pressed: its current state is compared with the
            // last one sent. Held across three events it reads true, true, true, but only the
            // first sends a packet; a release then sends false once.
            boolean isKeyDown = veinMineKey.m_90857_();
            if (isKeyDown != wasVeinMineKeyDown) {
                wasVeinMineKeyDown = isKeyDown;
                NetworkHandler.sendToServer(new VeinMiningKeyPacket(isKeyDown));
            }

            // Each press flips the collect flag and sends the new value; the message key ends in
            // enabled or disabled to match.
            if (inventoryCollectKey.m_90859_()) {
                inventoryCollectEnabled = !inventoryCollectEnabled;
                NetworkHandler.sendToServer(new InventoryCollectPacket(inventoryCollectEnabled));
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    player.m_5661_(new TranslatableComponent("message.chainmining.inventory_collect_" +
                            (inventoryCollectEnabled ? "enabled" : "disabled")), true);
                }
            }
        }
    }

    /**
     * The broken block itself goes through the normal break. Extra blocks are removed only when
     * the stored vein flag is set and m_6047_ is false for the player.
     */
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        Level world = (Level) event.getWorld();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        Block block = state.m_60734_();

        boolean isVeinMiningActive = player.getPersistentData().m_128471_("veinMiningKeyPressed");
        String savedMode = player.getPersistentData().m_128461_("currentMiningMode");
        // An empty saved mode falls back to MODE_3X3, which matches the client default before any
        // mode packet is stored.
        MiningMode serverMode = savedMode.isEmpty() ? MiningMode.MODE_3X3 : MiningMode.valueOf(savedMode);

        if (isVeinMiningActive && !player.m_6047_()) {
            ItemStack tool = player.m_21205_();
            // Each check returns early, which leaves only the normal single-block break.
            if (!checkToolValid(tool, player)) return;

            if (!isCorrectToolForBlock(tool, block, state)) return;

            Set<BlockPos> toMine;

            // Order matters because the name tests overlap: minecraft:deepslate_iron_ore contains
            // both ore and deepslate, so it takes the flood-fill branch rather than the pattern
            // branch.
            if (isOreBlock(block) || isWoodBlock(block)) {
                toMine = getVeinMineBlocks(world, pos, block, tool);
            } else if (isStonelike(block) || isDirtLike(block)) {
                toMine = getPatternMineBlocks(world, pos, block, player, tool, serverMode);
            } else {
                return;
            }

            // Trimming runs before mining, so no more positions remain than the tool's remaining
            // uses.
            if (!toMine.isEmpty()) {
                limitBlocksByDurability(toMine, tool);
                mineBlocks(world, toMine, player, state);
            }
        }
    }

    /**
     * When m_41776_ returns zero the set is left whole; otherwise the limit is m_41776_ minus
     * m_41773_. Example: 250 and 240 leave 10, so a set of 30 keeps 10 positions. Which ones are
     * kept follows the HashSet's iteration order, not their distance from the broken block.
     */
    private void limitBlocksByDurability(Set<BlockPos> toMine, ItemStack tool) {
        if (tool.m_41776_() == 0) return;

        int remainingDurability = tool.m_41776_() - tool.m_41773_();
        if (toMine.size() > remainingDurability) {
            List<BlockPos> blocksList = new ArrayList<>(toMine);
            blocksList = blocksList.subList(0, remainingDurability);
            toMine.clear();
            toMine.addAll(blocksList);
        }
    }

    /**
     * Breadth-first flood fill across the six face neighbours, keeping positions that hold the
     * same block and pass canMineBlockWithTool. A matched position stops spreading once the set
     * reaches MAX_BLOCKS_PER_OPERATION, but positions already queued can still be added, so the
     * result may exceed the limit; mineBlocks applies the limit again.
     */
    private Set<BlockPos> getVeinMineBlocks(Level level, BlockPos startPos, Block targetBlock, ItemStack tool) {
        Set<BlockPos> toMine = new HashSet<>();
        Queue<BlockPos> toCheck = new LinkedList<>();
        toCheck.add(startPos);

        while (!toCheck.isEmpty()) {
            BlockPos pos = toCheck.poll();
            // Keeps an already matched position from being added and expanded a second time when
            // it was queued more than once.
            if (toMine.contains(pos)) continue;

            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() == targetBlock && canMineBlockWithTool(level, pos, tool.m_41720_())) {
                toMine.add(pos);

                if (toMine.size() < ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.get()) {
                    for (Direction dir : Direction.values()) {
                        BlockPos neighborPos = pos.m_142300_(dir);
                        if (!toMine.contains(neighborPos)) {
                            toCheck.add(neighborPos);
                        }
                    }
                }
            }
        }
        return toMine;
    }

    /**
     * Chooses the shape for stone and dirt breaks from the server-side mode; any other mode
     * returns only the broken position.
     */
    private Set<BlockPos> getPatternMineBlocks(Level level, BlockPos startPos, Block targetBlock,
                                               Player player, ItemStack tool, MiningMode mode) {
        return switch (mode) {
            case MODE_3X3 -> getAreaBlocks(level, startPos, targetBlock, tool.m_41720_());
            case MODE_STAIRCASE_DOWN, MODE_STAIRCASE_UP -> getStaircaseBlocks(level, startPos, targetBlock, player, tool.m_41720_(), mode);
            default -> Collections.singleton(startPos);
        };
    }

    /**
     * Collects 16 steps, each one position further along the player's facing and one level down or
     * up, with three positions per step from m_6630_(h) for h of 0, 1 and 2. Example: going down
     * with facing components 1 and 0, step 5 has its base at startPos plus (5, -5, 0). Positions
     * are filtered by the tool alone, not by targetBlock, so up to 48 can be returned.
     */
    private Set<BlockPos> getStaircaseBlocks(Level level, BlockPos startPos, Block targetBlock,
                                             Player player, Item tool, MiningMode mode) {
        Set<BlockPos> toMine = new HashSet<>();
        Direction facing = player.m_6350_();
        boolean goingDown = mode == MiningMode.MODE_STAIRCASE_DOWN;
        int stairLength = 16;
        int height = 3;

        for (int step = 0; step < stairLength; step++) {
            int yOffset = goingDown ? -step : step;
            BlockPos stepBase = startPos.m_142082_(
                    facing.m_122429_() * step,
                    yOffset,
                    facing.m_122431_() * step
            );

            for (int h = 0; h < height; h++) {
                BlockPos pos = stepBase.m_6630_(h);
                if (canMineBlockWithTool(level, pos, tool)) {
                    toMine.add(pos);
                }
            }
        }
        return toMine;
    }

    /**
     * Checks a cube of side 2r+1 around the broken block, using MODE_3X3's radius; a radius of 1
     * checks 27 positions. Like the staircase, it filters by tool only.
     */
    private Set<BlockPos> getAreaBlocks(Level level, BlockPos startPos, Block targetBlock, Item tool) {
        Set<BlockPos> toMine = new HashSet<>();
        int radius = MiningMode.MODE_3X3.getRadius();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = startPos.m_142082_(x, y, z);
                    if (canMineBlockWithTool(level, pos, tool)) {
                        toMine.add(pos);
                    }
                }
            }
        }
        return toMine;
    }

    /**
     * Breaks positions until MAX_BLOCKS_PER_OPERATION is reached, counting only blocks that are
     * actually broken. The tool is read again from the main hand, and the collect flag comes from
     * the server's persistent data.
     */
    private void mineBlocks(Level level, Set<BlockPos> toMine, Player player, BlockState originalState) {
        ItemStack tool = player.m_21205_();
        int maxBlocks = ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.get();
        int mined = 0;
        boolean collectToInventory = player.getPersistentData().m_128471_("inventoryCollectEnabled");

        for (BlockPos pos : toMine) {
            if (mined >= maxBlocks) break;
            BlockState stateToBreak = level.m_8055_(pos);
            // Only positions that still hold the broken block's type are mined, so other stone or
            // dirt blocks swept into a pattern are skipped here and do not count toward the limit.
            if (stateToBreak.m_60734_() == originalState.m_60734_()) {
                if (collectToInventory) {
                    collectBlockDropsToInventory(level, pos, player, tool);
                } else {
                    // Without collection, Block.m_49881_ produces the drops in the world, and the
                    // removal then passes false so they are not produced a second time.
                    Block.m_49881_(stateToBreak, level, pos, level.m_7702_(pos), player, tool);
                    level.m_46953_(pos, false, player);
                }

                // m_41622_ costs the tool one damage per block removed, when m_41776_ is above zero.
                if (tool.m_41776_() > 0) {
                    tool.m_41622_(1, player, p -> p.m_21190_(InteractionHand.MAIN_HAND));
                }

                mined++;
            }
        }
    }

    /**
     * Hands each drop to the inventory through m_36054_; any drop for which it returns false is
     * spawned as an item entity at the player's coordinates instead.
     */
    private void collectBlockDropsToInventory(Level level, BlockPos pos, Player player, ItemStack tool) {
        BlockState state = level.m_8055_(pos);
        // Drops are read while the block is still present. The removal below passes false, since
        // the drops were already handed out here. The ServerLevel cast requires this to run on a
        // server level.
        List<ItemStack> drops = Block.m_49874_(state, (ServerLevel) level, pos, level.m_7702_(pos), player, tool);

        for (ItemStack drop : drops) {
            if (!player.m_150109_().m_36054_(drop)) {
                ItemEntity itemEntity = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), drop);
                level.m_7967_(itemEntity);
            }
        }
        level.m_46953_(pos, false, player);
    }

    /**
     * An empty main-hand stack stops the chain with a message, while the normal break still
     * happens.
     */
    private boolean checkToolValid(ItemStack tool, Player player) {
        if (tool.m_41619_()) {
            player.m_5661_(new TranslatableComponent("message.chainmining.no_tool"), true);
            return false;
        }
        return true;
    }

    /**
     * Maps the held item's class to the block categories it may chain into: a pickaxe covers stone
     * and ore, and any other item class matches nothing, so pattern sets come back empty for it.
     */
    private boolean canMineBlockWithTool(Level level, BlockPos pos, Item tool) {
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        if (tool instanceof ShovelItem) {
            return isDirtLike(block);
        } else if (tool instanceof PickaxeItem) {
            return isStonelike(block) || isOreBlock(block);
        } else if (tool instanceof AxeItem) {
            return isWoodBlock(block);
        } else if (tool instanceof HoeItem) {
            return isPlantlike(block);
        } else {
            return false;
        }
    }

    /**
     * First m_41735_ must accept the state; then the block's first matching category decides the
     * tool. The tests run wood, dirt, stone or ore, then plant, so minecraft:sandstone (sand and
     * stone) needs a shovel, minecraft:grass_block needs a shovel although grass is also a plant
     * name, and bamboo needs an axe. Unclassified blocks pass here, but onBlockBreak returns for
     * them.
     */
    private boolean isCorrectToolForBlock(ItemStack tool, Block block, BlockState state) {
        Item item = tool.m_41720_();
        if (!tool.m_41735_(state)) {
            return false;
        }

        if (isWoodBlock(block)) {
            return item instanceof AxeItem;
        } else if (isDirtLike(block)) {
            return item instanceof ShovelItem;
        } else if (isStonelike(block) || isOreBlock(block)) {
            return item instanceof PickaxeItem;
        } else if (isPlantlike(block)) {
            return item instanceof HoeItem;
        }
        return true;
    }

    /**
     * Each test runs on the full registry key, namespace included, so any substring hit counts:
     * minecraft:raw_iron_block is ore through raw and also matches iron_block in isStonelike.
     */
    private boolean isOreBlock(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("ore") || blockName.contains("ancient_debris") || blockName.contains("raw");
    }

    private boolean isWoodBlock(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        // mangrove and cherry match any block with those words, such as minecraft:mangrove_roots,
        // which isPlantlike also matches through roots.
        return blockName.contains("log") || blockName.contains("wood") || blockName.contains("stem") ||
                blockName.contains("hyphae") || blockName.contains("bamboo") || blockName.contains("planks") ||
                blockName.contains("mangrove") || blockName.contains("cherry");
    }

    private boolean isDirtLike(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        // grass is shared with isPlantlike; isCorrectToolForBlock tests this category first, so a
        // shovel wins.
        return blockName.contains("dirt") || blockName.contains("grass") || blockName.contains("sand") ||
                blockName.contains("gravel") || blockName.contains("clay") || blockName.contains("soul_sand") ||
                blockName.contains("mud") || blockName.contains("mycelium") || blockName.contains("podzol") ||
                blockName.contains("farmland") || blockName.contains("soul_soil") || blockName.contains("moss") ||
                blockName.contains("suspicious");
    }

    private boolean isStonelike(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        // Names such as redstone_ore also contain stone. onBlockBreak tests ore first, and both
        // categories need a pickaxe, so the overlap only changes the gathering shape.
        return blockName.contains("stone") || blockName.contains("deepslate") || blockName.contains("netherrack") ||
                blockName.contains("end_stone") || blockName.contains("obsidian") || blockName.contains("prismarine") ||
                blockName.contains("basalt") || blockName.contains("blackstone") || blockName.contains("andesite") ||
                blockName.contains("diorite") || blockName.contains("granite") || blockName.contains("tuff") ||
                blockName.contains("calcite") || blockName.contains("copper") || blockName.contains("iron_block") ||
                blockName.contains("gold_block") || blockName.contains("diamond_block") || blockName.contains("emerald_block") ||
                blockName.contains("lapis_block") || blockName.contains("redstone_block") || blockName.contains("quartz_block") ||
                blockName.contains("amethyst") || blockName.contains("brick") || blockName.contains("concrete") ||
                blockName.contains("terracotta");
    }

    private boolean isPlantlike(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        // Used only in the tool checks: a hoe may chain into these names, but onBlockBreak gathers
        // no set for blocks that are only plant-like.
        return blockName.contains("leaves") || blockName.contains("crops") || blockName.contains("sapling") ||
                blockName.contains("flower") || blockName.contains("mushroom") || blockName.contains("fungus") ||
                blockName.contains("roots") || blockName.contains("vine") || blockName.contains("wart") ||
                blockName.contains("kelp") || blockName.contains("grass") || blockName.contains("fern") ||
                blockName.contains("bush") || blockName.contains("azalea") || blockName.contains("coral") ||
                blockName.contains("wheat") || blockName.contains("potato") || blockName.contains("carrot") ||
                blockName.contains("beetroot") || blockName.contains("bamboo") || blockName.contains("cactus") ||
                blockName.contains("sugar_cane") || blockName.contains("lily") || blockName.contains("melon") ||
                blockName.contains("pumpkin") || blockName.contains("cocoa") || blockName.contains("berry") ||
                blockName.contains("seagrass") || blockName.contains("pickle");
    }
}
