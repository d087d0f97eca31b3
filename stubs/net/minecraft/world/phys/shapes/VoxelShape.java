// Stand-in for Minecraft 1.20.1 (README): a shape as boxes {x1, y1, z1, x2, y2, z2} within the block, 0-1.
package net.minecraft.world.phys.shapes;

import java.util.List;

public record VoxelShape(List<double[]> boxes) {}
