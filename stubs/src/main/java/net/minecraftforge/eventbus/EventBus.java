// Stand-in for Forge 36's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Class<?>> types = new ArrayList<Class<?>>();
    private final List<Consumer<Event>> listeners = new ArrayList<Consumer<Event>>();

    // Static @SubscribeEvent methods of a class, each for the event type of its parameter.
    @Override
    public void register(Object target) {
        // The target must be a Class; the game's bus also takes an object and registers its
        // instance methods, where this cast throws.
        for (Method m : ((Class<?>) target).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1) {
                add(m.getParameterTypes()[0], event -> invoke(m, event));
            }
        }
    }

    // The event type of a plain lambda is not known here: a listener of another type refuses the event by its own cast.
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) { add(null, (Consumer<Event>) consumer); }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(eventType, (Consumer<Event>) consumer);
    }

    private void add(Class<?> type, Consumer<Event> listener) {
        types.add(type);
        listeners.add(listener);
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in adding order and all stop once canceled, ignoring the priority and
        // receiveCancelled the game's bus honors.
        for (int i = 0; i < listeners.size() && !event.isCanceled(); i++) {
            if (types.get(i) != null && !types.get(i).isInstance(event)) continue;
            try {
                listeners.get(i).accept(event);
            } catch (ClassCastException e) {
                String thrower = e.getStackTrace().length == 0 ? "" : e.getStackTrace()[0].getClassName();
                if (types.get(i) != null || !(thrower.equals(EventBus.class.getName()) || thrower.contains("$$Lambda"))) throw e;
            }
        }
        return event.isCanceled();
    }

    private static void invoke(Method m, Event event) {
        try {
            m.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
