package com.example.physics;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.BlockItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.model.data.EmptyModelData;

public class PhysicsProjectileRenderer extends EntityRenderer<PhysicsProjectileEntity> {

    private final ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175599_af();

    public PhysicsProjectileRenderer(EntityRendererManager mgr) {
        super(mgr);
        this.field_76989_e = 0.25F; // shadow radius
    }

    @Override
    public void func_225623_a_(PhysicsProjectileEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {
     ItemStack stack = entity.getThrownStack();
     BlockState blockState = entity.getThrownBlockState();

     // If we don't have blockState stored but stack is a BlockItem, get its default state
     if ((blockState == null || blockState.func_196958_f()) && stack.func_77973_b() instanceof BlockItem) {
      blockState = ((BlockItem) stack.func_77973_b()).func_179223_d().func_176223_P();
     }

     matrixStack.func_227860_a_();
     // Slight lift so the model sits above the origin
     matrixStack.func_227861_a_(0.0, 0.5, 0.0);

     // Tumble unless the entity is in no-clip mode
     if (!entity.field_70145_X) {
      float spin = entity.getRotationAngle();
      // extra spin from horizontal speed
      Vector3d motion = entity.func_213322_ci();
      double speed = Math.sqrt(motion.field_72450_a * motion.field_72450_a + motion.field_72449_c * motion.field_72449_c);
      // The extra spin scales with partialTicks. For example, horizontal speed 0.5 at partialTicks
      // 0.5 adds 0.5 * 30 * 0.5 = 7.5 to the angle, and near-zero speed adds nothing.
      if (speed > 1.0E-6) {
       spin += (float) (speed * 30.0) * partialTicks;
      }
      // The same angle drives both axes, so the tumble stays in step with the turn.
      matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(spin)); // rotate around Y
      matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(spin)); // rotate around X to tumble
     }

     // Render the block model if we have a BlockState; otherwise scale the item
     if (blockState != null && !blockState.func_196958_f() && blockState.func_185901_i() == BlockRenderType.MODEL) {
      // Center the model at 0.5 so it rotates about its visual center
      matrixStack.func_227861_a_(-0.5, -0.5, -0.5);

      // Use the BlockRendererDispatcher to render the block state
      Minecraft.func_71410_x().func_175602_ab().renderBlock(
          blockState,
          matrixStack,
          buffer,
          packedLight,
          OverlayTexture.field_229196_a_,
          EmptyModelData.INSTANCE
      );
     } else {
      // fallback: item rendering
      matrixStack.func_227862_a_(2.0f, 2.0f, 2.0f);
      itemRenderer.func_229110_a_(stack, ItemCameraTransforms.TransformType.FIXED, packedLight, OverlayTexture.field_229196_a_, matrixStack, buffer);
     }

     // Restored before the base call, so the base renderer's own drawing is not lifted, spun or
     // scaled.
     matrixStack.func_227865_b_();
     super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(PhysicsProjectileEntity entity) {
        return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    }
}
