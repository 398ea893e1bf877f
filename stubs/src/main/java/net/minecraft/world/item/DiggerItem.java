// Stand-in for the game's DiggerItem (not the game's code): a tool that takes blocks' drops.
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(String name, int maxDamage) {
        super(name, maxDamage);
    }
}
