// Stand-in for Forge's DeferredRegister (not Forge): entries are created when the host registers them.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public final Map<String, T> registry;
    private final String modid;
    private final List<RegistryObject<T>> entries = new ArrayList<>();

    private DeferredRegister(Map<String, T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Map<String, T> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> entry = new RegistryObject<>(modid + ":" + name, supplier);
        entries.add(entry);
        return entry;
    }

    public Collection<RegistryObject<T>> getEntries() { return entries; }
    /**
     * Forge listens for registry events here; this only lists it.
     */
    public void register(IEventBus modEventBus) { modEventBus.register(this); }

    /** The host's part: creates each entry, in order, into the registry under modid:name. */
    public void registerAll() {
        for (RegistryObject<T> entry : entries) registry.put(entry.name, entry.create());
    }
}
