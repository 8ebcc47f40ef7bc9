// Stand-in for Goety's RitualRecipe: an id, a craft type, an activation item and ingredients.
package com.Polarice3.Goety.common.crafting;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

/**
 * Only the id and ingredients of Minecraft's Recipe are implemented here; its matching, assembling
 * and result methods are absent.
 */
public class RitualRecipe implements Recipe<Object> {
    private final ResourceLocation id;
    private final String craftType;
    private final Ingredient activationItem;
    private final NonNullList<Ingredient> ingredients = new NonNullList<>();

    public RitualRecipe(ResourceLocation id, String craftType, Ingredient activationItem, Ingredient... ingredients) {
        this.id = id;
        this.craftType = craftType;
        this.activationItem = activationItem;
        this.ingredients.addAll(List.of(ingredients));
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    public String getCraftType() {
        return craftType;
    }

    public Ingredient getActivationItem() {
        return activationItem;
    }
}
