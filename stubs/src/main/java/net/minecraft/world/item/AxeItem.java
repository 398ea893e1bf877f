// Stand-in for the game's AxeItem (not the game's code).
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(String name, int maxDamage) {
        super(name, maxDamage);
    }
}
