// Stand-in for the game's client (not the game's code): its player and its keyboard.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's player, or null before one joins. */
    public Player f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Presses or releases the registered key of that name, then posts the key event. */
    public void keyPress(String keyName, boolean down) {
        ClientRegistry.keyMappings().stream().filter(key -> key.getName().equals(keyName)).findFirst().orElseThrow().setDown(down);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }
}
