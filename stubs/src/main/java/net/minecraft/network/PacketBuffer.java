// Stand-in for Minecraft 1.16.5's PacketBuffer: a plain replacement so the mod runs without the game, backed by netty's ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) { this.buf = buf; }

    public PacketBuffer func_150787_b(int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int func_150792_a() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
            if (shift > 28) throw new RuntimeException("VarInt too big");
        }
    }

    /**
     * Unlike the game, no NBT tag follows the count, so stacks read back carry only item and
     * count.
     */
    public PacketBuffer func_150788_a(ItemStack stack) {
        buf.writeBoolean(!stack.func_190926_b());
        if (!stack.func_190926_b()) {
            func_150787_b(ForgeRegistries.ITEMS.getID(stack.func_77973_b()));
            buf.writeByte(stack.func_190916_E());
        }
        return this;
    }

    public ItemStack func_150791_c() {
        if (!buf.readBoolean()) return ItemStack.field_190927_a;
        return new ItemStack(ForgeRegistries.ITEMS.getValue(func_150792_a()), buf.readByte());
    }

    public ByteBuf writeBoolean(boolean value) { return buf.writeBoolean(value); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public ByteBuf writeFloat(float value) { return buf.writeFloat(value); }
    public float readFloat() { return buf.readFloat(); }
}
