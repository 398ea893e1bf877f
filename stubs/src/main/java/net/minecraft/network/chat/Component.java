// Stand-in for the game's Component (not the game's code): text as the player reads it.
package net.minecraft.network.chat;

public interface Component {
    String getString();
}
