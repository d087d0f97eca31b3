/*
 * Keeps a client-side queue of item flights from the server and draws each carried stack moving
 * along its route of block positions. TransitNetwork's packet handler calls add, which stamps each
 * flight with the current level time. tick drops flights whose time has run out, and render places
 * each live flight between two route positions every frame. ACTIVE and currentLevel are shared by
 * all three methods, and both add and tick clear the queue when the level changes, so a start time
 * from one level is never compared against another level's clock.
 */
package com.peltalor;

import java.util.ArrayDeque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "peltalor", value = Dist.CLIENT)
public final class StorageClient {
    /**
     * Pairs a flight with the level time (m_46467_) at which it arrived; hop i of the route begins
     * 3*i ticks after started.
     */
    record Animation(TransitNetwork.Flight flight, long started) {}
    static final ArrayDeque<Animation> ACTIVE = new ArrayDeque<>();
    static ClientLevel currentLevel;

    public static void add(TransitNetwork.Flight flight) {
        var mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (currentLevel != mc.f_91073_) { ACTIVE.clear(); currentLevel = mc.f_91073_; }
        // Holds at most 256 flights: the oldest one, at the head, is dropped before a new one is
        // appended.
        if (ACTIVE.size() >= 256) ACTIVE.removeFirst();
        ACTIVE.add(new Animation(flight, mc.f_91073_.m_46467_()));
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase, so expiry is checked once per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        var level = Minecraft.m_91087_().f_91073_;
        // A null level also clears the queue, and no removal runs. Worked example: a route of 4
        // positions has 3 hops, so its flight is removed once more than 3*3+2 = 11 ticks have
        // passed since started.
        if (level != currentLevel) { ACTIVE.clear(); currentLevel = level; }
        // each hop takes three ticks, plus a short grace period
        if (level != null) ACTIVE.removeIf(a -> level.m_46467_() - a.started > (a.flight.route().size() - 1) * 3L + 2);
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        var mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || ACTIVE.isEmpty()) return;

        var camera = event.getCamera().m_90583_();
        var pose = event.getPoseStack();
        var buffers = mc.m_91269_().m_110104_();
        for (var animation : ACTIVE) {
            // Progress is measured in hops: elapsed ticks plus the frame's partial tick, divided
            // by 3. With 4 ticks elapsed and a partial tick of 0.5, progress is 1.5, so first is 1
            // and the stack is placed at fraction 0.5 from route[1] toward route[2].
            double progress = (mc.f_91073_.m_46467_() - animation.started + event.getPartialTick()) / 3.0;
            int first = (int) progress;
            var route = animation.flight.route();
            // Skips flights that have not started yet or are past their last hop; tick's grace
            // period keeps such flights queued briefly after this point.
            if (first < 0 || first >= route.size() - 1) continue;
            Vec3 a = Vec3.m_82512_(route.get(first)), b = Vec3.m_82512_(route.get(first + 1));
            Vec3 point = a.m_165921_(b, progress - first);
            // Uses the same 4096 bound that TransitNetwork.send applies to players, here measured
            // from the camera.
            if (point.m_82557_(camera) > 4096.0) continue;
            // The transforms below are pushed here and popped after drawing, so they affect only
            // this flight.
            pose.m_85836_();
            pose.m_85837_(point.f_82479_ - camera.f_82479_, point.f_82480_ - camera.f_82480_ - 0.035, point.f_82481_ - camera.f_82481_);
            pose.m_252781_(mc.m_91290_().m_253208_());
            pose.m_85841_(0.27f, 0.27f, 0.27f);
            mc.m_91291_().m_269128_(animation.flight.stack(), ItemDisplayContext.FIXED,
                    15728880, OverlayTexture.f_118083_, pose, buffers, mc.f_91073_, 0);
            pose.m_85849_();
        }
        // Flushes the shared buffer source once, after every flight has been queued into it.
        buffers.m_109911_();
    }
}
