// The host's part of loading, standing in for Forge's mod loader (not Forge): constructs the @Mod
// class, registers its MOD-bus subscribers, runs registration and builds the creative tabs.
package standin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class Loader {
    private static boolean loaded;

    /** Loads the mod whose classes stand beside this one, once a run. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        Path root = Path.of(Loader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (String file : files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).toList()) {
                classes.add(Class.forName(file.substring(0, file.length() - 6).replace(File.separatorChar, '.'), false, Loader.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) bus.register(type);
        }
        // Creates the entries directly, blocks before items before tabs, rather than through
        // Forge's RegisterEvent.
        for (Map<String, ?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, Registries.f_279569_)) {
            for (Object target : bus.targets) {
                if (target instanceof DeferredRegister<?> register && register.registry == registry) register.registerAll();
            }
        }
        for (CreativeModeTab tab : Registries.f_279569_.values()) {
            // The game passes display parameters here; this passes null.
            tab.displayItems.accept(null, tab.contents::add);
            bus.post(new BuildCreativeModeTabContentsEvent(tab));
        }
    }
}
