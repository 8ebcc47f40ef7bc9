// Stand-in for Minecraft 1.20.1's NonNullList (SRG names).
package net.minecraft.core;

import java.util.ArrayList;

/**
 * Accepts null elements, unlike Minecraft's NonNullList.
 */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        NonNullList<E> list = new NonNullList<>();
        for (int i = 0; i < size; i++) {
            list.add(fill);
        }
        return list;
    }
}
