/*
 * Shared test setup. Loading the class creates the test items and runs the mod constructor once,
 * so the config, channel, tick listener and ECA layer exist before any test uses them. newPlayer
 * gives each test a new server level whose player is also the client's local player. clientTicks
 * posts end-phase ticks to drive the focus request counter. loadConfig loads a registered config
 * from TOML text or unloads it, and bag builds items whose stacks expose an item handler
 * capability.
 */
package com.core.dream_sakura;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.common.items.magic.DarkWand;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/** The mod started once as Forge starts it, the items the tests use, and a fresh level per test. */
public final class TestGame {
    public static final Item WAND = new DarkWand("goety:dark_wand");
    public static final Item FOCUS_A = new Focus("goety:focus_a");
    public static final Item FOCUS_B = new Focus("goety:focus_b");
    public static final Item FOCUS_C = new Focus("goety:focus_c");
    public static final Item STONE = new Item("minecraft:stone");
    public static final Item BONE = new Item("minecraft:bone");
    public static final Item GEM = new Item("minecraft:emerald");
    public static final Item BOX = new Item("minecraft:shulker_box");
    /**
     * Each bag stack gets its own four-slot ItemStackHandler, because the supplier is wrapped in a
     * new LazyOptional per stack.
     */
    public static final Item BAG = bag("goety:focus_bag", () -> new ItemStackHandler(4));

    static {
        // Placed in the static initializer so mod setup happens once per JVM, the first time any
        // test touches TestGame, however many test classes use it.
        new DreamSakura();
    }

    static final class Focus extends Item implements IFocus {
        Focus(String id) {
            super(id);
        }
    }

    /** An item whose stacks each carry an item handler made by the given supplier. */
    public static Item bag(String id, Supplier<IItemHandler> handlers) {
        return new Item(id) {
            @Override
            public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
                // One LazyOptional per stack: the supplier runs at most once for it, and later
                // lookups on that stack get the same handler.
                LazyOptional<IItemHandler> handler = LazyOptional.of(handlers);
                return new ICapabilityProvider() {
                    @Override
                    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
                        // Every other capability gets an empty optional.
                        return capability == ForgeCapabilities.ITEM_HANDLER ? handler.cast() : LazyOptional.empty();
                    }
                };
            }
        };
    }

    public static IItemHandler handler(ItemStack stack) {
        // Returns null when the stack has no item handler.
        return stack.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    /** A new server level with one player in it, who is also the client's local player. */
    public static ServerPlayer newPlayer() {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        // Setting the local player is what lets DreamSakura's tick listener see a non-null player
        // and count ticks.
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    public static void clientTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only END is posted, the one phase the tick listener counts; 20 calls always cross
            // exactly one multiple of 20, whatever the counter held before.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** Loads the registered config with this file name from the given TOML text, or unloads it. */
    public static void loadConfig(String fileName, String toml) throws Exception {
        // A fresh temporary directory on each call, so files from an earlier load are not read.
        Path dir = Files.createTempDirectory("config");
        for (ModConfig config : ModLoadingContext.get().configs()) {
            if (config.fileName().equals(fileName)) {
                if (toml == null) {
                    // With null no file is written and the spec is given no config, which is how
                    // tests undo an earlier load.
                    config.spec().acceptConfig(null);
                } else {
                    // The file name may contain a folder, as in dream_sakura/dream_finale.toml, so
                    // the parent folder is created first.
                    Files.createDirectories(dir.resolve(fileName).getParent());
                    Files.writeString(dir.resolve(fileName), toml);
                    config.load(dir);
                }
            }
        }
    }
}
