// Stand-in for the host (the block game), not the host: a map of named, typed tags.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /** Decodes a JSON object into a compound (see {@link #fromJson}). */
    public static final Codec<CompoundTag> f_128325_ = json -> {
        // Only JSON is accepted here; the game's codec decodes a compound from any DynamicOps
        // input.
        if (json == null || !json.isJsonObject()) throw new RuntimeException("not a JSON object: " + json);
        return (CompoundTag) fromJson(json);
    };

    private final Map<String, Tag> map = new LinkedHashMap<>();

    @Override
    public byte type() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        map.forEach((k, v) -> copy.map.put(k, v.m_6426_()));
        return copy;
    }

    public boolean m_128456_() { return map.isEmpty(); }
    public boolean m_128441_(String key) { return map.containsKey(key); }
    public Set<String> m_128431_() { return map.keySet(); }
    public void m_128473_(String key) { map.remove(key); }
    public Tag m_128365_(String key, Tag tag) { return map.put(key, tag); }

    public void m_128405_(String key, int v) { map.put(key, new ValueTag(3, v)); }
    public void m_128356_(String key, long v) { map.put(key, new ValueTag(4, v)); }
    public void m_128350_(String key, float v) { map.put(key, new ValueTag(5, v)); }
    public void m_128359_(String key, String v) { map.put(key, new ValueTag(8, v)); }
    public void m_128379_(String key, boolean v) { map.put(key, new ValueTag(1, (byte) (v ? 1 : 0))); }
    /**
     * The game stores a UUID as an int-array tag of four ints, which is what type id 11 names
     * there; this stub keeps the UUID object itself.
     */
    public void m_128362_(String key, UUID v) { map.put(key, new ValueTag(11, v)); }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    public String m_128461_(String key) {
        Object v = value(key, 8);
        return v == null ? "" : (String) v;
    }

    public boolean m_128403_(String key) { return value(key, 11) != null; }

    public UUID m_128342_(String key) {
        Object v = value(key, 11);
        if (v == null) throw new IllegalArgumentException("no UUID under " + key);
        return (UUID) v;
    }

    /** The compound under key, or a new unattached empty one. */
    public CompoundTag m_128469_(String key) {
        return map.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list under key if its elements have the given type (or it is empty), else a new empty one. */
    public ListTag m_128437_(String key, int elementType) {
        if (map.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == elementType)) return l;
        return new ListTag();
    }

    private Number number(String key) {
        return map.get(key) instanceof ValueTag v && v.value() instanceof Number n ? n : 0;
    }

    private Object value(String key, int type) {
        return map.get(key) instanceof ValueTag v && v.type() == type ? v.value() : null;
    }

    /** Objects become compounds, arrays lists, booleans bytes, whole numbers ints
     *  (longs if too big), other numbers doubles, strings strings. */
    private static Tag fromJson(JsonElement e) {
        if (e.isJsonObject()) {
            CompoundTag c = new CompoundTag();
            e.getAsJsonObject().entrySet().forEach(x -> c.map.put(x.getKey(), fromJson(x.getValue())));
            return c;
        }
        if (e.isJsonArray()) {
            ListTag l = new ListTag();
            for (JsonElement x : e.getAsJsonArray()) l.add(fromJson(x));
            return l;
        }
        if (!e.isJsonPrimitive()) throw new RuntimeException("JSON null has no tag");
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return new ValueTag(1, (byte) (p.getAsBoolean() ? 1 : 0));
        if (p.isString()) return new ValueTag(8, p.getAsString());
        BigDecimal b = p.getAsBigDecimal();
        try {
            return new ValueTag(3, b.intValueExact());
        } catch (ArithmeticException notInt) {
            try {
                return new ValueTag(4, b.longValueExact());
            } catch (ArithmeticException notLong) {
                return new ValueTag(6, b.doubleValue());
            }
        }
    }

    /** Host-facing: writes this compound as bytes (for packets). */
    public void write(DataOutput out) throws IOException {
        write(out, this);
    }

    /** Host-facing: reads a compound written by {@link #write}. */
    public static CompoundTag read(DataInput in) throws IOException {
        if (read(in, in.readByte()) instanceof CompoundTag c) return c;
        throw new IOException("not a compound tag");
    }

    private static void write(DataOutput out, Tag t) throws IOException {
        out.writeByte(t.type());
        if (t instanceof CompoundTag c) {
            // The game writes no entry count: each entry is its type byte, its name as modified
            // UTF-8 with a two-byte length, then its payload, and a zero byte ends the compound,
            // so these bytes are not the game's format.
            out.writeInt(c.map.size());
            for (Map.Entry<String, Tag> e : c.map.entrySet()) {
                writeString(out, e.getKey());
                write(out, e.getValue());
            }
        } else if (t instanceof ListTag l) {
            // The game's list writes one element-type byte ahead of the size and no type byte per
            // element, unlike this loop.
            out.writeInt(l.size());
            for (Tag x : l) write(out, x);
        } else {
            Object v = ((ValueTag) t).value();
            switch (t.type()) {
                case 1 -> out.writeByte((Byte) v);
                case 3 -> out.writeInt((Integer) v);
                case 4 -> out.writeLong((Long) v);
                case 5 -> out.writeFloat((Float) v);
                case 6 -> out.writeDouble((Double) v);
                case 8 -> writeString(out, (String) v);
                default -> {
                    out.writeLong(((UUID) v).getMostSignificantBits());
                    out.writeLong(((UUID) v).getLeastSignificantBits());
                }
            }
        }
    }

    private static Tag read(DataInput in, byte type) throws IOException {
        switch (type) {
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (int n = in.readInt(); n > 0; n--) {
                    String key = readString(in);
                    c.map.put(key, read(in, in.readByte()));
                }
                return c;
            }
            case 9 -> {
                ListTag l = new ListTag();
                for (int n = in.readInt(); n > 0; n--) l.add(read(in, in.readByte()));
                return l;
            }
            case 1 -> { return new ValueTag(1, in.readByte()); }
            case 3 -> { return new ValueTag(3, in.readInt()); }
            case 4 -> { return new ValueTag(4, in.readLong()); }
            case 5 -> { return new ValueTag(5, in.readFloat()); }
            case 6 -> { return new ValueTag(6, in.readDouble()); }
            case 8 -> { return new ValueTag(8, readString(in)); }
            case 11 -> { return new ValueTag(11, new UUID(in.readLong(), in.readLong())); }
            default -> throw new IOException("bad tag type " + type);
        }
    }

    private static void writeString(DataOutput out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The game writes strings with DataOutput.writeUTF, which uses a two-byte length and
        // modified UTF-8, not this int length.
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInput in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
