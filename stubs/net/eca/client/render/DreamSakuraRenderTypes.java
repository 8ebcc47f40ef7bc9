// Stand-in for ECA's render types: the boss layer.
package net.eca.client.render;

import net.minecraft.client.renderer.RenderType;

public final class DreamSakuraRenderTypes {
    public static final RenderType BOSS_LAYER = new RenderType();
}
