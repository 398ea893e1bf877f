// Stand-in for the game's PickaxeItem (not the game's code).
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(String name, int maxDamage) {
        super(name, maxDamage);
    }
}
