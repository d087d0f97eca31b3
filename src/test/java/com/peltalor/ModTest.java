package com.peltalor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/** The mod loaded by the host, a fresh stand-in level, and the player the client plays standing in it. */
abstract class ModTest {
	/**
	 * One client is shared by all tests, so world() resets its player, level and screen.
	 */
	final Minecraft mc = Minecraft.m_91087_();
	ServerLevel level;
	ServerPlayer player;

	/**
	 * Loads the mod once per test class.
	 */
	@BeforeAll static void load() throws ReflectiveOperationException { ModLoader.load(PeltaLor.class); }

	@BeforeEach void world() {
		level = new ServerLevel();
		player = new ServerPlayer(level, 0.5, 2, 0.5);
		mc.player = player;
		mc.f_91073_ = new ClientLevel();
		// Clears the screen and ACTIVE, both of which would otherwise carry over from an earlier
		// test.
		mc.setScreen(null);
		StorageClient.ACTIVE.clear();
	}

	static BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
	static ItemStack stack(RegistryObject<Block> block, int count) { return new ItemStack(block.get().m_5456_(), count); }
	/** Places a block as a player clicking the top of the block below it, looking north. */
	void place(RegistryObject<Block> block, BlockPos p) { level.place(block.get(), p, Direction.UP, Direction.NORTH); }
	/**
	 * Fills the slots from 0 in the order given.
	 */
	Container chest(BlockPos p, ItemStack... contents) {
		level.place(Blocks.f_50087_, p, Direction.UP, Direction.NORTH);
		var chest = (Container) level.m_7702_(p);
		for (int i = 0; i < contents.length; i++) chest.m_6836_(i, contents[i]);
		return chest;
	}
	/**
	 * In each step the server level ticks before the client.
	 */
	void tick(int n) {
		for (int i = 0; i < n; i++) { level.tick(); mc.tick(); }
	}
}
