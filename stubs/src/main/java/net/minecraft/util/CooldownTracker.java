// Stand-in for Minecraft 1.16.5's CooldownTracker.
package net.minecraft.util;

import java.util.*;
import net.minecraft.item.Item;

public class CooldownTracker {
    private final Map<Item, Integer> ticksLeft = new HashMap<Item, Integer>();

    public void func_185145_a(Item item, int ticks) { ticksLeft.put(item, ticks); }

    public boolean func_185141_a(Item item) { return ticksLeft.containsKey(item); }

    public void tick() {
        ticksLeft.replaceAll((item, left) -> left - 1);
        ticksLeft.values().removeIf(left -> left <= 0);
    }
}
