// Stand-in for Forge's InputEvent (not Forge's code).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** Posted on the game bus when a key is pressed or released. */
    public static class KeyInputEvent extends InputEvent {
    }
}
