// Stand-in for the host (the block game), not the host: an interaction outcome together with the object it returns.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    /** The result kind (success, pass, fail) is not kept: nothing reads it. */
    private InteractionResultHolder(T object) {
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> m_19090_(T o) { return new InteractionResultHolder<>(o); }
    public static <T> InteractionResultHolder<T> m_19100_(T o) { return new InteractionResultHolder<>(o); }
    public static <T> InteractionResultHolder<T> m_19098_(T o) { return new InteractionResultHolder<>(o); }

    /** Host-facing. */
    public T getObject() { return object; }
}
