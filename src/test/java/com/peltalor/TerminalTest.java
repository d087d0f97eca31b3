/*
 * Builds a terminal network on ModTest's fresh level and drives the client through ticks, typed
 * characters, key codes and clicks at screen coordinates. Results are read from the texts and
 * items GuiGraphics records during mc.frame, from the player's inventory and from
 * StorageAccess.catalog called directly. Pipe stacks tagged with distinct numbers serve as many
 * item kinds wherever counts or limits need them.
 */
package com.peltalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import io.netty.buffer.Unpooled;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;

/** Transit animation, terminal, catalog, search screen, withdrawal, terminal menu and messages. */
class TerminalTest extends ModTest {
	/**
	 * The int n makes otherwise equal pipe stacks differ by tag, so each n becomes its own catalog
	 * entry.
	 */
	static ItemStack tagged(ItemStack s, int n) { var t = new CompoundTag(); t.m_128365_("n", n); s.m_41751_(t); return s; }
	static StorageAccess.Entry entry(int n, int count) { return new StorageAccess.Entry(tagged(stack(PeltaLor.PIPE, 1), n), count); }
	/** A chest under a filter, a pipe, and the terminal the player uses. */
	SearchScreen open(ItemStack... items) {
		chest(at(2, 0, 0), items);
		place(PeltaLor.FILTER, at(2, 1, 0));
		place(PeltaLor.PIPE, at(1, 1, 0));
		place(PeltaLor.TERMINAL, at(0, 1, 0));
		player.use(at(0, 1, 0));
		tick(1);
		return (SearchScreen) mc.screen;
	}
	/**
	 * Joins every text of one frame in drawing order; tests match the start, where the result
	 * count is, or the end, where the tooltip comes last.
	 */
	String screenText(int mx, int my) { return String.join("|", mc.frame(mx, my, 0).texts); }
	int held() { return IntStream.range(0, 36).map(i -> player.m_150109_().m_8020_(i).m_41613_()).sum(); }
	void type(SearchScreen screen, String text) { for (char c : text.toCharArray()) screen.charTyped(c, 0); }

	@Test void transferIsAnimatedAlongItsRouteForNearbyPlayersThenDropped() {
		// Reuses WorldTest.route on this level: a source chest at x 0 under an extractor, two
		// pipes, and a filter sampling pipes over the target chest at x 3.
		var world = new WorldTest();
		world.level = level;
		var source = world.route(stack(PeltaLor.PIPE, 8))[0];
		tick(10);
		var flight = StorageClient.ACTIVE.getFirst().flight();
		assertEquals(List.of(at(0, 0, 0), at(0, 1, 0), at(1, 1, 0), at(2, 1, 0), at(3, 1, 0), at(3, 0, 0)), flight.route());
		mc.frame(0, 0, 0);
		var drawn = mc.renderer.drawn.get(0).getValue();
		assertEquals(1.5 + 2 / 3.0 - 1 - 2 - 0.035, drawn.f_82480_, 1e-9);
		tick(15);
		// The flight is still running 25 ticks into the test and gone one tick later, so any
		// change to its length shows here.
		assertEquals(1, StorageClient.ACTIVE.size());
		tick(1);
		assertTrue(StorageClient.ACTIVE.isEmpty());
		source.m_6836_(0, stack(PeltaLor.PIPE, 8));
		// With the player 100 blocks away, the items still leave the source, but no flight reaches
		// the client.
		player.x = 100;
		tick(10);
		assertTrue(source.m_8020_(0).m_41619_());
		assertTrue(StorageClient.ACTIVE.isEmpty());
		for (int i = 0; i < 300; i++) StorageClient.add(flight);
		// Only 256 of the 300 additions stay, because the client queue is capped.
		assertEquals(256, StorageClient.ACTIVE.size());
		mc.f_91073_ = new ClientLevel();
		StorageClient.add(flight);
		assertEquals(1, StorageClient.ACTIVE.size());
	}

