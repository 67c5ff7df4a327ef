package com.example.physics;

import net.minecraft.item.Item;

/** The Magic Orb: {@link PhysicsEventHandler} picks up, holds and throws with whoever carries it. */
public class MagicOrbItem extends Item {
    public MagicOrbItem(Properties properties) {
        super(properties);
    }
}
