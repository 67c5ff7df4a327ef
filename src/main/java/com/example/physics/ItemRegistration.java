/*
 * Declares the mod's five items on one DeferredRegister under EntityRegistration.MODID, each as a
 * supplier that builds the item with default properties. Nothing is built until register attaches
 * the register to the mod bus and the item registry event runs; only after that can get() on these
 * objects return an item.
 */
package com.example.physics;

import net.minecraft.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod's five items, registered on the mod bus beside the entity types. */
public final class ItemRegistration {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, EntityRegistration.MODID);

    public static final RegistryObject<Item> MAGIC_ORB =
            ITEMS.register("magic_orb", () -> new MagicOrbItem(new Item.Properties()));

    public static final RegistryObject<Item> GRAVITY_WAND =
            ITEMS.register("gravity_wand", () -> new GravityWandItem(new Item.Properties()));

    public static final RegistryObject<Item> KINETIC_SHIELD =
            ITEMS.register("kinetic_shield", () -> new KineticShieldItem(new Item.Properties()));

    public static final RegistryObject<Item> TIME_WATCH =
            ITEMS.register("time_watch", () -> new TimeWatchItem(new Item.Properties()));

    public static final RegistryObject<Item> BLACK_HOLE =
            ITEMS.register("black_hole", () -> new BlackHoleItem(new Item.Properties()));

    private ItemRegistration() {}

    /**
     * Must be called on the mod bus before the registry events fire, or none of the five suppliers
     * ever run.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
