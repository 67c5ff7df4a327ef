// Stand-in for Minecraft 1.16.5's SoundEvents.
package net.minecraft.util;

public class SoundEvents {
    public static final SoundEvent field_187539_bB = of("entity.generic.explode");
    public static final SoundEvent field_187595_bc = of("entity.ender_pearl.throw");
    public static final SoundEvent field_187638_cR = of("entity.generic.small_fall");
    public static final SoundEvent field_187767_eL = of("item.shield.block");
    public static final SoundEvent field_187814_ei = of("block.portal.trigger");
    public static final SoundEvent field_187881_gQ = of("block.glass.break");
    public static final SoundEvent field_187884_fr = of("entity.spider.ambient");
    public static final SoundEvent field_206938_K = of("block.anvil.land");
    public static final SoundEvent field_219603_Y = of("block.bell.use");

    /**
     * Only builds the event; the game also enters it into the sound registry.
     */
    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation(name)); }
}
