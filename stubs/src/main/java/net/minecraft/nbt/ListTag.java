// Stand-in for the host (the block game), not the host: a list of tags that all have one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte type() {
        return 9;
    }

    /** Type of the elements, 0 while empty. */
    byte elementType() {
        return list.isEmpty() ? 0 : list.get(0).type();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.list.add(t.m_6426_());
        return copy;
    }

    /** The compound at index i, or a new empty one if there is none. */
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public Tag get(int i) {
        return list.get(i);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int i, Tag t) {
        check(t, list.size() > 1);
        return list.set(i, t);
    }

    @Override
    public void add(int i, Tag t) {
        check(t, !list.isEmpty());
        list.add(i, t);
    }

    @Override
    public Tag remove(int i) {
        return list.remove(i);
    }

    private void check(Tag t, boolean typed) {
        if (t == null) throw new NullPointerException("null tag");
        if (typed && t.type() != elementType())
            throw new UnsupportedOperationException("tag type " + t.type() + " in a list of type " + elementType());
    }
}
