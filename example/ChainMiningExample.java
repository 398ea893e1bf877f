// Plays the game's part, through the stand-in in stubs/: loads the mod, builds a small world,
// then acts as the player with the mod's keys and breaks blocks, printing what each step did.
import com.example.chainmining.ChainMining;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;

/**
 * One level and one player serve every step, so blocks, drops, inventory and tool damage carry
 * over from step to step.
 */
public class ChainMiningExample {
    private static final ServerLevel LEVEL = new ServerLevel();
    private static final ServerPlayer PLAYER = new ServerPlayer(LEVEL);

    public static void main(String[] args) throws Exception {
        // Loading must come first, because keyPress throws for a key name that no loaded mod has
        // registered.
        ModLoader.load(ChainMining.class);
        Block stone = new Block("minecraft:stone");
        Block ironOre = new Block("minecraft:iron_ore");
        // Fills a 9 by 9 by 5 box with 405 stone blocks: x -4 to 4, y -6 to 2, z -2 to 2.
        for (int x = -4; x <= 4; x++) {
            for (int y = -6; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    LEVEL.setBlock(new BlockPos(x, y, z), stone.defaultBlockState());
                }
            }
        }
        // Turns 8 of those stones into iron ore, in two touching rows of four at y 0 and y 1;
        // setBlock replaces, so the count stays 405.
        for (int x = 0; x <= 3; x++) {
            LEVEL.setBlock(new BlockPos(x, 0, 0), ironOre.defaultBlockState());
            LEVEL.setBlock(new BlockPos(x, 1, 0), ironOre.defaultBlockState());
        }
        // The dirt at y 3 lies above the box, which brings the level to 406 blocks.
        LEVEL.setBlock(new BlockPos(-3, 3, 0), new Block("minecraft:dirt").defaultBlockState());
        // The player stands just west of the box and faces east toward the ore.
        PLAYER.setPos(-5.5, 3, 0.5);
        PLAYER.setFacing(Direction.EAST);
        PLAYER.setMainHandItem(new ItemStack(new PickaxeItem("minecraft:iron_pickaxe", 250), 1));
        Minecraft client = Minecraft.m_91087_();
        client.f_91074_ = PLAYER;
        NetworkRegistry.connect(PLAYER);

        // The steps depend on their order: the switched mode, the collect setting and the held V
        // key all last until they are changed or released.
        step("Click M (mode switch)", () -> client.keyPress("key.chainmining.modeswitch", true));
        step("Hold V (vein mine)", () -> client.keyPress("key.chainmining.veinmine", true));
        step("Break the iron ore at 0 0 0", () -> PLAYER.destroyBlock(new BlockPos(0, 0, 0)));
        step("Click I (collect to inventory)", () -> client.keyPress("key.chainmining.inventorycollect", true));
        step("Break the stone at -2 0 0", () -> PLAYER.destroyBlock(new BlockPos(-2, 0, 0)));
        step("Release V", () -> client.keyPress("key.chainmining.veinmine", false));
        step("Break the stone at 3 2 2", () -> PLAYER.destroyBlock(new BlockPos(3, 2, 2)));
    }

    /**
     * Air is not stored, so the fall in the block count is exactly the number of blocks that one
     * action broke.
     */
    private static void step(String title, Runnable action) {
        int blocksBefore = LEVEL.blockCount();
        action.run();
        System.out.println("== " + title + "\n   messages: " + PLAYER.messages().stream().map(Component::getString).toList());
        // Only the messages are cleared; the inventory, the tool damage and the dropped entities
        // are printed as running totals.
        PLAYER.messages().clear();
        System.out.println("   blocks removed: " + (blocksBefore - LEVEL.blockCount()) + ", tool damage: " + PLAYER.m_21205_().m_41773_());
        System.out.println("   inventory: " + PLAYER.m_150109_().items().stream().filter(stack -> !stack.m_41619_()).toList());
        System.out.println("   dropped in the world: " + LEVEL.entities().stream().map(entity -> ((ItemEntity) entity).getItem()).toList());
    }
}