	@Test void terminalFacesThePlayerAndOpensTheSearchMenuAndScreenForItsBlock() {
		var screen = open();
		assertEquals(Direction.SOUTH, level.m_8055_(at(0, 1, 0)).m_61143_(HorizontalDirectionalBlock.f_54117_));
		assertEquals(at(0, 1, 0), ((SearchMenu) player.f_36096_).pos);
		assertEquals(at(0, 1, 0), screen.getMenu().pos);
	}

	@Test void catalogTotalsByItemAndTagAndIsResentOnlyWhenChanged() {
		var screen = open(stack(PeltaLor.PIPE, 10), stack(PeltaLor.PIPE, 5), tagged(stack(PeltaLor.PIPE, 2), 1), stack(PeltaLor.FILTER, 3));
		assertTrue(screenText(0, 0).startsWith("3 results|"));
		// The two plain pipe stacks total 15, while the tagged pipes and the filters stay
		// separate, giving counts of 15, 2 and 3.
		assertEquals(List.of(15, 2, 3), StorageAccess.catalog(level, at(0, 1, 0)).entries().stream().map(StorageAccess.Entry::count).toList());
		SearchScreen.receive(new TerminalNetwork.Snapshot(screen.getMenu().containerId + 1, List.of(), false));
		assertTrue(screenText(0, 0).startsWith("3 results|"));
		SearchScreen.receive(new TerminalNetwork.Snapshot(screen.getMenu().containerId, List.of(), false));
		// The server resends only when the catalog changes, so the empty list delivered above
		// survives these 20 ticks.
		tick(20);
		assertTrue(screenText(0, 0).startsWith("0 results|"));
		((net.minecraft.world.Container) level.m_7702_(at(2, 0, 0))).m_6836_(5, stack(PeltaLor.TERMINAL, 1));
		tick(20);
		// Putting a terminal item into the chest changes the catalog, so within 20 ticks a
		// snapshot with a fourth entry arrives.
		assertTrue(screenText(0, 0).startsWith("4 results|"));
	}

	@Test void doubleChestThroughTwoPortsCountsOnceAndTooManyKindsAreLimited() {
		chest(at(3, 0, 0), stack(PeltaLor.PIPE, 7));
		open(stack(PeltaLor.PIPE, 1));
		var half = level.m_8055_(at(2, 0, 0));
		// Marking the two chests LEFT and RIGHT joins x 2 and x 3 into one double chest.
		level.m_7731_(at(2, 0, 0), half.m_61124_(BlockStateProperties.f_61392_, ChestType.LEFT), 3);
		level.m_7731_(at(3, 0, 0), half.m_61124_(BlockStateProperties.f_61392_, ChestType.RIGHT), 3);
		place(PeltaLor.PIPE, at(1, 1, 1));
		place(PeltaLor.PIPE, at(2, 1, 1));
		place(PeltaLor.PIPE, at(3, 1, 1));
		// A second filter over x 3, linked through the pipes at z 1, reaches the same double
		// chest, yet its 1 + 7 items are counted once, as 8.
		place(PeltaLor.FILTER, at(3, 1, 0));
		assertEquals(8, StorageAccess.catalog(level, at(0, 1, 0)).entries().get(0).count());
		// 76 chests of 27 distinctly tagged pipes make 2052 kinds, more than the 2048 a catalog
		// keeps, so the catalog is marked limited.
		for (int x = 0; x < 76; x++) {
			var c = chest(at(x, 0, 5));
			for (int i = 0; i < 27; i++) c.m_6836_(i, tagged(stack(PeltaLor.PIPE, 1), x * 27 + i));
			place(PeltaLor.FILTER, at(x, 1, 5));
			place(PeltaLor.PIPE, at(x, 2, 5));
		}
		place(PeltaLor.TERMINAL, at(-1, 2, 5));
		var result = StorageAccess.catalog(level, at(-1, 2, 5));
		assertTrue(result.limited());
		assertEquals(2048, result.entries().size());
	}

