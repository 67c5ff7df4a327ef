/*
 * Draws a half-ring charge gauge around the screen center after the overlay has rendered. It draws
 * only while ClientPhysicsHandler reports a positive charge. A translucent background arc is drawn
 * first, then a colored arc whose end angle and color follow the charge ratio. Both arcs go
 * through drawArc, which emits one quad per 5 degrees. Texturing is switched off and blending on
 * for the untextured quads, and both are restored at the end.
 */
package com.example.physics;

import org.lwjgl.opengl.GL11;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders the charge indicator near the crosshair while the player is
 * grabbing an object. A colored arc fills clockwise as the player charges.
 */
@Mod.EventBusSubscriber(modid = EntityRegistration.MODID, value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void renderOverlays(RenderGameOverlayEvent.Post event) {
        // Reacting only to the ALL element draws the gauge once per frame instead of once for
        // every overlay element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }

        int charge = ClientPhysicsHandler.getChargeTicks();
        if (charge <= 0) return; // Only render if something is being charged

        MatrixStack matrixStack = event.getMatrixStack();
        int width = event.getWindow().func_198107_o();
        int height = event.getWindow().func_198087_p();

        // Integer division; on an odd width the center rounds down by half a pixel.
        int centerX = width / 2;
        int centerY = height / 2;

        // The ring is 3 pixels thick, from radius 10 to 13.
        float radiusIn = 10.0f;
        float radiusOut = 13.0f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Untextured colored quads need texturing off; it is turned back on at the end so later
        // overlay drawing is not left without textures.
        RenderSystem.disableTexture();

        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Tessellator tesselator = Tessellator.func_178181_a();
        BufferBuilder builder = tesselator.func_178180_c();

        // Background ring (translucent black)
        builder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // The span from -90 to 90 degrees gives 36 segments. With y growing downward, it runs from
        // the top of the crosshair through its right side to the bottom.
        drawArc(builder, matrix, centerX, centerY, radiusIn, radiusOut, -90f, 90f, 0x66000000);
        // Each batch is drawn before the next begin, because the two arcs use different colors in
        // separate buffers.
        tesselator.func_78381_a();

        // Charge fill (green through yellow to red)
        float ratio = ClientPhysicsHandler.getChargeRatio();
        if (ratio > 0) {
            // Truncated to whole degrees: a ratio of 0.5 ends at 0 (right side) and 1.0 at 90
            // (bottom). Because ratio > 0, the end angle is never before the start.
            int endAngle = (int) (-90f + (180f * ratio));
            int r = (int)(255 * ratio);
            // Red rises with the ratio; green stays 255 until 0.5, then drops. At 0.25 the color
            // is (63, 255), at 0.5 (127, 255), at 0.75 (191, 127) and at 1.0 (255, 0).
            int g = (int)(255 * (1.0f - Math.max(0, ratio - 0.5f) * 2.0f)); // green stays full until half charge, then fades
            int color = 0xFF000000 | (r << 16) | (g << 8);

            builder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            drawArc(builder, matrix, centerX, centerY, radiusIn, radiusOut, -90f, endAngle, color);
            tesselator.func_78381_a();
        }

        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    private static void drawArc(BufferBuilder builder, Matrix4f matrix, float x, float y,
                                float radiusIn, float radiusOut,
                                float startAngleDeg, float endAngleDeg, int color) {
        float startRad = (float) Math.toRadians(startAngleDeg);
        float endRad = (float) Math.toRadians(endAngleDeg);
        // One segment per 5 degrees, never fewer than 1: 180 degrees gives 36, and 3 degrees gives
        // 1.
        int segments = Math.max(1, (int) ((endAngleDeg - startAngleDeg) / 5f));
        // Splits the packed ARGB int into channels because each vertex takes them separately.
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        float angleStep = (endRad - startRad) / segments;

        for (int i = 0; i < segments; i++) {
            float a1 = startRad + i * angleStep;
            float a2 = startRad + (i + 1) * angleStep;
            float c1 = (float) Math.cos(a1);
            float s1 = (float) Math.sin(a1);
            float c2 = (float) Math.cos(a2);
            float s2 = (float) Math.sin(a2);

            // Vertex order outer-start, inner-start, inner-end, outer-end closes each quad around
            // its segment edge.
            builder.func_227888_a_(matrix, x + c1 * radiusOut, y + s1 * radiusOut, 0f)
                    .func_225586_a_(r, g, b, a).func_181675_d();
            builder.func_227888_a_(matrix, x + c1 * radiusIn, y + s1 * radiusIn, 0f)
                    .func_225586_a_(r, g, b, a).func_181675_d();
            builder.func_227888_a_(matrix, x + c2 * radiusIn, y + s2 * radiusIn, 0f)
                    .func_225586_a_(r, g, b, a).func_181675_d();
            builder.func_227888_a_(matrix, x + c2 * radiusOut, y + s2 * radiusOut, 0f)
                    .func_225586_a_(r, g, b, a).func_181675_d();
        }
    }
}
