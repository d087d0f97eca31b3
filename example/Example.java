// The start: does the host's part on the stand-in of stubs/ and prints what the mod's own classes compute.
import java.util.Arrays;
import java.util.stream.IntStream;

import com.peltalor.PeltaLor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
	/**
	 * Every helper below places blocks into and ticks this one level.
	 */
	static final ServerLevel LEVEL = new ServerLevel();
	static final Minecraft MC = Minecraft.m_91087_();

	/**
	 * Places the block the way ModTest.place does and returns the position, so the call can feed
	 * m_7702_ or player.use directly.
	 */
	static BlockPos place(Block block, int x, int y, int z) {
		var p = new BlockPos(x, y, z);
		LEVEL.place(block, p, Direction.UP, Direction.NORTH);
		return p;
	}
	static String contents(Container c) {
		// Keeps only the slots whose stack fails m_41619_, so empty slots don't print.
		return Arrays.toString(IntStream.range(0, c.m_6643_()).mapToObj(c::m_8020_).filter(s -> !s.m_41619_()).toArray());
	}
	/**
	 * Ticks the server level first and then the client in each step, as ModTest.tick does.
	 */
	static void tick(int n) {
		for (int i = 0; i < n; i++) { LEVEL.tick(); MC.tick(); }
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		ModLoader.load(PeltaLor.class);
		var cobblestone = ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "cobblestone"), new Item(new Item.Properties()));
		var dirt = ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "dirt"), new Item(new Item.Properties()));
		// The player stands beside the pipes, close enough for transit animations, which reach
		// only nearby players.
		var player = new ServerPlayer(LEVEL, 2.5, 3, 0.5);
		MC.player = player;
		MC.f_91073_ = new ClientLevel();
		// Chests at x 0 and x 4; the extractor on the first and the filter on the second are
		// joined by the pipes at x 1 to 3.
		var first = (Container) LEVEL.m_7702_(place(Blocks.f_50087_, 0, 0, 0));
		var second = (Container) LEVEL.m_7702_(place(Blocks.f_50087_, 4, 0, 0));
		first.m_6836_(0, new ItemStack(cobblestone, 20));
		first.m_6836_(1, new ItemStack(dirt, 12));
		place(PeltaLor.EXTRACTOR.get(), 0, 1, 0);
		for (int x = 1; x < 4; x++) place(PeltaLor.PIPE.get(), x, 1, 0);
		// Using the filter opens its sample menu, whose slot 0 gets one dirt below, so the filter
		// accepts dirt only.
		player.use(place(PeltaLor.FILTER.get(), 4, 1, 0));
		player.f_36096_.slots.get(0).set(new ItemStack(dirt, 1));
		var terminal = place(PeltaLor.TERMINAL.get(), 2, 2, 0);
		// Forty ticks give the extractor four ten-tick rounds of up to 8 items each, enough for
		// all 12 dirt.
		tick(40);
		System.out.println("First chest: " + contents(first) + "\nSecond chest: " + contents(second));
		player.use(terminal);
		// The search screen appears in MC.screen only after the next tick, as TerminalTest.open
		// relies on.
		tick(1);
		for (char c : "dirt".toCharArray()) MC.screen.charTyped(c, 0);
		// 231, 105 is where TerminalTest clicks its first result, so this frame also holds that
		// entry's tooltip.
		System.out.println("Terminal screen: " + String.join(" | ", MC.frame(231, 105, 0).texts));
		MC.screen.mouseClicked(231, 105, 0);
		System.out.println("Player inventory: " + contents(player.m_150109_()));
	}
}
