/*
 * Decides, on the client, whether to draw one extra glowing layer over a living entity, and with
 * which look. The layer uses the BOSS_LAYER render type, a base alpha of 0.3 and the hurt overlay,
 * and the config switch turns it on or off. shouldRender first rejects entities that are null,
 * fail m_6084_ or have no m_20148_ id. It then accepts any entity with positive dream health in
 * the per-entity cache, and otherwise only the local player while the client health cache is
 * registered and positive.
 */
package com.core.dream_sakura.compat.eca;

import com.core.dream_sakura.client.ClientEntityDreamHealthCache;
import com.core.dream_sakura.client.ClientHealthCache;
import com.core.dream_sakura.config.DreamSakuraConfig;

import net.eca.client.render.DreamSakuraRenderTypes;
import net.eca.util.entity_extension.EntityLayerExtension;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * ECA 额外渲染层：对持有梦境生命值的实体（或已注册且生命值为正的本地玩家）叠加一层发光渲染。
 * 开关由配置 {@link DreamSakuraConfig} 控制。
 *
 * See {@link EntityLayerExtension} for the underlying rendering mechanism.
 */
@OnlyIn(Dist.CLIENT)
public final class DreamFinaleLayerExtension extends EntityLayerExtension {

    /**
     * Sole instance, since the constructor is private.
     */
    static final DreamFinaleLayerExtension INSTANCE = new DreamFinaleLayerExtension();

    private DreamFinaleLayerExtension() {}

    /** 配置开关。 */
    @Override
    public boolean enabled() {
        return DreamSakuraConfig.getDreamFinaleEnableExtraRenderLayerSafely();
    }

    @Override
    public RenderType getRenderType() {
        return DreamSakuraRenderTypes.BOSS_LAYER;
    }

    /** 全程发光。 */
    @Override
    public boolean isGlow() {
        return true;
    }

    /** 启用受击叠加层。 */
    @Override
    public boolean isHurtOverlay() {
        return true;
    }

    @Override
    public float getAlpha() {
        return 0.3f;  // 基础 alpha
    }

    @Override
    public boolean shouldRender(LivingEntity entity) {
        if (entity == null || !entity.m_6084_() || entity.m_20148_() == null) {
            return false;
        }
        // This check comes first, so any entity, not only players, passes when its id has positive
        // dream health in the cache.
        if (ClientEntityDreamHealthCache.hasPositiveDreamHealth(entity.m_20148_())) {
            return true;
        }
        Player self = Minecraft.m_91087_().f_91074_;
        // Without a local player, or for any other entity, the own-health fallback below does not
        // apply.
        if (self == null || !entity.m_20148_().equals(self.m_20148_())) {
            return false;
        }
        // Both conditions are required: a registered cache that reports exactly 0 health still
        // returns false.
        return ClientHealthCache.isRegistered() && ClientHealthCache.getCurrentHealth() > 0f;
    }
}
