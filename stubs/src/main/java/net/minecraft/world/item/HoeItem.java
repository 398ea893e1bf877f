// Stand-in for the game's HoeItem (not the game's code).
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(String name, int maxDamage) {
        super(name, maxDamage);
    }
}
