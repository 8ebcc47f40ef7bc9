// Stand-in for Minecraft 1.20.1's Item, with Forge's initCapabilities: items are found again
// by their id when a stack is read from NBT.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item {
    static final Map<String, Item> BY_ID = new HashMap<>();
    final String id;

    public Item(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }

    /** Forge: the capabilities a new stack of this item carries; none by default. */
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return null;
    }

    @Override
    public String toString() {
        return id;
    }
}
