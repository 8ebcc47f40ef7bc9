/*
 * Carries out a ritual fill on the server for a recipe id. An unknown id or a recipe that is not a
 * RitualRecipe returns with no message at all. Any failed plan is reported to the player by
 * status, and nothing is moved. After the transfers it refreshes the menus, plays a sound at the
 * altar and sends the success message, which reuses the OK status key.
 */
package com.core.dream_sakura.compat.goety;

import com.Polarice3.Goety.common.blocks.entities.PedestalBlockEntity;
import com.Polarice3.Goety.common.crafting.RitualRecipe;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

/**
 * Goety 仪式材料转移的服务端逻辑。
 *
 * <p>{@link #fill}：重跑 {@link GoetyRitualHelper#plan} 拿到实时空基座与所需材料，逐项把 1 个
 * 材料从背包移入对应空基座槽 0；若主手为空，再把配方激活物从背包移到主手。</p>
 */
public final class GoetyRitualServerLogic {

    private GoetyRitualServerLogic() {
    }

    /** 填充仪式：把配方材料与激活物从背包转入基座/主手（不启动仪式）。 */
    public static void fill(ServerPlayer player, ResourceLocation recipeId) {
        Level level = player.m_9236_();
        Recipe<?> raw = level.m_7465_().m_44043_(recipeId).orElse(null);
        if (!(raw instanceof RitualRecipe recipe)) {
            return;
        }

        GoetyRitualHelper.PlanResult plan = GoetyRitualHelper.plan(player, recipe);
        if (!plan.ok()) {
            message(player, plan.status);
            return;
        }

        Inventory inv = player.m_150109_();
        NonNullList<Ingredient> ingredients = recipe.m_7527_();
        for (int i = 0; i < ingredients.size(); i++) {
            // A live search is needed because plan only worked on a copy; each split lowers real
            // counts, so the next ingredient sees what is left.
            int slot = GoetyRitualHelper.findMatchLive(inv, ingredients.get(i));
            if (slot < 0) {
                // 理论上不会发生（plan 已校验），到此表示中途被改；防御性停止。
                return;
            }
            // Splits one unit off the matched slot; pedestal i is the i-th nearest empty one from
            // plan, paired with ingredient i.
            ItemStack one = inv.m_8020_(slot).m_41620_(1);
            PedestalBlockEntity pedestal = plan.emptyPedestals.get(i);
            pedestal.itemStackHandler.ifPresent(h -> h.insertItem(0, one, false));
            pedestal.m_6596_();
        }

        Ingredient activation = recipe.getActivationItem();
        // The activation item is moved only into an empty main hand; if the hand is full it stays
        // in the inventory, and if none matches now it is skipped without a message.
        if (!activation.m_43947_() && player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
            int slot = GoetyRitualHelper.findMatchLive(inv, activation);
            if (slot >= 0) {
                player.m_21008_(InteractionHand.MAIN_HAND, inv.m_8020_(slot).m_41620_(1));
            }
        }
        // m_6596_ on the inventory, then m_38946_ on f_36095_ and on f_36096_ when it is a
        // different menu, as in FocusContainerScanner.
        inv.m_6596_();
        player.f_36095_.m_38946_();
        if (player.f_36096_ != player.f_36095_) {
            player.f_36096_.m_38946_();
        }
        level.m_5594_(null, plan.altar, SoundEvents.f_12013_, SoundSource.BLOCKS, 1.0F, 1.0F);
        message(player, GoetyRitualHelper.Status.OK);
    }

    private static String statusKey(GoetyRitualHelper.Status status) {
        // Exhaustive over Status, so a new constant must get a key here before this compiles.
        return switch (status) {
            case NO_ALTAR -> "no_altar";
            case OCCUPIED -> "occupied";
            case NOT_ENOUGH_PEDESTALS -> "not_enough_pedestals";
            case MISSING_MATERIALS -> "missing_materials";
            case MISSING_ACTIVATION -> "missing_activation";
            case OK -> "success";
        };
    }

    /** 状态对应的提示文本；服务端消息与 JEI 转移提示共用。 */
    static Component statusText(GoetyRitualHelper.Status status) {
        // e.g. MISSING_MATERIALS becomes the key dream_sakura.goety_transfer.missing_materials.
        return Component.m_237115_("dream_sakura.goety_transfer." + statusKey(status));
    }

    private static void message(ServerPlayer player, GoetyRitualHelper.Status status) {
        player.m_5661_(statusText(status), true);
    }
}
