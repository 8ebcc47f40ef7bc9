// Stand-in for Goety's JEI recipe types: the default ritual type and one per ritual type name.
package com.Polarice3.Goety.compat.jei;

import com.Polarice3.Goety.common.crafting.RitualRecipe;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;

public final class JeiRecipeTypes {
    public static final RecipeType<RitualRecipe> RITUAL =
            new RecipeType<>(new ResourceLocation("goety", "ritual"), RitualRecipe.class);

    public static RecipeType<RitualRecipe> getRitual(String name) {
        return new RecipeType<>(new ResourceLocation("goety", "ritual_" + name), RitualRecipe.class);
    }
}
