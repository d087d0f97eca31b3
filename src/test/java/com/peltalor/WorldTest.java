/*
 * Checks the world side of the network on fresh levels: which neighbours a pipe links to, which
 * way an extractor or filter faces as storage comes and goes, how a filter's samples are kept and
 * dropped, and how the extractor moves matching items every ten ticks. route() builds the layout
 * the transfer tests share, and TerminalTest borrows it too. Results are read back from block
 * state properties, chest slots and the Node block entity of a port.
 */
package com.peltalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Pipes, port facing, filter samples and the extractor. */
class WorldTest extends ModTest {
	void remove(BlockPos p) { level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3); }
	Direction facing(BlockPos p) { return level.m_8055_(p).m_61143_(BlockStateProperties.f_61372_); }
	PeltaLor.Node node(BlockPos p) { return (PeltaLor.Node) level.m_7702_(p); }
	/** Source chest, extractor, two pipes, a filter sampling pipes, target chest. */
	Container[] route(ItemStack... source) {
		var chests = new Container[] {chest(at(0, 0, 0), source), chest(at(3, 0, 0))};
		place(PeltaLor.EXTRACTOR, at(0, 1, 0));
		place(PeltaLor.PIPE, at(1, 1, 0));
		place(PeltaLor.PIPE, at(2, 1, 0));
		place(PeltaLor.FILTER, at(3, 1, 0));
		// Only the filter gets a sample, one pipe, so pipes are what this layout routes.
		node(at(3, 1, 0)).samples.m_6836_(0, stack(PeltaLor.PIPE, 1));
		return chests;
	}

	@Test void pipeConnectsToPipesPortsAndTerminalsWithAnArmEach() {
		place(PeltaLor.PIPE, at(0, 0, 0));
		place(PeltaLor.PIPE, at(1, 0, 0));
		place(PeltaLor.TERMINAL, at(0, 1, 0));
		place(PeltaLor.FILTER, at(0, 0, 1));
		chest(at(-1, 0, 0));
		var s = level.m_8055_(at(0, 0, 0));
		assertTrue(s.m_61143_(BlockStateProperties.f_61369_) && s.m_61143_(BlockStateProperties.f_61366_) && s.m_61143_(BlockStateProperties.f_61370_));
		assertFalse(s.m_61143_(BlockStateProperties.f_61371_) || s.m_61143_(BlockStateProperties.f_61367_));
		// The shape has 4 boxes for its 3 links to the pipe, the terminal and the filter, and the
		// chest west of it gets no arm.
		assertEquals(4, s.m_60734_().m_5940_(s, level, at(0, 0, 0), null).boxes().size());
		remove(at(1, 0, 0));
		assertFalse(level.m_8055_(at(0, 0, 0)).m_61143_(BlockStateProperties.f_61369_));
	}

	@Test void portFacesClickedStorageElseFirstSideWithStorageNeverAPort() {
		chest(at(0, 0, 0));
		place(PeltaLor.EXTRACTOR, at(0, 1, 0));
		// Placed on top of a chest, the extractor faces the clicked chest below.
		assertEquals(Direction.DOWN, facing(at(0, 1, 0)));
		chest(at(6, 0, 0));
		chest(at(5, 0, 1));
		place(PeltaLor.FILTER, at(5, 0, 0));
		// The block clicked below holds no storage, so the filter picks a side that does; with
		// chests to the south and east, it chooses south.
		assertEquals(Direction.SOUTH, facing(at(5, 0, 0)));
		remove(at(5, 0, 1));
		assertEquals(Direction.EAST, facing(at(5, 0, 0)));
		place(PeltaLor.EXTRACTOR, at(4, 0, 0));
		// Its only neighbour besides empty space is the filter, which a port never faces, so it
		// ends up facing down.
		assertEquals(Direction.DOWN, facing(at(4, 0, 0)));
	}

	@Test void filterSampleMenuSavesLoadsAndDropsSamplesOnlyWhenBroken() {
		chest(at(0, 0, 0));
		place(PeltaLor.FILTER, at(0, 1, 0));
		player.use(at(0, 1, 0));
		var menu = assertInstanceOf(DispenserMenu.class, player.f_36096_);
		menu.slots.get(0).set(stack(PeltaLor.PIPE, 1));
		var node = node(at(0, 1, 0));
		var saved = new CompoundTag();
		node.m_183515_(saved);
		node.samples.m_6836_(4, stack(PeltaLor.TERMINAL, 1));
		// Loading the saved tag restores slot 0's pipe and clears slot 4, which was set only after
		// saving.
		node.m_142466_(saved);
		assertTrue(node.samples.m_8020_(0).m_150930_(PeltaLor.PIPE.get().m_5456_()) && node.samples.m_8020_(4).m_41619_());
		tick(1);
		assertSame(menu, player.f_36096_);
		player.x = 9;
		tick(1);
		// Moved to x 9, the player is too far away, and the next tick closes the menu.
		assertNull(player.f_36096_);
		player.x = 0;
		player.use(at(0, 1, 0));
		chest(at(1, 1, 0));
		remove(at(0, 0, 0));
		assertEquals(Direction.EAST, facing(at(0, 1, 0)));
		assertTrue(level.drops.isEmpty());
		remove(at(0, 1, 0));
		assertEquals("1 Item Pipe", level.drops.get(0).toString());
		tick(1);
		assertNull(player.f_36096_);
	}

	@Test void extractorSendsUpToEightMatchingItemsEveryTenTicks() {
		var c = route(stack(PeltaLor.PIPE, 20), stack(PeltaLor.FILTER, 5));
		player.use(at(0, 1, 0));
		// Using the extractor sends the player a description of what it does.
		assertTrue(player.messages.get(0).getString().startsWith("Sends up to 8 items"));
		tick(10);
		assertEquals(12, c[0].m_8020_(0).m_41613_());
		// The 20 pipes go 8, 8, then 4 over three ten-tick rounds; the 5 filters match no sample
		// and stay.
		assertEquals(8, c[1].m_8020_(0).m_41613_());
		tick(20);
		assertTrue(c[0].m_8020_(0).m_41619_());
		assertEquals(20, c[1].m_8020_(0).m_41613_());
		tick(10);
		assertEquals(5, c[0].m_8020_(1).m_41613_());
	}

	@Test void redstonePausesAndOnlyWhatTheTargetTakesMoves() {
		var c = route(stack(PeltaLor.PIPE, 20));
		level.powered.add(at(0, 1, 0));
		tick(10);
		assertEquals(20, c[0].m_8020_(0).m_41613_());
		level.powered.clear();
		for (int i = 1; i < 27; i++) c[1].m_6836_(i, stack(PeltaLor.TERMINAL, 64));
		c[1].m_6836_(0, stack(PeltaLor.PIPE, 59));
		tick(10);
		// The target's slot 0 at 59, with every other slot full, takes only 5, so 15 stay in the
		// source.
		assertEquals(15, c[0].m_8020_(0).m_41613_());
		assertEquals(64, c[1].m_8020_(0).m_41613_());
	}

	@Test void filterFacingTheSourceIsSkippedAndTheFirstByPositionWinsMatchingByItemOnly() {
		var c = route(stack(PeltaLor.PIPE, 20));
		place(PeltaLor.FILTER, at(1, 0, 0));
		// Placed beside the source chest, this filter faces it, to the west, and is skipped, so
		// the 8 still reach x 3.
		assertEquals(Direction.WEST, facing(at(1, 0, 0)));
		node(at(1, 0, 0)).samples.m_6836_(0, stack(PeltaLor.PIPE, 1));
		tick(10);
		assertEquals(8, c[1].m_8020_(0).m_41613_());
		var near = chest(at(2, 0, 1));
		place(PeltaLor.FILTER, at(2, 1, 1));
		var tagged = stack(PeltaLor.PIPE, 3);
		tagged.m_41751_(new CompoundTag());
		node(at(2, 1, 1)).samples.m_6836_(0, tagged);
		tick(10);
		// The near filter samples a pipe with an empty tag, yet still matches plain pipes and
		// wins, so the next 8 go to it.
		assertEquals(8, near.m_8020_(0).m_41613_());
		assertEquals(8, c[1].m_8020_(0).m_41613_());
	}
}
