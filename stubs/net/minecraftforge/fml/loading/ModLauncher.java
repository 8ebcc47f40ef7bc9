// Stand-in for Forge's mod loading and the game client (the README's start command): constructs
// the @Mod class, loads the configs that it registered from run/config/, registers the JEI
// plugin's transfer handlers, and prints what was set up.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.load.registration.RecipeTransferRegistration;
import net.eca.util.entity_extension.EntityLayerExtensionRegistry;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;

public final class ModLauncher {
    /** args: the @Mod class, then the @JeiPlugin class. */
    public static void main(String[] args) throws Exception {
        Class<?> modClass = Class.forName(args[0]);
        System.out.println("Constructing mod " + modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor().newInstance();

        Path configDir = Path.of("run", "config");
        for (ModConfig config : ModLoadingContext.get().configs()) {
            boolean read = config.load(configDir);
            System.out.println("Config " + config.type() + " " + configDir.resolve(config.fileName())
                    + (read ? ": read" : ": no file, defaults"));
            for (ForgeConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get());
            }
        }
        NetworkRegistry.channels().forEach(channel -> System.out.println("Network channel " + channel));
        EntityLayerExtensionRegistry.registered().forEach(layer ->
                System.out.println("ECA layer " + layer.getClass().getName()));

        IModPlugin plugin = (IModPlugin) Class.forName(args[1]).getConstructor().newInstance();
        RecipeTransferRegistration registration = new RecipeTransferRegistration();
        plugin.registerRecipeTransferHandlers(registration);
        System.out.println("JEI plugin " + plugin.getPluginUid() + ": " + registration.handlers.size()
                + " recipe transfer handlers");
    }
}