	@Test void searchFiltersByNameOrIdSortsPagesAndKeepsTheTextOnReinit() {
		var screen = open(stack(PeltaLor.TERMINAL, 1), stack(PeltaLor.PIPE, 1), stack(PeltaLor.FILTER, 1), stack(PeltaLor.EXTRACTOR, 1));
		assertEquals(List.of("Extractor", "Filter", "Item Pipe", "Storage Terminal"), mc.frame(0, 0, 0).items.stream().map(s -> s.getHoverName().getString()).toList());
		type(screen, "PI");
		// Only the pipe holds pi in its name or id, ignoring case.
		assertTrue(screenText(0, 0).startsWith("1 results|"));
		// Two backspaces empty the search box, and the screen must also report key 69 as handled.
		assertTrue(screen.keyPressed(259, 0, 0) && screen.keyPressed(259, 0, 0) && screen.keyPressed(69, 0, 0));
		type(screen, "peltalor:f");
		// setScreen runs init on the screen again, and the typed peltalor:f must survive it.
		mc.setScreen(screen);
		var text = screenText(231, 105);
		// The tail of the texts is the search text, the page arrows, the titles, then the tooltip
		// of the entry under 231, 105.
		assertTrue(text.startsWith("1 results|") && text.endsWith("|peltalor:f|◀|▶|Storage Terminal|container.inventory|Filter|Stored: 1|Left click: take a stack. Right click: take one"));
		type(screen, "zz");
		assertTrue(screenText(0, 0).contains("No items found"));
		var entries = new ArrayList<StorageAccess.Entry>();
		// Counts 999, 1500 and 2 345 678 check the short forms 999, 1.5k and 2.3M, and 40 entries
		// fill two pages.
		for (int i = 0; i < 40; i++) entries.add(entry(i, i < 3 ? List.of(999, 1500, 2_345_678).get(i) : 1));
		SearchScreen.receive(new TerminalNetwork.Snapshot(screen.getMenu().containerId, entries, true));
		for (int i = 0; i < 12; i++) screen.keyPressed(259, 0, 0);
		text = screenText(230, 90);
		assertTrue(text.contains("|999|1.5k|2.3M|") && text.contains("1 / 2") && text.endsWith("Too much storage: not every item is listed"));
		screen.mouseClicked(170 + 214, 150 + 40, 0);
		assertTrue(screenText(0, 0).contains("2 / 2"));
		SearchScreen.receive(new TerminalNetwork.Snapshot(screen.getMenu().containerId, entries.subList(0, 3), false));
		assertTrue(screenText(0, 0).contains("1 / 1"));
		screen.keyPressed(256, 0, 0);
		assertNull(mc.screen);
	}

	@Test void clicksTakeAStackOrOneBoundedByRoomOnlyFromTheCatalogAtMostEveryTwoTicks() {
		var screen = open(stack(PeltaLor.PIPE, 64), stack(PeltaLor.PIPE, 64), stack(PeltaLor.PIPE, 64));
		// The three stacks of 64 merge to 192, and a left click takes one full stack, leaving 128.
		screen.mouseClicked(231, 105, 0);
		assertEquals(64, held());
		assertTrue(screenText(0, 0).contains("|128|"));
		screen.mouseClicked(231, 105, 1);
		assertEquals(64, held());
		tick(2);
		screen.mouseClicked(231, 105, 1);
		assertEquals(65, held());
		// With all 35 other slots full and slot 0 holding 59 pipes, there is room for 5, so the
		// stack taken is only 5.
		for (int i = 1; i < 36; i++) player.m_150109_().m_6836_(i, stack(PeltaLor.FILTER, 64));
		player.m_150109_().m_6836_(0, stack(PeltaLor.PIPE, 59));
		tick(2);
		screen.mouseClicked(231, 105, 0);
		assertEquals(64 + 35 * 64, held());
		tick(2);
		var menu = (SearchMenu) player.f_36096_;
		player.m_150109_().m_6836_(0, ItemStack.EMPTY);
		// A terminal item isn't in the catalog, so the request gives nothing even with slot 0
		// freed.
		menu.request(player, stack(PeltaLor.TERMINAL, 1), false);
		assertEquals(35 * 64, held());
	}

