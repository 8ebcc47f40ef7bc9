// Stand-in for Forge 47's ItemStackHandler: slots of up to 64 items each.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    private static final int SLOT_LIMIT = 64;
    protected final NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (stack.m_41619_() || !existing.m_41619_() && !ItemStack.m_150942_(existing, stack)) {
            return stack;
        }
        // Every item gets 64 here; Forge also caps the slot by the item's own max stack size.
        int moved = Math.min(stack.m_41613_(), SLOT_LIMIT - existing.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        // No contents-changed hook runs after a change here, unlike Forge's ItemStackHandler.
        if (!simulate) {
            ItemStack filled = stack.m_41777_();
            filled.m_41774_(filled.m_41613_() - existing.m_41613_() - moved);
            stacks.set(slot, filled);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack out = (simulate ? existing.m_41777_() : existing).m_41620_(amount);
        if (existing.m_41619_()) {
            stacks.set(slot, ItemStack.f_41583_);
        }
        return out;
    }
}
