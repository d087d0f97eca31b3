// Stand-in for Minecraft 1.20.1 (README).
package net.minecraft.world.level.block;

public enum RenderShape { MODEL }