	@Test void shiftClickMovesBetweenMainAndHotbarAndMenuIsValidOnlyForItsOwnerNearTheTerminal() {
		open();
		var menu = (SearchMenu) player.f_36096_;
		player.m_150109_().m_6836_(9, stack(PeltaLor.PIPE, 5));
		// Menu slot 0 is inventory slot 9 and moves to hotbar slot 0, while menu slot 27 is hotbar
		// slot 0 and moves back to slot 9.
		assertEquals(5, menu.quickMoveStack(player, 0).m_41613_());
		assertEquals(5, player.m_150109_().m_8020_(0).m_41613_());
		menu.quickMoveStack(player, 27);
		assertEquals(5, player.m_150109_().m_8020_(9).m_41613_());
		// Validity fails for another player at the same spot, for a spectator, for a player moved
		// to x 9, and once the terminal block is air.
		assertTrue(menu.stillValid(player));
		assertFalse(menu.stillValid(new ServerPlayer(level, 0.5, 2, 0.5)));
		player.spectator = true;
		assertFalse(menu.stillValid(player));
		player.spectator = false;
		player.x = 9;
		assertFalse(menu.stillValid(player));
		player.x = 0;
		level.m_7731_(at(0, 1, 0), Blocks.f_50016_.m_49966_(), 3);
		assertFalse(menu.stillValid(player));
	}

	@Test void messagesDecodeInWireOrderAndRejectBadSizes() {
		var buffer = new FriendlyByteBuf(Unpooled.buffer());
		var flight = new TransitNetwork.Flight(stack(PeltaLor.PIPE, 3), List.of(at(1, -2, 3), at(-4, 5, 6)));
		TransitNetwork.Flight.encode(flight, buffer);
		TerminalNetwork.Snapshot.encode(new TerminalNetwork.Snapshot(7, List.of(entry(1, 300)), true), buffer);
		TerminalNetwork.Take.encode(new TerminalNetwork.Take(7, tagged(stack(PeltaLor.FILTER, 1), 2), true), buffer);
		// Each decode must read exactly its own bytes, or the next message in the shared buffer is
		// misread.
		var decoded = TransitNetwork.Flight.decode(buffer);
		assertEquals(flight.route(), decoded.route());
		assertEquals("3 Item Pipe", decoded.stack().toString());
		var snapshot = TerminalNetwork.Snapshot.decode(buffer);
		assertTrue(snapshot.menuId() == 7 && snapshot.limited() && snapshot.entries().get(0).count() == 300);
		var take = TerminalNetwork.Take.decode(buffer);
		assertTrue(take.one() && ItemStack.m_150942_(take.sample(), tagged(stack(PeltaLor.FILTER, 1), 2)));
		// A snapshot written by hand: menu id 7, not limited, then a size of 2049, one more than
		// the 2048 entries a catalog keeps.
		buffer.m_130130_(7);
		buffer.writeBoolean(false);
		buffer.m_130130_(2049);
		assertThrows(IllegalArgumentException.class, () -> TerminalNetwork.Snapshot.decode(buffer));
		for (int size : new int[] {1, 261}) {
			TransitNetwork.Flight.encode(new TransitNetwork.Flight(stack(PeltaLor.PIPE, 1), Collections.nCopies(size, at(0, 0, 0))), buffer);
			assertThrows(IllegalArgumentException.class, () -> TransitNetwork.Flight.decode(buffer));
			buffer.m_130135_();
		}
	}
}
