/*
 * Plans a ritual fill without changing any world or inventory state. It finds the nearest Dark
 * Altar within 4 blocks on each axis of the player and gathers plain pedestals around it. It then
 * checks pedestal count, materials and the activation item against a copied inventory. plan stops
 * at the first failing check, in fixed order: no altar, any occupied pedestal, too few empty
 * pedestals, a missing material, a missing activation item. Empty pedestals are sorted nearest
 * first, and the i-th one is the target for ingredient i.
 */
package com.core.dream_sakura.compat.goety;

import com.Polarice3.Goety.common.blocks.DarkAltarBlock;
import com.Polarice3.Goety.common.blocks.entities.DarkAltarBlockEntity;
import com.Polarice3.Goety.common.blocks.entities.PedestalBlockEntity;
import com.Polarice3.Goety.common.blocks.entities.VoidShrineBlockEntity;
import com.Polarice3.Goety.common.crafting.RitualRecipe;
import com.Polarice3.Goety.common.ritual.Ritual;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * 把背包中的仪式材料转移到黑暗祭坛四周空基座的辅助方法。
 *
 * <p>规划（{@link #plan}）只做校验与匹配，不修改任何世界/背包状态；实际转移在
 * {@link GoetyRitualServerLogic#fill} 中执行，它重跑 plan 拿到实时的空基座与背包下标。</p>
 */
public final class GoetyRitualHelper {

    /** 以玩家为中心搜索祭坛的 AABB 半边长（取离玩家最近者）。 */
    public static final int ALTAR_SEARCH_HALF = 4;

    /**
     * Listed in the order plan checks them; only OK lets a caller go ahead.
     */
    public enum Status {
        OK,
        NO_ALTAR,
        OCCUPIED,
        NOT_ENOUGH_PEDESTALS,
        MISSING_MATERIALS,
        MISSING_ACTIVATION
    }

    /**
     * 一次规划的结果。{@code emptyPedestals} 顺序中第 i 个即配方第 i 项材料的目标。
     * {@code needCount} = 配方材料数；激活物单独校验。
     */
    public static final class PlanResult {
        public final Status status;
        public final BlockPos altar;
        /** 按距祭坛由近到远排好序的可用空基座；NO_ALTAR 与 OCCUPIED 时为 null。 */
        public final List<PedestalBlockEntity> emptyPedestals;
        /**
         * Zero on NO_ALTAR and OCCUPIED, since those return before ingredients are read.
         */
        public final int needCount;

        private PlanResult(Status status, BlockPos altar, List<PedestalBlockEntity> emptyPedestals, int needCount) {
            this.status = status;
            this.altar = altar;
            this.emptyPedestals = emptyPedestals;
            this.needCount = needCount;
        }

        public boolean ok() {
            return this.status == Status.OK;
        }

        /**
         * Gives 0 when no pedestal list was built.
         */
        public int haveEmpty() {
            return this.emptyPedestals == null ? 0 : this.emptyPedestals.size();
        }
    }

    private GoetyRitualHelper() {
    }

    /**
     * 规划填充，不修改任何状态。
     *
     * @return OK 表示材料、基座、激活物均满足；否则给出首个缺口原因。
     */
    public static PlanResult plan(Player player, RitualRecipe recipe) {
        Level level = player.m_9236_();
        // The altar search is centred on the player's block position.
        BlockPos altar = findNearestAltar(level, player.m_20183_());
        if (altar == null) {
            return new PlanResult(Status.NO_ALTAR, null, null, 0);
        }
        // 范围内任一基座已被占用则直接拒绝；只使用未锁定的空基座。
        List<PedestalBlockEntity> all = collectPedestals(level, altar);
        // Occupancy is checked before empties are gathered, so one loaded pedestal rejects the
        // whole fill even when enough others are empty.
        for (PedestalBlockEntity p : all) {
            if (isOccupied(p)) {
                return new PlanResult(Status.OCCUPIED, altar, null, 0);
            }
        }
        List<PedestalBlockEntity> empties = new ArrayList<>();
        for (PedestalBlockEntity p : all) {
            if (isUsableEmpty(p)) {
                empties.add(p);
            }
        }
        // Sorted by m_123331_ to the altar, nearest first; List.sort is stable, so ties keep their
        // scan order.
        empties.sort(Comparator.comparingDouble(p -> p.m_58899_().m_123331_(altar)));

        NonNullList<Ingredient> ingredients = recipe.m_7527_();
        int need = ingredients.size();
        // e.g. 5 ingredients and 4 empty pedestals give NOT_ENOUGH_PEDESTALS with needCount 5 and
        // haveEmpty 4.
        if (empties.size() < need) {
            return new PlanResult(Status.NOT_ENOUGH_PEDESTALS, altar, empties, need);
        }

        // 在模拟库存上逐一分配材料，验证齐全（不实际扣减）
        List<ItemStack> sim = copyInventory(player.m_150109_());
        // Matching goes in ingredient order, and each ingredient takes one unit from the first
        // matching simulated slot without revisiting earlier choices. e.g. two bone ingredients
        // against a single bone pass the first and fail the second.
        for (Ingredient ing : ingredients) {
            int j = findMatch(sim, ing);
            if (j < 0) {
                return new PlanResult(Status.MISSING_MATERIALS, altar, empties, need);
            }
            sim.get(j).m_41774_(1);
        }

        // 激活物：须在分配完材料后的模拟库存中仍有剩余
        Ingredient activation = recipe.getActivationItem();
        // When m_43947_ is true, no activation item is checked.
        if (!activation.m_43947_()) {
            // Searched after materials were deducted, so the activation item cannot reuse a unit a
            // material already took.
            int j = findMatch(sim, activation);
            if (j < 0) {
                return new PlanResult(Status.MISSING_ACTIVATION, altar, empties, need);
            }
            sim.get(j).m_41774_(1);
        }
        return new PlanResult(Status.OK, altar, empties, need);
    }

    /** 在 ±4 AABB 内取最近的 DarkAltarBlock 方块位置；找不到返回 null。 */
    public static BlockPos findNearestAltar(Level level, BlockPos center) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-ALTAR_SEARCH_HALF, -ALTAR_SEARCH_HALF, -ALTAR_SEARCH_HALF),
                center.m_7918_(ALTAR_SEARCH_HALF, ALTAR_SEARCH_HALF, ALTAR_SEARCH_HALF))) {
            if (level.m_8055_(pos).m_60734_() instanceof DarkAltarBlock) {
                double dist = pos.m_123331_(center);
                // Strict less-than keeps the first position found among equal distances.
                if (dist < bestDist) {
                    bestDist = dist;
                    best = pos.m_7949_();
                }
            }
        }
        return best;
    }

    /**
     * 祭坛 ±{@link Ritual#PEDESTAL_RANGE} AABB 内的**普通基座**（排除 Dark Altar 自带与虚空神社）。
     * 完整列表含占用/锁定基座；{@link #plan} 据此判定是否存在占用。
     */
    public static List<PedestalBlockEntity> collectPedestals(Level level, BlockPos altarPos) {
        List<PedestalBlockEntity> result = new ArrayList<>();
        // Scans a cube of side 2r+1 centred on the altar.
        int r = Ritual.PEDESTAL_RANGE;
        for (BlockPos pos : BlockPos.m_121940_(altarPos.m_7918_(-r, -r, -r), altarPos.m_7918_(r, r, r))) {
            BlockEntity be = level.m_7702_(pos);
            // Block entities that are also DarkAltarBlockEntity or VoidShrineBlockEntity are left
            // out.
            if (be instanceof PedestalBlockEntity pedestal
                    && !(be instanceof DarkAltarBlockEntity)
                    && !(be instanceof VoidShrineBlockEntity)) {
                result.add(pedestal);
            }
        }
        return result;
    }

    /** 普通可用空基座：未锁定且槽 0 为空。 */
    public static boolean isUsableEmpty(PedestalBlockEntity pedestal) {
        // A locked pedestal is never a target, even when it is empty.
        if (pedestal.isLocked()) {
            return false;
        }
        // A pedestal without the handler counts as unusable.
        return pedestal.itemStackHandler
                .map(h -> h.getStackInSlot(0).m_41619_())
                .orElse(false);
    }

    /** 槽 0 非空即视为占用。 */
    public static boolean isOccupied(PedestalBlockEntity pedestal) {
        // Lock state is ignored here, and a pedestal without the handler counts as not occupied.
        return pedestal.itemStackHandler
                .map(h -> !h.getStackInSlot(0).m_41619_())
                .orElse(false);
    }

    /** 复制整个背包（主栏、盔甲、副手）的物品，供模拟扣减。 */
    public static List<ItemStack> copyInventory(Inventory inv) {
        // One copy per index up to m_6643_, so an index into the copy is the same slot index in
        // the live inventory.
        List<ItemStack> copy = new ArrayList<>(inv.m_6643_());
        for (int i = 0; i < inv.m_6643_(); i++) {
            copy.add(inv.m_8020_(i).m_41777_());
        }
        return copy;
    }

    /** 在列表中找首个非空且匹配 ingredient 的下标，否则 -1。 */
    public static int findMatch(List<ItemStack> stacks, Ingredient ingredient) {
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack s = stacks.get(i);
            if (!s.m_41619_() && ingredient.test(s)) {
                return i;
            }
        }
        return -1;
    }

    /** 在实时背包中找首个非空且匹配 ingredient 的下标，否则 -1。 */
    public static int findMatchLive(Inventory inv, Ingredient ingredient) {
        // Reads the real stacks, whose counts fill lowers as it goes, so repeated calls move on
        // once a stack runs out.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_() && ingredient.test(s)) {
                return i;
            }
        }
        return -1;
    }
}
