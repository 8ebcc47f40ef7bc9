/*
 * Registers one JEI recipe transfer handler for each pairing of a ritual recipe type with a
 * container menu, and returns how many it registered. The recipe types are the default ritual type
 * plus one per entry from RitualType.getAllRitualType(). The menus are the survival inventory menu
 * and the creative item picker menu.
 */
package com.core.dream_sakura.compat.goety;

import com.Polarice3.Goety.api.ritual.IRitualType;
import com.Polarice3.Goety.api.ritual.RitualType;
import com.Polarice3.Goety.common.crafting.RitualRecipe;
import com.Polarice3.Goety.compat.jei.JeiRecipeTypes;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * 向 JEI 注册 Goety 仪式配方的转移处理器。
 *
 * <ul>
 *   <li>注册默认 {@link RitualRecipe} 类型和所有注册的 {@link IRitualType}</li>
 *   <li>每种类型分别注册到 {@link InventoryMenu} 与创造模式物品栏容器</li>
 * </ul>
 */
public final class GoetyRitualTransferRegister {

    private GoetyRitualTransferRegister() {}

    /**
     * The returned count is the recipe type count times the container count. For example, three
     * registered ritual types give (1 + 3) × 2 = 8 handlers.
     */
    public static int register(IRecipeTransferRegistration reg) {
        // One helper instance is obtained once and passed to every handler created below.
        IRecipeTransferHandlerHelper helper = reg.getTransferHelper();

        List<Class<? extends AbstractContainerMenu>> containers = new ArrayList<>();
        containers.add(InventoryMenu.class);
        containers.add(CreativeModeInventoryScreen.ItemPickerMenu.class);

        List<RecipeType<RitualRecipe>> recipeTypes = new ArrayList<>();
        // The default ritual type goes in before the loop, so at least two handlers are registered
        // even when no ritual types exist.
        recipeTypes.add(JeiRecipeTypes.RITUAL);
        for (IRitualType type : RitualType.getAllRitualType()) {
            recipeTypes.add(JeiRecipeTypes.getRitual(type.getName()));
        }

        int count = 0;
        for (RecipeType<RitualRecipe> recipeType : recipeTypes) {
            for (Class<? extends AbstractContainerMenu> containerClass : containers) {
                // Each handler is bound to both its container class and its recipe type, and is
                // registered under that same recipe type.
                reg.addRecipeTransferHandler(
                        new GoetyRitualTransferHandler(containerClass, recipeType, helper),
                        recipeType);
                count++;
            }
        }
        return count;
    }
}
