// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
	private final ByteBuf buf;
	public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
	public void writeBoolean(boolean b) { buf.writeBoolean(b); }
	public boolean readBoolean() { return buf.readBoolean(); }
	/** Variable-length int: seven bits a byte, the high bit set while more follow. */
	public void m_130130_(int v) {
		for (; (v & ~0x7F) != 0; v >>>= 7) buf.writeByte(v & 0x7F | 0x80);
		buf.writeByte(v);
	}
	public int m_130242_() {
		int v = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = buf.readByte();
			v |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return v;
		}
		throw new IllegalArgumentException("VarInt too big");
	}
	/** An item stack: present flag, then item id, count and tag bytes (none: zero length). */
	public void m_130055_(ItemStack s) {
		writeBoolean(!s.m_41619_());
		if (s.m_41619_()) return;
		// Writes the id as a string, the count as a VarInt and the tag as serialized bytes;
		// vanilla writes the numeric registry id, one count byte and an NBT tag.
		bytes(ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString().getBytes(UTF_8));
		m_130130_(s.m_41613_());
		bytes(s.m_41783_() == null ? new byte[0] : s.m_41783_().toBytes());
	}
	public ItemStack m_130267_() {
		if (!readBoolean()) return ItemStack.EMPTY;
		var s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(new String(bytes(), UTF_8))), m_130242_());
		var tag = bytes();
		if (tag.length > 0) s.m_41751_(CompoundTag.fromBytes(tag));
		return s;
	}
	public void m_130064_(BlockPos p) { buf.writeLong(p.m_121878_()); }
	public BlockPos m_130135_() { return BlockPos.m_122022_(buf.readLong()); }
	public BlockPos readBlockPos() { return m_130135_(); }
	private void bytes(byte[] b) { m_130130_(b.length); buf.writeBytes(b); }
	private byte[] bytes() { var b = new byte[m_130242_()]; buf.readBytes(b); return b; }
}
