/*
 * Holds the latest focus entries from the server as an immutable list in volatile static fields. A
 * version counter changes only when an update's content differs from what is held, so readers can
 * poll version() and rebuild only on a new value.
 */
package com.core.dream_sakura.compat.goety.client;

import com.core.dream_sakura.compat.goety.FocusEntry;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * 客户端焦点缓存，保存从服务器同步的焦点条目。
 * 内容发生变化时 version 递增。
 */
public final class FocusContainerClientCache {

    private static volatile List<FocusEntry> entries = List.of();
    private static volatile int version = 0;

    private FocusContainerClientCache() {}

    public static void update(List<FocusEntry> newEntries) {
        // Skipping identical updates keeps version stable, so readers polling it are not made to
        // refresh for nothing.
        if (sameAs(newEntries)) return; // 内容相同，不递增 version
        // List.copyOf makes an unmodifiable snapshot, so later changes to the caller's list do not
        // reach readers; it throws on a null list or null element.
        entries = List.copyOf(newEntries);
        version++;
    }

    public static List<FocusEntry> entries() {
        return entries;
    }

    public static boolean hasEntries() {
        return !entries.isEmpty();
    }

    public static int version() {
        return version;
    }

    private static boolean sameAs(List<FocusEntry> other) {
        // The field is read once into a local so the whole comparison runs against a single
        // snapshot.
        List<FocusEntry> cur = entries;
        // Two empty lists count as the same, so clearing an already empty cache leaves version
        // untouched.
        if (cur.size() != other.size()) return false;
        for (int i = 0; i < cur.size(); i++) {
            FocusEntry a = cur.get(i);
            FocusEntry b = other.get(i);
            if (a.source() != b.source() || a.containerSlot() != b.containerSlot()
                    || !a.curioId().equals(b.curioId()) || a.subSlot() != b.subSlot()) return false;
            // Items are compared with ItemStack.m_150942_, and the m_41613_ values must also
            // match.
            if (!ItemStack.m_150942_(a.focus(), b.focus())
                    || a.focus().m_41613_() != b.focus().m_41613_()) return false;
        }
        return true;
    }
}
