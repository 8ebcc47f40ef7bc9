/*
 * Finds Goety focus items stored inside containers the player carries, and swaps one of them into
 * the wand. scan walks the main inventory, armor, offhand and every Curios slot. For each
 * non-empty container it reads slots through the item-handler capability, or else through the
 * BlockEntityTag.Items list, and records source, container slot, curio id, sub-slot and a copy of
 * the focus. swap takes those coordinates back, resolves the live container again, and lets
 * applySwap put the wand's old focus into that sub-slot. It then moves the taken focus into the
 * wand, refreshes menus and sends a sound.
 */
package com.core.dream_sakura.compat.goety;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.init.ModSounds;
import com.Polarice3.Goety.utils.WandUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * 扫描玩家背包、盔甲、副手与饰品中可放置 Goety 焦点的容器（带 ItemHandler 能力的物品，
 * 或 BlockEntityTag.Items 形式的盒子型物品），并支持与法杖当前焦点交换。
 */
public final class FocusContainerScanner {

    /**
     * Keys for box-style items whose contents live in item NBT: a BlockEntityTag compound holding
     * an Items list of compounds, each with a Slot number plus the item data.
     */
    private static final String BLOCK_ENTITY_TAG = "BlockEntityTag";
    private static final String ITEMS_TAG = "Items";
    private static final String SLOT_TAG = "Slot";

    private FocusContainerScanner() {
    }

