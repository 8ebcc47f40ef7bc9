// Stand-in for Goety's ModSounds: the focus pick sound.
package com.Polarice3.Goety.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final RegistryObject<SoundEvent> FOCUS_PICK =
            new RegistryObject<>(new SoundEvent(new ResourceLocation("goety", "focus_pick")));
}
