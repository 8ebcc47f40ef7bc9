/*
 * JEI transfer handler for Goety ritual recipes. On both the preview call and the real transfer,
 * it runs GoetyRitualHelper.plan for the player and recipe. A failed plan becomes a user error
 * tooltip whose text comes from GoetyRitualServerLogic.statusText. A passing plan on a real
 * transfer sends a PacketGoetyRitualFill holding only the recipe id, so the server does all item
 * moving and the client moves nothing itself.
 */
package com.core.dream_sakura.compat.goety;

import com.Polarice3.Goety.common.crafting.RitualRecipe;
import com.core.dream_sakura.network.PacketGoetyRitualFill;
import com.core.dream_sakura.network.PacketHandler;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * JEI 的 Goety 仪式转移处理器：客户端先用 {@link GoetyRitualHelper#plan} 校验，
 * 失败时给出与服务端相同的提示，成功且确认转移时请求服务端填充。
 */
public final class GoetyRitualTransferHandler implements IRecipeTransferHandler<AbstractContainerMenu, RitualRecipe> {

    /**
     * The menu class and recipe type come from the caller, so one handler class can be registered
     * for several menu and recipe-type pairs.
     */
    private final Class<? extends AbstractContainerMenu> containerClass;
    private final RecipeType<RitualRecipe> recipeType;
    private final IRecipeTransferHandlerHelper helper;

    public GoetyRitualTransferHandler(Class<? extends AbstractContainerMenu> containerClass,
                                      RecipeType<RitualRecipe> recipeType, IRecipeTransferHandlerHelper helper) {
        this.containerClass = containerClass;
        this.recipeType = recipeType;
        this.helper = helper;
    }

    @Override
    public Class<? extends AbstractContainerMenu> getContainerClass() {
        return this.containerClass;
    }

    @Override
    public RecipeType<RitualRecipe> getRecipeType() {
        return this.recipeType;
    }

    @Override
    public IRecipeTransferError transferRecipe(AbstractContainerMenu container, RitualRecipe recipe,
                                               IRecipeSlotsView recipeSlots, Player player,
                                               boolean maxTransfer, boolean doTransfer) {
        GoetyRitualHelper.PlanResult plan = GoetyRitualHelper.plan(player, recipe);
        // A rejected plan returns the error on preview and on transfer alike, so no fill packet is
        // ever sent for a recipe the plan refuses.
        if (!plan.ok()) {
            return this.helper.createUserErrorWithTooltip(GoetyRitualServerLogic.statusText(plan.status));
        }
        if (doTransfer) {
            // Only the recipe id is sent; maxTransfer and the slot view are not used.
            PacketHandler.sendToServer(new PacketGoetyRitualFill(recipe.m_6423_()));
        }
        // Returning null tells JEI the transfer is allowed.
        return null;
    }
}
