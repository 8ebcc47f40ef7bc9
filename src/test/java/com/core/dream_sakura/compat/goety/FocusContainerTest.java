/*
 * Tests focus container scanning and swapping through the real packets. Each test builds a player
 * holding a wand with focus A. The player also carries a four-slot bag in main slot 3, a shulker
 * box in the offhand with focus C, and a bag with focus B in curio slot belt. Client ticks drive
 * the request, scan and sync round trip into FocusContainerClientCache. A valid swap must put the
 * chosen focus in the wand and the old one where it was, then play the focus pick sound, while
 * every bad request changes nothing and sends nothing.
 */
package com.core.dream_sakura.compat.goety;

import static com.core.dream_sakura.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.init.ModSounds;
import com.core.dream_sakura.compat.goety.client.FocusContainerClientCache;
import com.core.dream_sakura.network.PacketFocusContainerSwap;
import com.core.dream_sakura.network.PacketHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.inventory.DynamicStackHandler;

class FocusContainerTest {
    /** A bag made with focus B inside, whose handler is not modifiable and takes nothing in. */
    private static final Item SEALED_BAG = bag("test:sealed_bag", () -> new IItemHandler() {
        private final ItemStackHandler slots = new ItemStackHandler(1);

        {
            slots.setStackInSlot(0, new ItemStack(FOCUS_B));
        }

        public int getSlots() { return 1; }

        public ItemStack getStackInSlot(int slot) { return slots.getStackInSlot(slot); }

        // Returning the whole stack means nothing was accepted, so the old focus cannot be put
        // back into this bag.
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return stack; }

        // Extraction still works, so the swap can take focus B out even though focus A cannot go
        // in.
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return slots.extractItem(slot, amount, simulate);
        }
    });

    /** A bag that shows focus B and gives nothing out. */
    private static final Item LOCKED_BAG = bag("test:locked_bag", () -> new IItemHandler() {
        public int getSlots() { return 1; }

        // A new stack on each call, so the bag always seems to hold focus B.
        public ItemStack getStackInSlot(int slot) { return new ItemStack(FOCUS_B); }

        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return stack; }

        // Always returns the empty stack, so nothing can be taken out.
        public ItemStack extractItem(int slot, int amount, boolean simulate) { return ItemStack.f_41583_; }
    });

    private final ServerPlayer player = newPlayer();
    private final ItemStack wand = new ItemStack(WAND);
    /** Main slot 3: stone in sub-slot 0, focus B in sub-slot 1. */
    private final ItemStack bag = new ItemStack(BAG);
    /** Offhand: focus C at Slot 2 of BlockEntityTag.Items. */
    private final ItemStack box = new ItemStack(BOX);
    /** Curio slot "belt" 0: a bag with focus B in sub-slot 0. */
    private final ItemStack beltBag = new ItemStack(BAG);

    FocusContainerTest() {
        // Loads focus A into the wand through SoulUsingItemHandler, the same handler wandFocus
        // later reads back.
        SoulUsingItemHandler.get(wand).insertItem(new ItemStack(FOCUS_A));
        player.m_21008_(InteractionHand.MAIN_HAND, wand);
        ((ItemStackHandler) handler(bag)).setStackInSlot(0, new ItemStack(STONE));
        ((ItemStackHandler) handler(bag)).setStackInSlot(1, new ItemStack(FOCUS_B));
        // Main list index 3 is what the MAIN swap packets name as container slot 3.
        player.m_150109_().f_35974_.set(3, bag);
        // The box keeps its contents in BlockEntityTag.Items, each entry a compound with a byte
        // Slot; focus C gets Slot 2, so sub-slot 2 addresses it.
        CompoundTag entry = new ItemStack(FOCUS_C).m_41739_(new CompoundTag());
        entry.m_128344_("Slot", (byte) 2);
        ListTag items = new ListTag();
        items.add(entry);
        box.m_41698_("BlockEntityTag").m_128365_("Items", items);
        player.m_21008_(InteractionHand.OFF_HAND, box);
        ((ItemStackHandler) handler(beltBag)).setStackInSlot(0, new ItemStack(FOCUS_B));
        DynamicStackHandler belt = new DynamicStackHandler(1);
        belt.setStackInSlot(0, beltBag);
        // Puts the one-slot handler under curio id belt; if the player has no curios inventory,
        // nothing is added and the curio cases cannot pass.
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.getCurios().put("belt", () -> belt));
    }

    private Item wandFocus() {
        return SoulUsingItemHandler.get(wand).getSlot().m_41720_();
    }

    private Item boxSlot(int slot) {
        // Searches for the entry whose Slot tag equals the requested slot, since list position
        // need not match slot number; returns null if no entry has that slot.
        ListTag items = box.m_41783_().m_128469_("BlockEntityTag").m_128437_("Items", Tag.TAG_COMPOUND);
        for (int k = 0; k < items.size(); k++) {
            if (items.m_128728_(k).m_128451_("Slot") == slot) {
                return ItemStack.m_41712_(items.m_128728_(k)).m_41720_();
            }
        }
        return null;
    }

    private void swapAndHearIt(FocusSource source, int containerSlot, String curioId, int subSlot, Item expected) {
        // The assertion right after relies on sendToServer running the swap before it returns.
        PacketHandler.sendToServer(new PacketFocusContainerSwap(source, containerSlot, curioId, subSlot));
        assertEquals(expected, wandFocus());
        // Removes the first packet sent to the player and expects the focus pick sound; removing
        // it keeps the next swap from reading an old sound.
        ClientboundSoundPacket sound = (ClientboundSoundPacket) player.f_8906_.sent.remove(0);
        assertSame(ModSounds.FOCUS_PICK.get(), sound.sound().m_203334_());
    }

    @Test
    void clientTicksBringTheContainerFociIntoTheCache() {
        // Cache state is static, so it is emptied and its version recorded before counting.
        FocusContainerClientCache.update(List.of());
        int version = FocusContainerClientCache.version();
        // Twenty end ticks give exactly one request, whose reply fills the cache.
        clientTicks(20);
        List<String> seen = FocusContainerClientCache.entries().stream().map(e -> e.source() + " "
                + e.containerSlot() + " " + e.curioId() + " " + e.subSlot() + " " + e.focus()).toList();
        // Each string is source, container slot, curio id (empty for non-curio sources, hence the
        // double space), sub-slot, then the focus stack as count and item. The stone in bag
        // sub-slot 0 is left out, and the wand's own focus A is not listed.
        assertEquals(List.of("MAIN 3  1 1 goety:focus_b", "OFFHAND 0  2 1 goety:focus_c",
                "CURIO 0 belt 0 1 goety:focus_b"), seen);
        // A changed list raises the version by exactly one.
        assertEquals(version + 1, FocusContainerClientCache.version());
        clientTicks(20);
        assertEquals(version + 1, FocusContainerClientCache.version(), "an unchanged scan keeps the version");

        // After the main hand is emptied, the next interval must leave the cache with no entries.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        clientTicks(20);
        assertFalse(FocusContainerClientCache.hasEntries());
    }

    @Test
    void swapPutsTheChosenFocusInTheWandAndTheOldOneInTheContainer() {
        // Each swap builds on the one before. First B goes into the wand and A into bag sub-slot
        // 1. Then C goes into the wand and B into box slot 2. Last, the belt bag's B goes into the
        // wand and C into the belt bag.
        swapAndHearIt(FocusSource.MAIN, 3, "", 1, FOCUS_B);
        assertEquals(FOCUS_A, handler(bag).getStackInSlot(1).m_41720_());
        swapAndHearIt(FocusSource.OFFHAND, 0, "", 2, FOCUS_C);
        assertEquals(FOCUS_B, boxSlot(2));
        swapAndHearIt(FocusSource.CURIO, 0, "belt", 0, FOCUS_B);
        assertEquals(FOCUS_C, handler(beltBag).getStackInSlot(0).m_41720_());
    }

    @Test
    void aHandlerThatRefusesTheOldFocusGivesItBackToThePlayer() {
        ItemStack sealed = new ItemStack(SEALED_BAG);
        // Main slot 5 holds a bag that gives out focus B but accepts nothing back.
        player.m_150109_().f_35974_.set(5, sealed);
        swapAndHearIt(FocusSource.MAIN, 5, "", 0, FOCUS_B);
        // The sealed bag's slot ends empty because B was taken out, and A, which insertItem
        // refused, is placed in the player's inventory instead.
        assertTrue(handler(sealed).getStackInSlot(0).m_41619_());
        assertEquals(FOCUS_A, player.m_150109_().f_35974_.get(1).m_41720_(), "first free slot");
    }

    @Test
    void badIndicesNonFociALockedHandlerAndAnEmptyWandChangeNothing() {
        // Sub-slot 4 is past the bag's four slots, 0 to 3.
        PacketHandler.sendToServer(new PacketFocusContainerSwap(FocusSource.MAIN, 3, "", 4));
        // Sub-slot 0 holds stone, which is not a focus.
        PacketHandler.sendToServer(new PacketFocusContainerSwap(FocusSource.MAIN, 3, "", 0));
        // Container slot 36 holds no focus container in this setup.
        PacketHandler.sendToServer(new PacketFocusContainerSwap(FocusSource.MAIN, 36, "", 1));
        // The box has no entry with Slot 5.
        PacketHandler.sendToServer(new PacketFocusContainerSwap(FocusSource.OFFHAND, 0, "", 5));
        // No curio slot named ring was added.
        PacketHandler.sendToServer(new PacketFocusContainerSwap(FocusSource.CURIO, 0, "ring", 0));
        // The locked bag shows focus B, but extraction returns empty.
        player.m_150109_().f_35974_.set(5, new ItemStack(LOCKED_BAG));
        PacketHandler.sendToServer(new PacketFocusContainerSwap(FocusSource.MAIN, 5, "", 0));
        // With the wand removed, even the request for bag sub-slot 1, which worked in the swap
        // test, has nothing to swap with.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        PacketHandler.sendToServer(new PacketFocusContainerSwap(FocusSource.MAIN, 3, "", 1));

        assertEquals(STONE, handler(bag).getStackInSlot(0).m_41720_());
        assertEquals(FOCUS_B, handler(bag).getStackInSlot(1).m_41720_());
        assertEquals(FOCUS_C, boxSlot(2));
        assertEquals(FOCUS_A, wandFocus());
        // No packet sent means none of the seven requests was carried out as a swap.
        assertTrue(player.f_8906_.sent.isEmpty());
    }
}
