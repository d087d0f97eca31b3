// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CompoundTag implements Serializable {
	private final HashMap<String, Object> values = new HashMap<>();
	public void m_128365_(String key, Object tag) { values.put(key, tag); }
	public Object m_128423_(String key) { return values.get(key); }
	/**
	 * The type argument is ignored here; vanilla also gives an empty list when the stored elements
	 * are of another type.
	 */
	@SuppressWarnings("unchecked")
	public List<CompoundTag> m_128437_(String key, int type) { return values.get(key) instanceof List<?> l ? (List<CompoundTag>) l : new ArrayList<>(); }
	public CompoundTag m_6426_() { return fromBytes(toBytes()); }
	/**
	 * Uses Java serialization, not the NBT binary format vanilla writes.
	 */
	public byte[] toBytes() {
		var out = new ByteArrayOutputStream();
		try (var o = new ObjectOutputStream(out)) { o.writeObject(this); } catch (IOException e) { throw new UncheckedIOException(e); }
		return out.toByteArray();
	}
	public static CompoundTag fromBytes(byte[] bytes) {
		try (var in = new ObjectInputStream(new ByteArrayInputStream(bytes))) { return (CompoundTag) in.readObject(); }
		catch (IOException e) { throw new UncheckedIOException(e); } catch (ClassNotFoundException e) { throw new IllegalArgumentException(e); }
	}
	@Override public boolean equals(Object o) { return o instanceof CompoundTag t && values.equals(t.values); }
	@Override public int hashCode() { return values.hashCode(); }
}
