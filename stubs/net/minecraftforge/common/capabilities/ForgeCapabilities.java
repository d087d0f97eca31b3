// Stand-in for Forge 47 (README): a capability is named by its type here.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
	public static final Class<IItemHandler> ITEM_HANDLER = IItemHandler.class;
}
