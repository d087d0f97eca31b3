// Stand-in for Minecraft 1.20.1 (see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

public class PoseStack {
	private final ArrayDeque<Vec3> stack = new ArrayDeque<>();
	{ stack.push(new Vec3(0, 0, 0)); }
	public Vec3 translation() { return stack.peek(); }
	public void m_85836_() { stack.push(stack.peek()); }
	public void m_85837_(double x, double y, double z) { var t = stack.pop(); stack.push(new Vec3(t.f_82479_ + x, t.f_82480_ + y, t.f_82481_ + z)); }
	/**
	 * Ignored in this stub, unlike Minecraft, where scaling changes later translations.
	 */
	public void m_85841_(float x, float y, float z) {}
	public void m_252781_(Quaternionf rotation) {}
	public void m_85849_() { stack.pop(); }
	public void pushPose() { m_85836_(); }
	public void translate(double x, double y, double z) { m_85837_(x, y, z); }
	public void scale(float x, float y, float z) { m_85841_(x, y, z); }
	public void popPose() { m_85849_(); }
}
