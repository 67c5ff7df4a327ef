// Stand-in for Minecraft 1.16.5's EntityRendererManager.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.entity.*;

/**
 * Players get no skin-based renderer here, unlike the game.
 */
public class EntityRendererManager {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<EntityType<?>, EntityRenderer<?>>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }
}
