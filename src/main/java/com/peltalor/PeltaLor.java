/*
 * Registers a pipe block, two port variants (extractor and filter) that share one block entity
 * type, a terminal block with its menu, and block items for the four blocks, then attaches
 * everything to the mod event bus at construction. Pipes recompute six connection flags from their
 * neighbours and build a matching shape. Each port keeps its facing pointed at a neighbour that
 * exposes item storage, and re-chooses it on neighbour changes and before transfers. On the
 * server, an extractor's Node searches the pipe network every tenth tick for filter ports. It
 * moves up to eight items from one source slot into the inventory behind the first filter whose
 * samples match, then passes the items and their route to TransitNetwork.
 */
package com.peltalor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("peltalor")
public class PeltaLor {
	/**
	 * Each deferred register only collects entries here; nothing is registered until the
	 * constructor attaches the register to the mod event bus.
	 */
	static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "peltalor");
	static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "peltalor");
	static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "peltalor");
	static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "peltalor");
	public static final RegistryObject<Block> PIPE = BLOCKS.register("pipe", Pipe::new);
	public static final RegistryObject<Block> EXTRACTOR = BLOCKS.register("extractor", () -> new Port(false));
	public static final RegistryObject<Block> TERMINAL = BLOCKS.register("terminal", TerminalBlock::new);
	public static final RegistryObject<MenuType<SearchMenu>> SEARCH_MENU = MENUS.register("terminal", () -> IForgeMenuType.create(SearchMenu::new));
	public static final RegistryObject<Block> FILTER = BLOCKS.register("filter", () -> new Port(true));
	/**
	 * One block entity type serves both port variants, so every extractor and every filter gets a
	 * Node.
	 */
	public static final RegistryObject<BlockEntityType<Node>> NODE = ENTITIES.register("node", () -> BlockEntityType.Builder.m_155273_(Node::new,
			EXTRACTOR.get(), FILTER.get()).m_58966_(null));
	static {
		// Each block item takes its block's registry path, and the supplier calls b.get() only
		// when items are registered, after the blocks exist.
		for (var b : List.of(PIPE, EXTRACTOR, FILTER, TERMINAL)) ITEMS.register(b.getId().m_135815_(), () -> new BlockItem(b.get(), new Item.Properties()));
	}

	/**
	 * Attaches all four registers and the creative-tab listener to the mod bus, then initialises
	 * TransitNetwork; the registers must be attached here, before the bus fires its registry
	 * events.
	 */
	public PeltaLor() {
		var bus = FMLJavaModLoadingContext.get().getModEventBus();
		BLOCKS.register(bus);
		ITEMS.register(bus);
		ENTITIES.register(bus);
		MENUS.register(bus);
		bus.addListener(this::tab);
		TransitNetwork.init();
	}
	/**
	 * Adds the four block items to one creative tab; events for any other tab key are ignored.
	 */
	void tab(BuildCreativeModeTabContentsEvent e) {
		if (e.getTabKey() == CreativeModeTabs.f_257028_) for (var b : List.of(PIPE, EXTRACTOR, FILTER, TERMINAL))
			e.m_246326_(b.get());
	}

	/**
	 * Connected pipe model: a central core with a short arm toward each adjacent
	 * {@link Pipe}, {@link Port} or {@link TerminalBlock}.
	 */
	static class Pipe extends Block {
		/**
		 * Indexed by Direction.ordinal() in connected() and in the shape code, so this array's
		 * order must follow the Direction enum's order.
		 */
		static final BooleanProperty[] CONNECT = {BlockStateProperties.f_61367_, BlockStateProperties.f_61366_,
			BlockStateProperties.f_61368_, BlockStateProperties.f_61370_, BlockStateProperties.f_61371_, BlockStateProperties.f_61369_};
		Pipe() {
			super(BlockBehaviour.Properties.m_284310_().m_60978_(1.5f).m_60955_());
			// The default state has every connection flag false; placement and neighbour updates
			// then set the real flags.
			var s = f_49792_.m_61090_();
			for (var p : CONNECT) s = s.m_61124_(p, false);
			m_49959_(s);
		}
		@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(CONNECT); }
		/**
		 * Recomputes all six flags from scratch: a side connects when the neighbour's block is a
		 * Pipe, Port or TerminalBlock, whatever its state, so a port facing elsewhere still shows
		 * an arm.
		 */
		BlockState connected(BlockState s, LevelAccessor l, BlockPos p) {
			for (var d : Direction.values()) {
				var b = l.m_8055_(p.m_121945_(d)).m_60734_();
				s = s.m_61124_(CONNECT[d.ordinal()], b instanceof Pipe || b instanceof Port || b instanceof TerminalBlock);
			}
			return s;
		}
		@Override public BlockState m_5573_(BlockPlaceContext c) { return connected(m_49966_(), c.m_43725_(), c.m_8083_()); }
		/**
		 * Every neighbour change recomputes all six sides, so the direction and neighbour state
		 * passed in are not consulted.
		 */
		@Override public BlockState m_7417_(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
			return connected(s, l, p);
		}

		/**
		 * Starts from a core spanning 5 to 11 on every axis and adds one arm per connected side
		 * out to the block edge; with only UP and EAST set, for example, the core gains the slabs
		 * from y 11 to 16 and from x 11 to 16.
		 */
		@Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
			var v = m_49796_(5, 5, 5, 11, 11, 11);
			for (var d : Direction.values()) if (s.m_61143_(CONNECT[d.ordinal()])) v = Shapes.m_83110_(v, switch (d) {
				case DOWN -> m_49796_(5, 0, 5, 11, 5, 11); case UP -> m_49796_(5, 11, 5, 11, 16, 11);
				case NORTH -> m_49796_(5, 5, 0, 11, 11, 5); case SOUTH -> m_49796_(5, 5, 11, 11, 11, 16);
				case WEST -> m_49796_(0, 5, 5, 5, 11, 11); case EAST -> m_49796_(11, 5, 5, 16, 11, 11);
			});
			return v;
		}
	}

	/**
	 * Directional inventory port placed on a {@link Pipe} network.
	 *
	 * <p>The block state faces the inventory being bridged. An extractor ({@code filter=false})
	 * pulls items from that inventory and sends them to matching filters on the network. A filter
	 * ({@code filter=true}) receives accepted items into its inventory and opens a nine-slot
	 * sample menu. The facing is re-chosen automatically when the current side holds no storage.
	 */
	static class Port extends BaseEntityBlock {
		/**
		 * Fixed per registered block: true for the filter variant, false for the extractor.
		 */
		final boolean filter;
		Port(boolean f) {
			super(BlockBehaviour.Properties.m_284310_().m_60978_(2));
			filter = f;
			m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61372_, Direction.NORTH));
		}
		@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(BlockStateProperties.f_61372_); }
		/**
		 * Starts from a facing taken from the placement context, and orient() keeps it only if
		 * that side holds storage.
		 */
		@Override public BlockState m_5573_(BlockPlaceContext c) {
			return orient(m_49966_().m_61124_(BlockStateProperties.f_61372_, c.m_43719_().m_122424_()), c.m_43725_(), c.m_8083_());
		}

		/** True when the side toward {@code d} can actually provide item storage. */
		static boolean hasInventory(Level l, BlockPos p, Direction d) {
			// A neighbouring Port never counts as storage, so a port can never face another port.
			var q = p.m_121945_(d);
			return l.m_46805_(q) && !(l.m_8055_(q).m_60734_() instanceof Port)
				&& Node.inventory(l, q, d.m_122424_()) != null;
		}
		/**
		 * Keep the current face when it still holds storage; otherwise choose the first
		 * connected inventory in a deterministic order. This handles initial placement,
		 * breaking the bridged block, and replacing it with non-storage.
		 */
		static BlockState orient(BlockState s, Level l, BlockPos p) {
			var old = s.m_61143_(BlockStateProperties.f_61372_);
			if (hasInventory(l, p, old)) return s;
			// The scan order decides ties: a port with storage both above it and to the north
			// faces UP. When no side qualifies, the state is returned unchanged.
			for (var d : new Direction[] {Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST})
				if (hasInventory(l, p, d)) return s.m_61124_(BlockStateProperties.f_61372_, d);
			return s;
		}
		/**
		 * Writes to the level only when orient() chose a different facing, so steady ports cause
		 * no block updates. Callers must use the returned state, because the state they passed in
		 * may now be stale.
		 */
		static BlockState refresh(BlockState s, Level l, BlockPos p) {
			var next = orient(s, l, p);
			if (next != s) l.m_7731_(p, next, 3);
			return next;
		}
		@Override public void m_6861_(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moving) {
			// Skipped on the client side, which matches the ticker because that exists only on the
			// server.
			if (!l.f_46443_) refresh(s, l, p);
		}
		@Override public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
		@Override public BlockEntity m_142194_(BlockPos p, BlockState s) { return new Node(p, s); }
		@Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level l, BlockState s, BlockEntityType<T> t) {
			// Both variants get the same ticker; tick() returns early for filters.
			return l.f_46443_ ? null : BaseEntityBlock.m_152132_(t, NODE.get(), (lvl, pos, state, node) -> Node.tick(lvl, pos, state, node));
		}

		/**
		 * Filters open their sample menu and extractors only show a status message; the returned
		 * result depends on which side handled the click.
		 */
		@Override public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player player, InteractionHand h, BlockHitResult hit) {
			if (!l.f_46443_ && l.m_7702_(p) instanceof Node n) {
				if (filter) player.m_5893_(n);
				else player.m_5661_(Component.m_237115_("message.peltalor.extractor"), true);
			}
			return InteractionResult.m_19078_(l.f_46443_);
		}

		@Override public void m_6810_(BlockState s, Level l, BlockPos p, BlockState n, boolean moving) {
			// Samples drop only when the block itself changes, not when refresh() rewrites the
			// facing in place.
			if (s.m_60734_() != n.m_60734_() && l.m_7702_(p) instanceof Node node) Containers.m_19002_(l, p, node.samples);
			super.m_6810_(s, l, p, n, moving);
		}
	}

	/** Filter sample storage and the extractor transfer engine that owns it. */
	public static class Node extends BlockEntity implements MenuProvider {
		/**
		 * Nine sample slots; every change also marks the Node as changed so that its samples get
		 * saved.
		 */
		final SimpleContainer samples = new SimpleContainer(9) {
			@Override public void m_6596_() { super.m_6596_(); Node.this.m_6596_(); }
		};
		public Node(BlockPos p, BlockState s) { super(NODE.get(), p, s); }
		@Override public Component m_5446_() { return Component.m_237115_("container.peltalor.filter"); }
		@Override public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
			return new DispenserMenu(id, inv, samples) {
				// The menu stays valid while the Node is not removed and the player is within a
				// squared distance of 64 (8 blocks) of the block centre.
				@Override public boolean m_6875_(Player pl) {
					return !Node.this.m_58901_() && pl.m_20275_(Node.this.f_58858_.m_123341_() + .5, Node.this.f_58858_.m_123342_() + .5,
						Node.this.f_58858_.m_123343_() + .5) <= 64;
				}
			};
		}
		@Override protected void m_183515_(CompoundTag t) { super.m_183515_(t); t.m_128365_("Samples", samples.m_7927_()); }
		/**
		 * Loading clears the container first, so slots missing from the tag end up empty instead
		 * of keeping old items.
		 */
		@Override public void m_142466_(CompoundTag t) { super.m_142466_(t); samples.m_6211_(); samples.m_7797_(t.m_128437_("Samples", 10)); }

		/**
		 * Matches by item only, ignoring count and NBT: one non-empty sample of the same item is
		 * enough to admit the stack.
		 */
		boolean accepts(ItemStack stack) {
			for (int i = 0; i < 9; i++) if (!samples.m_8020_(i).m_41619_() && samples.m_8020_(i).m_150930_(stack.m_41720_())) return true;
			return false;
		}

		/**
		 * Returns null when the position fails the level check, when there is no block entity, or
		 * when the block entity exposes no item handler on that side.
		 */
		static IItemHandler inventory(Level l, BlockPos p, Direction face) {
			if (!l.m_46805_(p)) return null;
			var b = l.m_7702_(p);
			return b == null ? null : b.getCapability(ForgeCapabilities.ITEM_HANDLER, face).orElse(null);
		}

		/**
		 * Server transfer tick for an unpowered extractor. Search the pipes connected to this
		 * extractor for filters, try them in order of position, and move up to eight items of one
		 * slot into the inventory of the first filter whose samples match. The move is simulated
		 * first, then committed; any remainder goes back to the source or is dropped.
		 */
		static void tick(Level l, BlockPos p, BlockState s, Node n) {
			// Spreads the work out: each extractor runs once every 10 ticks, offset by its packed
			// position, so neighbouring extractors tend to act on different ticks.
			if ((l.m_46467_() + p.m_121878_()) % 10 != 0) return;
			s = Port.refresh(s, l, p);
			// Filters share this ticker and stop here, and extractors also stop while powered.
			if (!s.m_60713_(EXTRACTOR.get()) || l.m_276867_(p)) return;
			var facing = s.m_61143_(BlockStateProperties.f_61372_);
			var sourcePos = p.m_121945_(facing);
			var source = inventory(l, sourcePos, facing.m_122424_());
			if (source == null) return;

			var seen = new HashSet<BlockPos>();
			var queue = new ArrayDeque<BlockPos>();
			var targets = new ArrayList<Node>();
			var parent = new HashMap<BlockPos, BlockPos>();
			queue.add(p);
			seen.add(p);
			// Breadth-first search through pipes only, starting at the extractor. Filters become
			// targets but are not expanded, other blocks end a path, and the loop stops once more
			// than 256 positions have been seen. The parent links rebuild the route later.
			while (!queue.isEmpty() && seen.size() <= 256) {
				var at = queue.remove();
				for (var d : Direction.values()) {
					var next = at.m_121945_(d);
					if (seen.contains(next) || !l.m_46805_(next)) continue;
					var state = l.m_8055_(next);
					if (state.m_60713_(PIPE.get())) {
						seen.add(next);
						parent.put(next, at);
						queue.add(next);
					} else if (state.m_60713_(FILTER.get()) && l.m_7702_(next) instanceof Node dest) {
						seen.add(next);
						parent.put(next, at);
						targets.add(dest);
					}
				}
			}

			// Sorting by packed position makes the order of filters fixed, so for a given item the
			// same filter is always tried first.
			targets.sort(Comparator.comparingLong(x -> x.f_58858_.m_121878_()));
			for (int slot = 0; slot < source.getSlots(); slot++) {
				// A simulated extract of up to 8 items; nothing has left the source yet.
				var offered = source.extractItem(slot, 8, true);
				if (offered.m_41619_()) continue;
				for (var dest : targets) {
					if (!dest.accepts(offered)) continue;
					// Refreshing may rewrite the filter's facing in the level before its target is
					// resolved.
					var out = Port.refresh(dest.m_58900_(), l, dest.f_58858_).m_61143_(BlockStateProperties.f_61372_);
					var targetPos = dest.f_58858_.m_121945_(out);
					// A filter that faces the extractor's own source block, or that resolves to
					// the same handler, would only move items in a circle, so it is skipped.
					if (targetPos.equals(sourcePos)) continue;
					var target = inventory(l, targetPos, out.m_122424_());
					if (target == null || target == source) continue;

					// The simulated insert sets the real count: if 8 are offered and 3 would be
					// left over, exactly 5 are extracted for real.
					var remainder = ItemHandlerHelper.insertItemStacked(target, offered.m_41777_(), true);
					int count = offered.m_41613_() - remainder.m_41613_();
					if (count <= 0) continue;
					var extracted = source.extractItem(slot, count, false);
					// Copied before the real insert so that the route gets the full extracted
					// stack.
					var visual = extracted.m_41777_();
					remainder = ItemHandlerHelper.insertItemStacked(target, extracted, false);
					// If the real insert takes less than the simulation did, the leftover goes
					// back into the same slot, then into any slot of the source, and is finally
					// dropped at the extractor.
					if (!remainder.m_41619_()) {
						remainder = source.insertItem(slot, remainder, false);
						if (!remainder.m_41619_()) remainder = ItemHandlerHelper.insertItemStacked(source, remainder, false);
						if (!remainder.m_41619_()) Containers.m_18992_(l, p.m_123341_() + .5, p.m_123342_() + .5, p.m_123343_() + .5, remainder);
					}
					if (!visual.m_41619_()) {
						var route = new ArrayList<BlockPos>();
						// Walks parent links from the filter back to the extractor and reverses
						// them, then frames the path with the two inventories: source, extractor,
						// pipes, filter, target.
						for (var cursor = dest.f_58858_; cursor != null; cursor = parent.get(cursor)) route.add(cursor);
						Collections.reverse(route);
						route.add(0, sourcePos);
						route.add(targetPos);
						TransitNetwork.send(l, visual, route);
					}
					// At most one transfer happens per tick; the first filter that accepts any
					// items ends the tick.
					return;
				}
			}
		}
	}
}
