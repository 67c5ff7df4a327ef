// Stand-in for Minecraft 1.16.5's ItemRenderer: records each item drawn and its matrix instead of drawing.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Matrix4f;

public class ItemRenderer {
    public final List<ItemStack> rendered = new ArrayList<ItemStack>();
    public final List<Matrix4f> matrices = new ArrayList<Matrix4f>();

    /**
     * Ignores the transform type, light, overlay and buffer, which the game uses to draw.
     */
    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transform, int light, int overlay,
                               MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        rendered.add(stack);
        matrices.add(matrixStack.func_227866_c_().func_227870_a_().copy());
    }
}
