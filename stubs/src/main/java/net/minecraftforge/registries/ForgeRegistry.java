// Stand-in for Forge's ForgeRegistry (not Forge's code): values by name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation name, V value) {
        keys.put(value, name);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }
}
