// Stand-in for the host (its loader), not the host: a registered value, filled when its registry is fired.
package net.minecraftforge.registries;

public final class RegistryObject<T> {
    private T value;

    RegistryObject() {}

    void set(T value) { this.value = value; }

    /** The registered value, or null before registration. */
    public T get() { return value; }
}
