// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;

/**
 * Shapes here are plain box lists, so combining two only appends them and keeps overlaps the game
 * would merge.
 */
public final class Shapes {
	public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
		var boxes = new ArrayList<>(a.boxes());
		boxes.addAll(b.boxes());
		return new VoxelShape(boxes);
	}
}
