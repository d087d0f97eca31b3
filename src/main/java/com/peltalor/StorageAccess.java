/*
 * Finds the item inventories reachable from a terminal through pipes and ports, sums their
 * contents and withdraws from them into a player's inventory. inventories() walks the network.
 * catalog() merges stacks into counted entries keyed by item and tag. withdraw() sizes the request
 * by the player's free room, then pulls matching stacks from each inventory in turn. Both rescan
 * the network on every call and stop after visiting 16384 slots.
 */
package com.peltalor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

/** Read and withdraw access to the inventories reachable from a terminal through pipes. */
public final class StorageAccess {
	/**
	 * Stacks that differ only in count share a key; a null tag stands for a stack without one.
	 */
	public record Key(Item item, CompoundTag tag) {
		static Key of(ItemStack s) {
			return new Key(s.m_41720_(), s.m_41783_() == null ? null : s.m_41783_().m_6426_());
		}
	}
	public record Entry(ItemStack sample, int count) {}
	/**
	 * limited is set when the slot cap or the distinct-entry cap cut the catalogue short.
	 */
	public record Result(List<Entry> entries, boolean limited) {}

	/**
	 * Discover inventories connected through pipes with a deduplicating breadth-first scan.
	 * The caps bound the number of blocks visited and inventories returned.
	 */
	public static List<IItemHandler> inventories(Level l, BlockPos start) {
		// Returns an empty list unless the start block is a terminal.
		if (!l.m_46805_(start) || !l.m_8055_(start).m_60713_(PeltaLor.TERMINAL.get())) return List.of();
		var queue = new ArrayDeque<BlockPos>();
		var seen = new HashSet<BlockPos>();
		var backs = new HashSet<BlockPos>();
		var result = new ArrayList<IItemHandler>();
		queue.add(start);
		seen.add(start);
		while (!queue.isEmpty() && seen.size() < 256) {
			var at = queue.remove();
			for (var d : Direction.values()) {
				var next = at.m_121945_(d);
				if (seen.contains(next) || !l.m_46805_(next)) continue;
				var state = l.m_8055_(next);
				if (state.m_60713_(PeltaLor.PIPE.get())) { seen.add(next); queue.add(next); continue; }
				// Both port variants are reached here, and each one is refreshed before its facing
				// names the bridged block.
				if (!(state.m_60734_() instanceof PeltaLor.Port)) continue;
				seen.add(next);
				state = PeltaLor.Port.refresh(state, l, next);
				var face = state.m_61143_(BlockStateProperties.f_61372_);
				var back = next.m_121945_(face);
				var backBlock = l.m_8055_(back);
				var unique = back;
				// Connected chest halves are one logical inventory. Container placement
				// can present either half depending on the neighbour, so choose an
				// orientation-independent representative before de-duplicating targets.
				if (backBlock.m_60734_() instanceof ChestBlock
						&& backBlock.m_61143_(BlockStateProperties.f_61392_) != ChestType.SINGLE) {
					var other = back.m_121945_(ChestBlock.m_51584_(backBlock));
					if (other.m_121878_() < back.m_121878_()) unique = other;
				}
				if (!backs.add(unique)) continue;
				// The two chest blocks checked here are read through the chest container so a
				// double chest acts as one handler; every other block uses the item-handler
				// capability.
				IItemHandler handler = backBlock.m_60713_(Blocks.f_50087_) || backBlock.m_60713_(Blocks.f_50325_)
					? ChestBlock.m_51511_((ChestBlock)backBlock.m_60734_(), backBlock, l, back, true) instanceof Container c ? new InvWrapper(c) : null
					: PeltaLor.Node.inventory(l, back, face.m_122424_());
				// Inventories beyond 128 are not returned, but their positions still enter backs.
				if (handler != null && result.size() < 128) result.add(handler);
			}
		}
		return result;
	}

	public static Result catalog(Level l, BlockPos p) {
		var totals = new LinkedHashMap<Key, Entry>();
		int slots = 0; boolean limited = false;
		for (var h : inventories(l, p)) {
			for (int i = 0; i < h.getSlots(); i++) {
				// Slots are counted across all inventories; past 16384 the scan stops and limited
				// is set.
				if (++slots > 16384) { limited = true; break; }
				var s = h.getStackInSlot(i);
				if (s.m_41619_()) continue;
				var key = Key.of(s);
				var old = totals.get(key);
				if (old == null) {
					// New kinds beyond 2048 are skipped, while kinds already known keep adding up
					// their counts.
					if (totals.size() >= 2048) { limited = true; continue; }
					// Each sample is a one-item copy; totals add in long and clamp at
					// Integer.MAX_VALUE so they cannot overflow.
					var copy = s.m_41777_(); copy.m_41764_(1); totals.put(key, new Entry(copy, s.m_41613_()));
				} else totals.put(key, new Entry(old.sample(), (int)Math.min(Integer.MAX_VALUE, old.count() + (long)s.m_41613_())));
			}
			if (slots > 16384) break;
		}
		// The LinkedHashMap keeps entries in discovery order.
		return new Result(List.copyOf(totals.values()), limited);
	}

	/**
	 * Move an exact-NBT stack toward the player inventory, bounded by both physical stack limits
	 * and by the receive capacity left in 36 player slots. Remainders are inserted back through
	 * ordinary inventory APIs, or dropped at the player when no inventory takes them.
	 */
	public static int withdraw(Level l, BlockPos p, Player player, ItemStack sample, int requested) {
		if (sample.m_41619_()) return 0;
		var inv = player.m_150109_();
		int room = 0;
		// Room over the 36 player slots: an empty slot adds the smaller of the sample's max stack
		// size and the container limit, and a matching slot adds what it still lacks; one empty
		// slot plus a slot holding 60 of a 64-stack item gives 64 + 4 = 68.
		for (int i = 0; i < 36; i++) {
			var st = inv.m_8020_(i);
			if (st.m_41619_()) room += Math.min(sample.m_41741_(), inv.m_6893_());
			else if (ItemStack.m_150942_(st, sample))
				room += Math.max(0, Math.min(st.m_41741_(), inv.m_6893_()) - st.m_41613_());
		}
		// One call moves at most one stack's worth, however many are requested.
		int left = Math.min(Math.min(requested, sample.m_41741_()), room);
		int delivered = 0;
		if (left <= 0) return 0;
		int scanned = 0;
		for (var h : inventories(l, p)) {
			for (int i = 0; i < h.getSlots() && left > 0; i++) {
				if (++scanned > 16384) return delivered;
				var st = h.getStackInSlot(i);
				if (!ItemStack.m_150942_(st, sample)) continue;
				var out = h.extractItem(i, left, false);
				if (out.m_41619_()) continue;
				int moved = out.m_41613_();
				// The add call shrinks out by what the player took, so the difference from moved
				// is the accepted count.
				inv.m_36054_(out);
				int accepted = moved - out.m_41613_();
				delivered += accepted; left -= accepted;
				// Whatever the player refused goes back into the same slot, then anywhere in that
				// inventory, then drops at the player; withdrawal stops because the player is
				// full.
				if (!out.m_41619_()) {
					var rest = h.insertItem(i, out, false);
					if (!rest.m_41619_()) {
						rest = ItemHandlerHelper.insertItemStacked(h, rest, false);
						if (!rest.m_41619_()) player.m_36176_(rest, false);
					}
					return delivered;
				}
			}
			if (left <= 0) break;
		}
		return delivered;
	}
}
