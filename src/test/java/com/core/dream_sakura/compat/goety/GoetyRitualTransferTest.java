/*
 * Runs the JEI transfer handler from end to end. The setup has a dark altar at (2, 64, 0), a void
 * shrine beside it, and pedestals at distances 2, 3 and 4. It uses a magic ritual whose emerald
 * goes to the main hand and whose stone and bone go on pedestals, with the player holding two
 * stone, an emerald and a bone. One test checks that a transfer fills the two nearest pedestals.
 * The other breaks one more condition at a time and expects the matching error key with nothing
 * moved.
 */
package com.core.dream_sakura.compat.goety;

import static com.core.dream_sakura.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.api.ritual.RitualType;
import com.Polarice3.Goety.common.blocks.DarkAltarBlock;
import com.Polarice3.Goety.common.blocks.entities.DarkAltarBlockEntity;
import com.Polarice3.Goety.common.blocks.entities.PedestalBlockEntity;
import com.Polarice3.Goety.common.blocks.entities.VoidShrineBlockEntity;
import com.Polarice3.Goety.common.crafting.RitualRecipe;
import com.core.dream_sakura.compat.jei.DreamSakuraJeiPlugin;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.library.load.registration.RecipeTransferRegistration;
import mezz.jei.library.transfer.RecipeTransferErrorTooltip;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class GoetyRitualTransferTest {
    private static final BlockPos ALTAR = new BlockPos(2, 64, 0);
    /**
     * Built once when the class loads and shared by every test.
     */
    private static final IRecipeTransferHandler<AbstractContainerMenu, RitualRecipe> HANDLER = firstHandler();

    private final ServerPlayer player = newPlayer();
    private final Level level = player.m_9236_();
    private final RitualRecipe recipe = new RitualRecipe(new ResourceLocation("goety", "test_ritual"), "magic",
            new Ingredient(GEM), new Ingredient(STONE), new Ingredient(BONE));
    /** Nearest to the altar first; the altar's own pedestal and a void shrine don't count. */
    private final List<PedestalBlockEntity> pedestals = Stream.of(ALTAR.m_7918_(0, 0, 2),
            ALTAR.m_7918_(0, 0, -3), ALTAR.m_7918_(4, 0, 0)).map(pos -> new PedestalBlockEntity(level, pos)).toList();

    GoetyRitualTransferTest() {
        player.setPos(0.5, 64, 0.5);
        level.blocks.put(ALTAR, new BlockState(new DarkAltarBlock()));
        new DarkAltarBlockEntity(level, ALTAR);
        // The shrine sits at distance 1, nearer than any pedestal, so it would be picked first if
        // it were counted as one.
        new VoidShrineBlockEntity(level, ALTAR.m_7918_(0, 0, 1));
        // Put in the level's recipe manager so the server side can find the recipe from the id in
        // the fill packet.
        level.m_7465_().recipes.put(recipe.m_6423_(), recipe);
        // Inventory slots 1 to 3 get two stone, one emerald and one bone; slot 0 starts empty.
        give(1, STONE, 2);
        give(2, GEM, 1);
        give(3, BONE, 1);
    }

    @SuppressWarnings("unchecked")
    private static IRecipeTransferHandler<AbstractContainerMenu, RitualRecipe> firstHandler() {
        // Two ritual types are added before the plugin registers, and the size check expects (2 +
        // 1) * 2 = 6 handlers; the first is used throughout.
        RitualType.getAllRitualType().addAll(List.of(() -> "magic", () -> "necromancy"));
        RecipeTransferRegistration registration = new RecipeTransferRegistration();
        new DreamSakuraJeiPlugin().registerRecipeTransferHandlers(registration);
        assertEquals((2 + 1) * 2, registration.handlers.size());
        return (IRecipeTransferHandler<AbstractContainerMenu, RitualRecipe>) registration.handlers.get(0);
    }

    private void give(int slot, Item item, int count) {
        player.m_150109_().f_35974_.set(slot, new ItemStack(item, count));
    }

    private Object transfer(boolean doTransfer) {
        // Passes a null slot view, which the handler never reads.
        return HANDLER.transferRecipe(player.f_36095_, recipe, null, player, false, doTransfer);
    }

    private String onPedestals() {
        // Lists each pedestal's slot 0 stack as text, in the order of the pedestals list.
        return pedestals.stream().map(p -> p.itemStackHandler.orElse(null).getStackInSlot(0).toString()).toList()
                .toString();
    }

    private String inventory() {
        return IntStream.range(0, 4).mapToObj(i -> player.m_150109_().m_8020_(i).toString()).toList().toString();
    }

    @Test
    void transferFillsTheNearestPedestalsAndTheMainHand() {
        // A preview call returns no error and must not move anything.
        assertNull(transfer(false));
        assertEquals("[0 null, 0 null, 0 null]", onPedestals(), "nothing moves without doTransfer");

        assertNull(transfer(true));
        // Stone and bone go to the pedestals at distances 2 and 3; the one at distance 4 stays
        // empty.
        assertEquals("[1 minecraft:stone, 1 minecraft:bone, 0 null]", onPedestals());
        // One of the two stones is used, and the emerald moves into slot 0, which the next line
        // confirms is the main hand.
        assertEquals("[1 minecraft:emerald, 1 minecraft:stone, 0 null, 0 null]", inventory());
        assertEquals(GEM, player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        // An x of 2.5 is the centre of the block column at x 2, shared by the altar and both
        // filled pedestals.
        ClientboundSoundPacket sound = (ClientboundSoundPacket) player.f_8906_.sent.get(0);
        assertSame(SoundEvents.f_12013_, sound.sound().m_203334_());
        assertEquals(2.5, sound.x());
        // The player receives exactly one chat message, the success key.
        assertEquals(List.of(Component.m_237115_("dream_sakura.goety_transfer.success")), player.messages);
    }

    private void assertRefused(String key) {
        String before = onPedestals() + inventory();
        // The refusal comes straight back from transferRecipe as a JEI error tooltip, before any
        // packet is sent.
        RecipeTransferErrorTooltip error = (RecipeTransferErrorTooltip) transfer(true);
        assertEquals("dream_sakura.goety_transfer." + key, error.message().key());
        // Pedestals and inventory are compared as text before and after, so any moved stack fails
        // the test.
        assertEquals(before, onPedestals() + inventory());
    }

    /** Each case breaks one check more; plan reports the earliest. */
    @Test
    void eachFailedCheckGivesItsReasonAndMovesNothing() {
        // With one stone and no bone, the pedestal materials are incomplete.
        give(1, STONE, 1);
        give(3, null, 0);
        assertRefused("missing_materials");
        // The bone is back but the emerald is gone, so only the activation item is missing.
        give(3, BONE, 1);
        give(2, null, 0);
        assertRefused("missing_activation");
        // Locking the pedestals at distances 3 and 4 leaves one usable pedestal for two materials.
        pedestals.get(1).locked = true;
        pedestals.get(2).locked = true;
        assertRefused("not_enough_pedestals");
        // A bone on the locked, farthest pedestal changes the reason to occupied, which plan
        // checks before the pedestal count.
        pedestals.get(2).itemStackHandler.orElse(null).insertItem(0, new ItemStack(BONE), false);
        assertRefused("occupied");
        // Moving the player to x 20 makes plan find no altar, the earliest check of all.
        player.setPos(20, 64, 0);
        assertRefused("no_altar");
    }
}
