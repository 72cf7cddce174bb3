// Stand-in for the host (the block game), not the host: an immutable primitive tag (number, string, UUID).
package net.minecraft.nbt;

record ValueTag(byte type, Object value) implements Tag {
    ValueTag(int type, Object value) {
        this((byte) type, value);
    }

    @Override
    public Tag m_6426_() {
        return this;
    }
}
