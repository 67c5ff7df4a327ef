// Stand-in for Minecraft 1.16.5's ProjectileItemEntity.
package net.minecraft.entity.projectile;

import net.minecraft.entity.*;
import net.minecraft.item.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.*;
import net.minecraft.world.World;

public abstract class ProjectileItemEntity extends ThrowableEntity implements IRendersAsItem {
    private static final DataParameter<ItemStack> ITEMSTACK_DATA = EntityDataManager.func_187226_a(ProjectileItemEntity.class, DataSerializers.ITEMSTACK);

    public ProjectileItemEntity(EntityType<? extends ProjectileItemEntity> type, World world) { super(type, world); }

    public ProjectileItemEntity(EntityType<? extends ProjectileItemEntity> type, double x, double y, double z, World world) {
        super(type, x, y, z, world);
    }

    public ProjectileItemEntity(EntityType<? extends ProjectileItemEntity> type, LivingEntity shooter, World world) {
        super(type, shooter, world);
    }

    @Override
    protected void func_70088_a() { this.field_70180_af.func_187214_a(ITEMSTACK_DATA, ItemStack.field_190927_a); }

    /**
     * Stores a copy with its full count, unlike the game, which sets the copy's count to 1 and
     * leaves the data unset for a plain default item.
     */
    public void func_213884_b(ItemStack stack) { this.field_70180_af.func_187227_b(ITEMSTACK_DATA, stack.func_77946_l()); }

    protected abstract Item func_213885_i();

    @Override
    public ItemStack func_184543_l() {
        ItemStack stack = this.field_70180_af.func_187225_a(ITEMSTACK_DATA);
        return stack.func_190926_b() ? new ItemStack(func_213885_i()) : stack;
    }

    @Override
    protected void func_213281_b(CompoundNBT tag) {
        super.func_213281_b(tag);
        ItemStack stack = this.field_70180_af.func_187225_a(ITEMSTACK_DATA);
        if (!stack.func_190926_b()) tag.func_218657_a("Item", stack.func_77955_b(new CompoundNBT()));
    }

    @Override
    protected void func_70037_a(CompoundNBT tag) {
        super.func_70037_a(tag);
        func_213884_b(ItemStack.func_199557_a(tag.func_74775_l("Item")));
    }
}
