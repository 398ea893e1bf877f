// Stand-in for Forge's ClientRegistry (not Forge's code): keeps keys in the game's key list.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public class ClientRegistry {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public static void registerKeyBinding(KeyMapping key) {
        KEY_MAPPINGS.add(key);
    }

    /** The game's key list. */
    public static List<KeyMapping> keyMappings() {
        return KEY_MAPPINGS;
    }
}
