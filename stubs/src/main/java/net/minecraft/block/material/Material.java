// Stand-in for Minecraft 1.16.5's Material.
package net.minecraft.block.material;

public final class Material {
    public static final Material AIR = new Material(false, true);
    public static final Material FIRE = new Material(false, true);
    public static final Material WEB = new Material(false, false);
    public static final Material ROCK = new Material(true, false);

    private final boolean blocksMovement;
    private final boolean replaceable;

    /**
     * Carries only movement blocking and replaceability, unlike the game's fuller Material.
     */
    private Material(boolean blocksMovement, boolean replaceable) {
        this.blocksMovement = blocksMovement;
        this.replaceable = replaceable;
    }

    public boolean blocksMovement() { return blocksMovement; }

    public boolean func_76222_j() { return replaceable; }
}
