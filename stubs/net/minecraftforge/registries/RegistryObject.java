// Stand-in for Forge 47 (see README).
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the Forge class, which implements Supplier, this stub implements no interface.
 */
public final class RegistryObject<T> {
	private final ResourceLocation id;
	private T value;
	RegistryObject(ResourceLocation id) { this.id = id; }
	public ResourceLocation getId() { return id; }
	public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
	@SuppressWarnings("unchecked")
	void bind(Object registered) { value = (T) registered; }
}
