// Stand-in for the game's Inventory (not the game's code): 36 slots of stacks up to 64.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /** Merges into stacks of the same item, then takes a free slot; false when some is left over. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : items) {
            if (!slot.m_41619_() && slot.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(64 - slot.getCount(), stack.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        int free = items.indexOf(ItemStack.EMPTY);
        if (!stack.m_41619_() && free >= 0) {
            items.set(free, new ItemStack(stack.m_41720_(), stack.getCount()));
            stack.setCount(0);
        }
        return stack.m_41619_();
    }

    public List<ItemStack> items() {
        return items;
    }
}
