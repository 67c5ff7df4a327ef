// Stand-in for Minecraft 1.16.5's LivingEntity.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.*;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    private final Map<Hand, ItemStack> heldItems = new EnumMap<Hand, ItemStack>(Hand.class);
    private ItemStack activeItemStack = ItemStack.field_190927_a;
    private float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) { super(type, world); }

    public float func_110143_aJ() { return health; }

    /**
     * Takes damage straight off health, with no armour, invulnerability time or events, unlike the
     * game.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (!func_70089_S()) return false;
        health = Math.max(0, health - amount);
        if (health <= 0) func_70106_y();
        return true;
    }

    @Override
    public boolean func_70067_L() { return func_70089_S(); }

    public ItemStack func_184586_b(Hand hand) { return heldItems.getOrDefault(hand, ItemStack.field_190927_a); }
    public void func_184611_a(Hand hand, ItemStack stack) { heldItems.put(hand, stack); }

    public void func_184598_c(Hand hand) {
        if (!func_184586_b(hand).func_190926_b() && !func_184587_cr()) activeItemStack = func_184586_b(hand);
    }

    public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }
    public ItemStack func_184607_cu() { return activeItemStack; }
    public void func_184597_cx() { activeItemStack = ItemStack.field_190927_a; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Adds gravity before moving, where the game moves first and subtracts it afterwards.
        if (!func_189652_ae()) func_213317_d(func_213322_ci().func_72441_c(0, -0.08, 0));
        func_213315_a(MoverType.SELF, func_213322_ci());
        double slip = field_70122_E ? 0.546 : 0.91;
        func_213293_j(func_213322_ci().field_72450_a * slip, func_213322_ci().field_72448_b * 0.98, func_213322_ci().field_72449_c * slip);
    }
}
