/*
 * JEI finds this class through its @JeiPlugin annotation. Its only work is to pass the transfer
 * registration to GoetyRitualTransferRegister, which adds the Goety ritual handlers.
 */
package com.core.dream_sakura.compat.jei;

import com.core.dream_sakura.DreamSakura;
import com.core.dream_sakura.compat.goety.GoetyRitualTransferRegister;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * JEI 插件：注册 Goety 仪式配方的转移处理器。
 */
@JeiPlugin
public class DreamSakuraJeiPlugin implements IModPlugin {

    /**
     * JEI tells plugins apart by this id, dream_sakura:jei_plugin, so it must not collide with
     * another plugin's id.
     */
    private static final ResourceLocation UID = new ResourceLocation(DreamSakura.MODID, "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        GoetyRitualTransferRegister.register(registration);
    }
}
