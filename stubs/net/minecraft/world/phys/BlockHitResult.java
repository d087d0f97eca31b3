// Stand-in for Minecraft 1.20.1 (README): type only.
package net.minecraft.world.phys;

public class BlockHitResult {}
