// Stand-in for the game's Player (not the game's code): persistent data, messages, hand, inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Abilities abilities = new Abilities();
    private final CompoundTag persistentData = new CompoundTag();
    private final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private boolean crouching;

    public Player(Level level) {
        super(level);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * actionBar is ignored and every message goes into one list; in the game the flag puts the
     * message on the action bar instead of in chat.
     */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public boolean m_6047_() {
        return crouching;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /** Shows the tool breaking; the stand-in has nothing to show. */
    public void m_21190_(InteractionHand hand) {
    }

    public ItemStack m_21205_() {
        return mainHandItem;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /** The messages shown so far, oldest first. */
    public List<Component> messages() {
        return messages;
    }

    public void setCrouching(boolean crouching) {
        this.crouching = crouching;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }
}
