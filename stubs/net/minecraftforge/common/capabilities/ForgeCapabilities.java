// Stand-in for Forge 47 (see README).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
	/**
	 * A Class here, where Forge uses a Capability object.
	 */
	public static final Class<IItemHandler> ITEM_HANDLER = IItemHandler.class;
}
