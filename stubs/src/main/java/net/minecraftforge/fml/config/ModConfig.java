// Stand-in for Forge's ModConfig (not Forge's code): the kinds of config.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
