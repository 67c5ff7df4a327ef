// Stand-in for Minecraft 1.16.5's BlockRendererDispatcher: records each block drawn and its matrix instead of drawing.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.client.model.data.IModelData;

public class BlockRendererDispatcher {
    public final List<BlockState> rendered = new ArrayList<BlockState>();
    public final List<Matrix4f> matrices = new ArrayList<Matrix4f>();

    public boolean renderBlock(BlockState state, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, int overlay, IModelData data) {
        rendered.add(state);
        matrices.add(matrixStack.func_227866_c_().func_227870_a_().copy());
        return true;
    }
}
