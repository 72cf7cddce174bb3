// Stand-in for the host (the block game), not the host: a named-binary-tag value.
package net.minecraft.nbt;

public interface Tag {
    /** Deep copy. */
    Tag m_6426_();

    /** Type id: 1 byte/boolean, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 UUID. */
    byte type();
}
