// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.phys.shapes;

import java.util.List;

public record VoxelShape(List<double[]> boxes) {}
