// Stand-in for Forge's RegistryObject (not Forge).
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    final String name;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(String name, Supplier<? extends T> supplier) {
        this.name = name;
        this.supplier = supplier;
    }

    /**
     * Keeps the supplier's result; Forge's looks its value up by name.
     */
    T create() { return value = supplier.get(); }

    public T get() {
        if (value == null) throw new IllegalStateException("Registry Object not present: " + name);
        return value;
    }
}
