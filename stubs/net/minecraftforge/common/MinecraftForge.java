// Stand-in for Forge 47's MinecraftForge: the game event bus (priorities are kept in order of
// registration here).
package net.minecraftforge.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    public static final IEventBus EVENT_BUS = new IEventBus() {
        private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

        @Override
        public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled,
                                                  Class<T> eventType, Consumer<T> consumer) {
            listeners.add(event -> {
                if (eventType.isInstance(event)) {
                    consumer.accept(eventType.cast(event));
                }
            });
        }

        @Override
        public boolean post(Event event) {
            // Always reports not cancelled, and receiveCancelled is ignored; Forge returns whether
            // the event was cancelled.
            listeners.forEach(listener -> listener.accept(event));
            return false;
        }
    };
}
