// Stand-in for the game's ShovelItem (not the game's code).
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(String name, int maxDamage) {
        super(name, maxDamage);
    }
}
