/*
 * Server-side container for a terminal block that holds only the player's 36 inventory slots and
 * streams the block's storage catalog to the client. Each broadcastChanges call on the server
 * polls StorageAccess.catalog at most once per 20 game ticks and sends a snapshot only when it
 * differs from the last one sent. Withdrawals go through request, which rate-limits, checks the
 * item against that last snapshot, withdraws, then force-sends a fresh snapshot. The fields last,
 * lastLimited, scan and lastAction carry state between these calls.
 */
package com.peltalor;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Container without slots for the search results: only the player inventory is held as slots.
 * The client receives the catalog via TerminalNetwork.Snapshot and sends back requests.
 */
public final class SearchMenu extends AbstractContainerMenu {
    public final BlockPos pos;
    private final Player owner;
    private List<StorageAccess.Entry> last = List.of();
    private boolean lastLimited;
    /**
     * Starting at -100 lets the first time comparisons pass at once; send also treats scan below 1
     * as nothing sent yet and sends unconditionally.
     */
    private long scan = -100;
    private long lastAction = -100;

    public SearchMenu(int id, Inventory inv, FriendlyByteBuf buf) { this(id, inv, buf.readBlockPos()); }

    public SearchMenu(int id, Inventory inv, BlockPos blockPos) {
        super(PeltaLor.SEARCH_MENU.get(), id);
        this.pos = blockPos.immutable();
        this.owner = inv.player;
        // Menu slots 0–26 are the main inventory (inventory indices 9–35) and 27–35 the hotbar
        // (indices 0–8); quickMoveStack depends on this order.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(inv, 9 + row * 9 + col, 26 + col * 18, 188 + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inv, col, 26 + col * 18, 248));
    }

    @Override
    public boolean stillValid(Player player) {
        // A squared distance of at most 64 keeps the player within 8 blocks of the block centre.
        return player == owner && !player.isSpectator() && player.level().hasChunkAt(pos)
                && player.level().getBlockState(pos).is(PeltaLor.TERMINAL.get())
                && player.distanceToSqr(pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5) <= 64;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= slots.size()) return ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // Shift-click moves main-inventory stacks to the hotbar and hotbar stacks to the main
        // inventory; returning EMPTY when nothing moved stops the repeated shift-click loop.
        if (index < 27 ? !moveItemStackTo(stack, 27, 36, false) : !moveItemStackTo(stack, 0, 27, false))
            return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        // With scan at 100, game time 119 skips and 120 polls again.
        if (owner instanceof ServerPlayer player && stillValid(player) && player.level().getGameTime() - scan >= 20) {
            scan = player.level().getGameTime();
            send(player, false);
        }
    }

    void send(ServerPlayer player, boolean force) {
        StorageAccess.Result result = StorageAccess.catalog(player.level(), pos);
        // The comparison is positional, so the same entries in a new order count as different.
        boolean different = result.entries().size() != last.size() || result.limited() != lastLimited;
        for (int i = 0; !different && i < last.size(); i++)
            different = last.get(i).count() != result.entries().get(i).count()
                    || !ItemStack.isSameItemSameTags(last.get(i).sample(), result.entries().get(i).sample());
        if (force || different || scan < 1) {
            last = result.entries();
            lastLimited = result.limited();
            TerminalNetwork.snapshot(player, containerId, result);
        }
    }

    void request(ServerPlayer player, ItemStack sample, boolean one) {
        // at most one withdrawal every 2 ticks
        if (!stillValid(player) || player.level().getGameTime() - lastAction < 2) return;
        lastAction = player.level().getGameTime();
        // lastAction is set before this check, so a request for an item not in the last snapshot
        // still uses up the 2-tick window.
        if (last.stream().noneMatch(entry -> ItemStack.isSameItemSameTags(entry.sample(), sample))) return;
        // A right click asks for one item, otherwise up to a full stack of the sample (for example
        // 64).
        StorageAccess.withdraw(player.level(), pos, player, sample, one ? 1 : sample.getMaxStackSize());
        send(player, true);
        // Calls the base sync directly so inventory changes reach the client now without another
        // catalog poll.
        super.broadcastChanges();
    }
}
