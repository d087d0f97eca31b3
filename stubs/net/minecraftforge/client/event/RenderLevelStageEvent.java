// Stand-in for Forge 47 (see README).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.phys.Vec3;

/**
 * Only one stage exists here, unlike Forge's many stages.
 */
public record RenderLevelStageEvent(Stage getStage, Camera getCamera, PoseStack getPoseStack, float getPartialTick) {
	public enum Stage { AFTER_TRANSLUCENT_BLOCKS }
	public record Camera(Vec3 m_90583_) {}
}
