// Stand-in for the host (the block game / its loader), not the host: a packet buffer over a growable byte array.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    /** Host-facing: bytes written and not yet read. */
    public int readableBytes() { return writerIndex - readerIndex; }

    public void writeByte(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[readerIndex++];
    }

    public void writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (readByte() & 0xFF);
        return v;
    }

    public void writeFloat(float v) { writeInt(Float.floatToIntBits(v)); }

    public float readFloat() { return Float.intBitsToFloat(readInt()); }

    public void writeBoolean(boolean v) { writeByte(v ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    /** writeVarInt: 7 bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        writeByte(v);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    private void writeSized(byte[] bytes) {
        m_130130_(bytes.length);
        for (byte b : bytes) writeByte(b);
    }

    /** What writeSized wrote: a var-int length (at most max), then the bytes. */
    private byte[] readSized(int max) {
        int n = m_130242_();
        if (n < 0 || n > max || n > readableBytes()) throw new IllegalStateException("Bad length " + n);
        readerIndex += n;
        return Arrays.copyOfRange(data, readerIndex - n, readerIndex);
    }

    /** writeUtf with a maximum length in chars. */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        writeSized(s.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** readUtf with a maximum length in chars. */
    public String m_130136_(int maxLength) {
        String s = new String(readSized(maxLength * 4), StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("String too long (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** writeEnum (by ordinal) */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    /** writeNbt: length-prefixed tag bytes, length 0 for null. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return m_130130_(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            tag.write(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeSized(bytes.toByteArray());
        return this;
    }

    /** readNbt: null if none was written. */
    public CompoundTag m_130260_() {
        byte[] bytes = readSized(Integer.MAX_VALUE);
        if (bytes.length == 0) return null;
        try {
            return CompoundTag.read(new DataInputStream(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            throw new IllegalStateException("Bad NBT", e);
        }
    }
}
