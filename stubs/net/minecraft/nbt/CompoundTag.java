// Stand-in for Minecraft 1.20.1's CompoundTag (SRG names): named values; bytes and strings are
// kept as plain values, compounds and lists as tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        // A type of 99, which Minecraft matches against any numeric tag, matches nothing here.
        int id = value instanceof Tag tag ? tag.m_7060_() : value instanceof Byte ? TAG_BYTE : TAG_STRING;
        return value != null && id == type;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == type)
                ? list : new ListTag();
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public byte m_128445_(String key) {
        return (byte) m_128451_(key);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String text ? text : "";
    }

    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /**
     * Returns nothing here; Minecraft's put returns the tag it replaced.
     */
    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
