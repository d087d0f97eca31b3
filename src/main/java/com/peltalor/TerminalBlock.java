/*
 * Defines a block that faces one horizontal direction and, when used, opens a search menu bound to
 * its own position. The facing property is registered with the state definition and defaults to
 * NORTH. On placement it is set from the context's direction passed through m_122424_. Using the
 * block opens the menu only for a server-side player, through NetworkHooks, which also writes pos
 * to the client. The returned result depends on level.f_46443_.
 */
package com.peltalor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public final class TerminalBlock extends HorizontalDirectionalBlock {
    public TerminalBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F));
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54117_); }
    @Override public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_()); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Each use builds a new SearchMenu for the clicked pos. A player who is not a ServerPlayer
        // gets no menu, but the same result is still returned.
        if (player instanceof ServerPlayer serverPlayer)
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((id, inventory, user) -> new SearchMenu(id, inventory, pos), Component.m_237115_("container.peltalor.terminal")), pos);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
