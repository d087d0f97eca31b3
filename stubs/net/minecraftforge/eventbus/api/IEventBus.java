// Stand-in for Forge 47 (see README).
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
	private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();
	/** Listens for the event type that the listener takes. */
	@SuppressWarnings("unchecked")
	public <T> void addListener(Consumer<T> listener) {
		listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) listener));
	}
	/** Each static @SubscribeEvent method of the class listens for the event type it takes. */
	public void register(Class<?> subscriber) {
		for (var m : subscriber.getMethods()) if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(Map.entry(m.getParameterTypes()[0], event -> {
			try { m.invoke(null, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
		}));
	}
	/**
	 * Returns the event, where Forge's post returns whether it was cancelled.
	 */
	public <T> T post(T event) {
		for (var l : List.copyOf(listeners)) if (l.getKey().isInstance(event)) l.getValue().accept(event);
		return event;
	}
}
