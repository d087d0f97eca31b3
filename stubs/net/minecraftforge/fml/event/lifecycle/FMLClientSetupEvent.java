// Stand-in for Forge 47 (README): client setup; the work it queues runs after it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLClientSetupEvent {
	public final List<Runnable> work = new ArrayList<>();
	public void enqueueWork(Runnable task) { work.add(task); }
}
