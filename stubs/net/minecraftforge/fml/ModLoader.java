// Stand-in for Forge 47 (see README).
package net.minecraftforge.fml;

import java.util.List;

import io.github.classgraph.ClassGraph;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
	private static Object mod;
	/** The contents of the creative tab CreativeModeTabs.f_257028_, once loaded. */
	public static BuildCreativeModeTabContentsEvent tab;
	/**
	 * Loads the @Mod class once in this JVM: constructs it, creates the registries' entries in order, builds the
	 * creative tab, registers the @Mod.EventBusSubscriber classes of its package, then sets up the client.
	 */
	public static synchronized Object load(Class<?> modClass) throws ReflectiveOperationException {
		if (mod != null) return mod;
		mod = modClass.getConstructor().newInstance();
		var modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES))
			modBus.post(new DeferredRegister.RegisterEvent(registry));
		tab = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_257028_));
		try (var scan = new ClassGraph().enableAnnotationInfo().acceptPackages(modClass.getPackageName()).scan()) {
			for (var c : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class).loadClasses())
				(c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
		return mod;
	}
}
