// Stand-in for Forge's IEventBus (not Forge's code).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** An object's @SubscribeEvent instance methods, or a class's static ones. */
    void register(Object target);

    /** Hands the event to each listener whose event type takes it, in the order they came. */
    void post(Event event);
}
