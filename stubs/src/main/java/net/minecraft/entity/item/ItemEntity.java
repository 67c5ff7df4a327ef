// Stand-in for Minecraft 1.16.5's ItemEntity.
package net.minecraft.entity.item;

import net.minecraft.entity.*;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.*;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private static final DataParameter<ItemStack> ITEM = EntityDataManager.func_187226_a(ItemEntity.class, DataSerializers.ITEMSTACK);
    public int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, World world) { super(type, world); }

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, world);
        func_70107_b(x, y, z);
        this.field_70180_af.func_187227_b(ITEM, stack);
    }

    @Override
    protected void func_70088_a() { this.field_70180_af.func_187214_a(ITEM, ItemStack.field_190927_a); }

    public ItemStack func_92059_d() { return this.field_70180_af.func_187225_a(ITEM); }

    public void func_174869_p() { this.pickupDelay = 10; }

    /**
     * The stub never counts pickupDelay down and never ages or despawns the item, unlike the
     * game's tick.
     */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!func_189652_ae()) func_213317_d(func_213322_ci().func_72441_c(0, -0.04, 0));
        func_213315_a(MoverType.SELF, func_213322_ci());
        double slip = field_70122_E ? 0.588 : 0.98;
        func_213293_j(func_213322_ci().field_72450_a * slip, func_213322_ci().field_72448_b * 0.98, func_213322_ci().field_72449_c * slip);
    }
}