    /** 收集玩家所有容器内的焦点。 */
    @SuppressWarnings("null")
    public static List<FocusEntry> scan(Player player) {
        List<FocusEntry> result = new ArrayList<>();
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.f_35974_.size(); i++) {
            // Non-curio sources pass an empty curio id; only CURIO entries use it, to find the
            // slot group again in swap.
            collectFocuses(inv.f_35974_.get(i), FocusSource.MAIN, i, "", result);
        }
        for (int i = 0; i < inv.f_35975_.size(); i++) {
            collectFocuses(inv.f_35975_.get(i), FocusSource.ARMOR, i, "", result);
        }
        for (int i = 0; i < inv.f_35976_.size(); i++) {
            collectFocuses(inv.f_35976_.get(i), FocusSource.OFFHAND, i, "", result);
        }
        // When the player has no Curios inventory, no curio entries are added. Slot indices here
        // count within one slot group, so the group id travels with each entry.
        CuriosApi.getCuriosInventory(player).ifPresent(handler ->
                handler.getCurios().forEach((id, stacksHandler) -> {
                    IDynamicStackHandler stacks = stacksHandler.getStacks();
                    for (int s = 0; s < stacks.getSlots(); s++) {
                        collectFocuses(stacks.getStackInSlot(s), FocusSource.CURIO, s, id, result);
                    }
                }));
        return result;
    }

    /**
     * 把容器内指定焦点与法杖当前装备的焦点交换，成功后向玩家播放拾取音效。
     */
    public static void swap(ServerPlayer player, FocusSource source, int containerSlot,
                            String curioId, int subSlot) {
        // With no wand there is nothing to swap into, so it returns before any container is
        // touched.
        ItemStack wand = WandUtil.findWand(player);
        if (wand.m_41619_()) {
            return;
        }
        // The container is looked up again from the coordinates instead of reusing a scanned
        // stack, so a moved or removed container makes the swap a no-op.
        ItemStack container = resolveContainer(player, source, containerSlot, curioId);
        if (container == null || container.m_41619_()) {
            return;
        }

        SoulUsingItemHandler wandHandler = SoulUsingItemHandler.get(wand);
        // Copy of the wand's current focus, possibly empty; applySwap stores this copy in the
        // container before the wand's own slot is cleared.
        ItemStack oldWandFocus = wandHandler.getSlot().m_41777_();
        ItemStack newFocus = applySwap(player, container, subSlot, oldWandFocus);
        if (newFocus == null) {
            return;
        }
        // The wand changes only after applySwap returned a focus, and applySwap returns null only
        // before it has altered the container, so a failed swap leaves both as they were.
        wandHandler.extractItem();
        wandHandler.insertItem(newFocus);
        // Curio containers must be written back to their slot; markChanged does that and refreshes
        // the menus.
        markChanged(player, source, containerSlot, curioId, container);
        // The sound packet goes only to this player's connection, at the player's position.
        player.f_8906_.m_9829_(new ClientboundSoundPacket(ModSounds.FOCUS_PICK.getHolder().get(),
                SoundSource.PLAYERS, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0F, 1.0F,
                player.m_9236_().m_213780_().m_188505_()));
    }

    /**
     * Adds one FocusEntry per focus in a single container. The capability handler takes
     * precedence: when one is present the tag list is never read. Empty stacks and items that are
     * not IFocus are skipped. Entries hold copies, so later edits to the container do not change
     * them.
     */
    @SuppressWarnings("null")
    private static void collectFocuses(ItemStack container, FocusSource source, int containerSlot,
                                       String curioId, List<FocusEntry> out) {
        if (container.m_41619_()) {
            return;
        }
        IItemHandler handler = itemHandlerOf(container);
        if (handler != null) {
            for (int s = 0; s < handler.getSlots(); s++) {
                ItemStack stack = handler.getStackInSlot(s);
                if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus) {
                    out.add(new FocusEntry(source, containerSlot, curioId, s, stack.m_41777_()));
                }
            }
            return;
        }
        ListTag items = boxItems(container);
        if (items != null) {
            for (int k = 0; k < items.size(); k++) {
                // For tag containers the recorded sub-slot is the entry's Slot value, not its list
                // index; e.g. Items [{Slot:3,...}] gives sub-slot 3 although k is 0.
                CompoundTag entry = items.m_128728_(k);
                ItemStack stack = ItemStack.m_41712_(entry);
                if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus) {
                    out.add(new FocusEntry(source, containerSlot, curioId,
                            entry.m_128451_(SLOT_TAG), stack.m_41777_()));
                }
            }
        }
    }

    /** 执行槽位交换，返回从容器取出的新焦点（用于放入法杖）；失败返回 null。 */
    @SuppressWarnings("null")
    private static ItemStack applySwap(Player player, ItemStack container, int subSlot,
                                       ItemStack oldWandFocus) {
        // Same precedence as collectFocuses, so a sub-slot is read the same way scan produced it.
        IItemHandler handler = itemHandlerOf(container);
        if (handler != null) {
            // Range and content are checked again because the container may have changed since the
            // scan.
            if (subSlot < 0 || subSlot >= handler.getSlots()) {
                return null;
            }
            ItemStack target = handler.getStackInSlot(subSlot);
            if (target.m_41619_() || !(target.m_41720_() instanceof IFocus)) {
                return null;
            }
            ItemStack newFocus = target.m_41777_();
            // A modifiable handler gets a direct overwrite: the old focus, even an empty one,
            // replaces the target in one step.
            if (handler instanceof IItemHandlerModifiable modifiable) {
                modifiable.setStackInSlot(subSlot, oldWandFocus);
            } else {
                // What the handler gives out is the new focus; if it gives nothing, nothing changes.
                // Whatever of the old focus the handler will not accept goes back to the player.
                newFocus = handler.extractItem(subSlot, target.m_41613_(), false);
                if (newFocus.m_41619_()) {
                    return null;
                }
                if (!oldWandFocus.m_41619_()) {
                    ItemStack remainder = handler.insertItem(subSlot, oldWandFocus, false);
                    if (!remainder.m_41619_()) {
                        giveBack(player, remainder);
                    }
                }
            }
            return newFocus;
        }

        ListTag items = boxItems(container);
        if (items == null) {
            return null;
        }
        // Tag path: find the first list entry whose Slot equals subSlot; with duplicate Slot
        // values only the first is used.
        int index = -1;
        ItemStack target = ItemStack.f_41583_;
        for (int k = 0; k < items.size(); k++) {
            CompoundTag entry = items.m_128728_(k);
            if (entry.m_128451_(SLOT_TAG) == subSlot) {
                target = ItemStack.m_41712_(entry);
                index = k;
                break;
            }
        }
        // index < 0 means no entry carries that Slot value.
        if (index < 0 || target.m_41619_() || !(target.m_41720_() instanceof IFocus)) {
            return null;
        }
        ItemStack newFocus = target.m_41777_();
        // Removing and then appending moves this slot's entry to the end of the list. The Slot
        // value is kept, so later lookups by Slot still find it.
        items.remove(index);
        if (!oldWandFocus.m_41619_()) {
            CompoundTag entry = new CompoundTag();
            // The old focus takes over the freed Slot value; when the wand had no focus, that slot
            // is simply left out of the list.
            entry.m_128344_(SLOT_TAG, (byte) subSlot);
            oldWandFocus.m_41739_(entry);
            items.add(entry);
        }
        // The edited list is stored back under BlockEntityTag.Items on the container itself.
        container.m_41698_(BLOCK_ENTITY_TAG).m_128365_(ITEMS_TAG, items);
        return newFocus;
    }

    /** 按来源解析出容器 ItemStack 原件（可变引用，修改后需 markChanged/setStackInSlot）。 */
    @SuppressWarnings("null")
    private static ItemStack resolveContainer(Player player, FocusSource source,
                                              int containerSlot, String curioId) {
        // Returns the live stack, not a copy, so applySwap edits the carried item in place.
        // Out-of-range slots give null. A CURIO group that is missing, a slot out of range or an
        // empty stack also gives null, while MAIN, ARMOR and OFFHAND may return an empty stack,
        // which swap then rejects.
        Inventory inv = player.m_150109_();
        switch (source) {
            case MAIN:
                return inBounds(inv.f_35974_, containerSlot) ? inv.f_35974_.get(containerSlot) : null;
            case ARMOR:
                return inBounds(inv.f_35975_, containerSlot) ? inv.f_35975_.get(containerSlot) : null;
            case OFFHAND:
                return inBounds(inv.f_35976_, containerSlot) ? inv.f_35976_.get(containerSlot) : null;
            case CURIO:
                return CuriosApi.getCuriosInventory(player)
                        .map(handler -> handler.getCurios().get(curioId))
                        .map(stacksHandler -> {
                            IDynamicStackHandler stacks = stacksHandler.getStacks();
                            return (containerSlot >= 0 && containerSlot < stacks.getSlots())
                                    ? stacks.getStackInSlot(containerSlot) : ItemStack.f_41583_;
                        })
                        .filter(stack -> !stack.m_41619_())
                        .orElse(null);
            default:
                return null;
        }
    }

    /** Curios 槽内容器需把修改过的物品回写槽位；背包内容器就地修改，无需回写。 */
    @SuppressWarnings("null")
    private static void markChanged(ServerPlayer player, FocusSource source, int containerSlot,
                                    String curioId, ItemStack container) {
        // Curio stacks are written back with setStackInSlot; the group id and bounds are checked
        // again, and nothing is written if either fails.
        if (source == FocusSource.CURIO) {
            CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
                ICurioStacksHandler stacksHandler = handler.getCurios().get(curioId);
                if (stacksHandler != null) {
                    IDynamicStackHandler stacks = stacksHandler.getStacks();
                    if (containerSlot >= 0 && containerSlot < stacks.getSlots()) {
                        stacks.setStackInSlot(containerSlot, container);
                    }
                }
            });
        }
        // Next comes the inventory's m_6596_ and m_38946_ on f_36095_. The inequality check calls
        // f_36096_ only when it is a different menu, so one menu is not handled twice.
        player.m_150109_().m_6596_();
        player.f_36095_.m_38946_();
        if (player.f_36096_ != player.f_36095_) {
            player.f_36096_.m_38946_();
        }
    }

    /** 取物品的 ItemHandler 能力；没有则返回 null。 */
    @SuppressWarnings("null")
    private static IItemHandler itemHandlerOf(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    /** 盒子型容器的 BlockEntityTag.Items；缺少 BlockEntityTag 或 Items 列表时返回 null。 */
    @SuppressWarnings("null")
    private static ListTag boxItems(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Both type checks matter: a BlockEntityTag that is not a compound, or an Items entry that
        // is not a list, counts as no box.
        if (tag == null || !tag.m_128425_(BLOCK_ENTITY_TAG, Tag.TAG_COMPOUND)) {
            return null;
        }
        CompoundTag blockEntity = tag.m_128469_(BLOCK_ENTITY_TAG);
        if (!blockEntity.m_128425_(ITEMS_TAG, Tag.TAG_LIST)) {
            return null;
        }
        return blockEntity.m_128437_(ITEMS_TAG, Tag.TAG_COMPOUND);
    }

    private static boolean inBounds(List<ItemStack> list, int index) {
        return index >= 0 && index < list.size();
    }

    private static void giveBack(Player player, ItemStack stack) {
        // The inventory is tried first; only when it refuses the stack is it passed to m_36176_.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
