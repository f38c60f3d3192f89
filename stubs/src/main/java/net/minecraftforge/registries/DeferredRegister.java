// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Entries of one registry under one namespace, made by their suppliers only when the registries
 * are filled (the RegisterEvent on the mod bus this register is bound to).
 */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String namespace;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean bound;

    private DeferredRegister(IForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (bound) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after it was bound to the bus");
        }
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(namespace, name));
        entries.put(object, supplier);
        return object;
    }

    /** Binds this register to the mod bus, whose RegisterEvent fills its entries. */
    public void register(IEventBus bus) {
        if (bound) {
            throw new IllegalStateException("DeferredRegister is already bound to a bus");
        }
        bound = true;
        bus.addListener(this::fill);
    }

    @SuppressWarnings("unchecked")
    private void fill(RegisterEvent event) {
        for (Map.Entry<RegistryObject<?>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            registry.register(((RegistryObject<T>) e.getKey()).id(), value);
            ((RegistryObject<T>) e.getKey()).bind(value);
        }
    }
}
