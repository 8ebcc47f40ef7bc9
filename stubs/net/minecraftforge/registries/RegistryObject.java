// Stand-in for Forge 47's RegistryObject: a registered value and its holder.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;

public final class RegistryObject<T> implements Supplier<T> {
    private final T value;
    private final Holder<T> holder;

    public RegistryObject(T value) {
        this.value = value;
        this.holder = () -> value;
    }

    @Override
    public T get() {
        return value;
    }

    public Optional<Holder<T>> getHolder() {
        return Optional.of(holder);
    }
}
