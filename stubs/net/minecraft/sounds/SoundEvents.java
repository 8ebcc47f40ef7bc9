// Stand-in for Minecraft 1.20.1's SoundEvents (SRG names): the one vanilla sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12013_ = new SoundEvent(new ResourceLocation("minecraft", "item.armor.equip_generic"));
}
