// Stand-in for Minecraft 1.16.5's ItemStack.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item func_77973_b() { return func_190926_b() ? Items.AIR : item; }

    public boolean func_190926_b() { return item == null || item == Items.AIR || count <= 0; }

    public int func_190916_E() { return func_190926_b() ? 0 : count; }

    public void func_190920_e(int count) { this.count = count; }

    public ItemStack func_77946_l() { return func_190926_b() ? field_190927_a : new ItemStack(item, count); }

    /**
     * Count is stored as an int, not the game's byte, and a stack with a null item throws here
     * instead of saving air.
     */
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        nbt.putString("id", String.valueOf(item.getRegistryName()));
        nbt.func_74768_a("Count", count);
        return nbt;
    }

    public static ItemStack func_199557_a(CompoundNBT nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.getString("id")));
        return item == null ? field_190927_a : new ItemStack(item, nbt.func_74762_e("Count"));
    }

    @Override
    public String toString() { return func_190916_E() + " " + func_77973_b().getRegistryName(); }
}
