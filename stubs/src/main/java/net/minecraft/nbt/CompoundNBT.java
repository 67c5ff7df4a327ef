// Stand-in for Minecraft 1.16.5's CompoundNBT.
package net.minecraft.nbt;

import java.util.*;

public class CompoundNBT implements INBT {
    // Nested tags stay INBT; numbers and strings are kept as their boxed values.
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    @Override
    public byte getId() { return 10; }

    public INBT func_218657_a(String key, INBT tag) {
        Object old = values.put(key, tag);
        return old instanceof INBT ? (INBT) old : null;
    }

    public void func_74768_a(String key, int value) { values.put(key, value); }
    public void func_74776_a(String key, float value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }

    public CompoundNBT merge(CompoundNBT other) {
        values.putAll(other.values);
        return this;
    }

    public boolean func_74764_b(String key) { return values.containsKey(key); }

    /**
     * Only nested tags can match: a number or string put here gives false for any type id, unlike
     * the game, which matches them by their own ids and 99 for any number.
     */
    public boolean func_150297_b(String key, int tagType) {
        Object value = values.get(key);
        return value instanceof INBT && ((INBT) value).getId() == tagType;
    }

    public int func_74762_e(String key) { return number(key).intValue(); }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public CompoundNBT func_74775_l(String key) {
        return func_150297_b(key, 10) ? (CompoundNBT) values.get(key) : new CompoundNBT();
    }

    public ListNBT func_150295_c(String key, int tagType) {
        ListNBT list = func_150297_b(key, 9) ? (ListNBT) values.get(key) : new ListNBT();
        return list.isEmpty() || list.get(0).getId() == tagType ? list : new ListNBT();
    }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }
}
