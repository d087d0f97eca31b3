// Stand-in for Forge 47 (see README).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
	/** Posted by the host on the mod bus for each registry in turn. */
	public record RegisterEvent(ForgeRegistries.Registry<?> registry) {}
	private final ForgeRegistries.Registry<T> registry;
	private final String modid;
	private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private DeferredRegister(ForgeRegistries.Registry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
	public static <T> DeferredRegister<T> create(ForgeRegistries.Registry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }
	/**
	 * Forge refuses duplicate names and entries added after registration; here neither is checked.
	 */
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
		var entry = new RegistryObject<I>(new ResourceLocation(modid, name));
		entries.put(entry, supplier);
		return entry;
	}
	public void register(IEventBus bus) {
		bus.addListener((RegisterEvent e) -> {
			if (e.registry() == registry) entries.forEach((entry, supplier) -> entry.bind(registry.register(entry.getId(), supplier.get())));
		});
	}
}
