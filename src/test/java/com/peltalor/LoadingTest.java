/*
 * Loads the mod once and checks, in a single test, that its blocks, block items, block entity
 * type, menu type, creative tab entries and network messages are registered under the peltalor
 * namespace and in the expected order. It then checks the client side: a SearchMenu gets a
 * SearchScreen through MenuScreens, and StorageClient reacts to a posted client tick.
 */
package com.peltalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest extends ModTest {
	@Test void loadingRegistersBlocksItemsTabMessagesAndClientListeners() {
		for (var block : List.of(PeltaLor.PIPE, PeltaLor.EXTRACTOR, PeltaLor.FILTER, PeltaLor.TERMINAL)) {
			// Only the path of the registered id is reused, so the lookup also pins the peltalor
			// namespace.
			var id = new ResourceLocation("peltalor", block.getId().m_135815_());
			assertSame(block.get(), ForgeRegistries.BLOCKS.getValue(id));
			// assertInstanceOf returns its argument, so one line checks both that the registered
			// item is a BlockItem and that it is the block's own item.
			assertSame(block.get().m_5456_(), assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(id)));
		}
		assertSame(PeltaLor.NODE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("peltalor", "node")));
		assertSame(PeltaLor.SEARCH_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("peltalor", "terminal")));
		assertEquals(List.of(PeltaLor.PIPE.get().m_5456_(), PeltaLor.EXTRACTOR.get().m_5456_(), PeltaLor.FILTER.get().m_5456_(), PeltaLor.TERMINAL.get().m_5456_()),
			ModLoader.tab.entries);
		var messages = TransitNetwork.CHANNEL.messages;
		// The messages are compared by position, so the order in which the three are registered is
		// part of what this test holds.
		assertEquals(List.of(TransitNetwork.Flight.class, TerminalNetwork.Snapshot.class, TerminalNetwork.Take.class),
			List.of(messages.get(0).type(), messages.get(1).type(), messages.get(2).type()));
		var inventory = player.m_150109_();
		assertInstanceOf(SearchScreen.class, MenuScreens.create(new SearchMenu(1, inventory, at(0, 0, 0)), inventory, Component.literal("")));
		// StorageClient listens for client ticks: a level change clears its queue.
		StorageClient.ACTIVE.add(new StorageClient.Animation(null, 0));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertTrue(StorageClient.ACTIVE.isEmpty());
		assertEquals("Item Pipe", stack(PeltaLor.PIPE, 1).getHoverName().getString());
	}
}
