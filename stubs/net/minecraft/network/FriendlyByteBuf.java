// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (SRG names): keeps the written values in
// order instead of bytes, and reads them back in the same order.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    private FriendlyByteBuf put(Object value) {
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    private <T> T take() {
        // Reading past the last value throws NoSuchElementException, where Netty throws
        // IndexOutOfBoundsException; a read of the wrong kind throws ClassCastException instead of
        // decoding other bytes.
        return (T) values.remove();
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return put(value); }

    public boolean readBoolean() { return take(); }

    public FriendlyByteBuf m_130064_(BlockPos pos) { return put(pos); }

    public BlockPos m_130135_() { return take(); }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130130_(int value) { return put(value); }

    public int m_130242_() { return take(); }

    /**
     * No length cap is checked, unlike Minecraft's 32767.
     */
    public FriendlyByteBuf m_130070_(String value) { return put(value); }

    public String m_130277_() { return take(); }

    public FriendlyByteBuf m_130055_(ItemStack stack) { return put(stack.m_41777_()); }

    public ItemStack m_130267_() { return take(); }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return put(id); }

    public ResourceLocation m_130281_() { return take(); }

    public <T> void m_178352_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(collection.size());
        collection.forEach(element -> writer.accept(this, element));
    }

    public <T> List<T> m_178366_(Function<FriendlyByteBuf, T> reader) {
        int size = m_130242_();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(reader.apply(this));
        }
        return list;
    }
}
