// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
	public final double f_82479_, f_82480_, f_82481_;
	public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }
	public static Vec3 m_82512_(BlockPos p) { return new Vec3(p.getX() + .5, p.getY() + .5, p.getZ() + .5); }
	public Vec3 m_165921_(Vec3 b, double t) { return new Vec3(f_82479_ + (b.f_82479_ - f_82479_) * t, f_82480_ + (b.f_82480_ - f_82480_) * t, f_82481_ + (b.f_82481_ - f_82481_) * t); }
	public double m_82557_(Vec3 b) {
		double x = b.f_82479_ - f_82479_, y = b.f_82480_ - f_82480_, z = b.f_82481_ - f_82481_;
		return x * x + y * y + z * z;
	}
}
