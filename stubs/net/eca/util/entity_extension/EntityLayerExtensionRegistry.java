// Stand-in for ECA's layer registry: takes layers, and gives those that are enabled and draw an
// entity.
package net.eca.util.entity_extension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.LivingEntity;

public final class EntityLayerExtensionRegistry {
    private static final List<EntityLayerExtension> LAYERS = new CopyOnWriteArrayList<>();

    public static void register(EntityLayerExtension layer) {
        LAYERS.add(layer);
    }

    public static List<EntityLayerExtension> registered() {
        return List.copyOf(LAYERS);
    }

    public static List<EntityLayerExtension> layersFor(LivingEntity entity) {
        return LAYERS.stream().filter(layer -> layer.enabled() && layer.shouldRender(entity)).toList();
    }
}
