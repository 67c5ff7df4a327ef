// Stand-in for Forge 36's RenderGameOverlayEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.MainWindow;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    private final MatrixStack matrixStack;
    private final MainWindow window;
    private final RenderGameOverlayEvent.ElementType type;

    /**
     * Drops partialTicks, which the real event keeps.
     */
    public RenderGameOverlayEvent(MatrixStack matrixStack, float partialTicks, MainWindow window) {
        this(matrixStack, window, RenderGameOverlayEvent.ElementType.ALL);
    }

    private RenderGameOverlayEvent(MatrixStack matrixStack, MainWindow window, RenderGameOverlayEvent.ElementType type) {
        this.matrixStack = matrixStack;
        this.window = window;
        this.type = type;
    }

    public MatrixStack getMatrixStack() { return matrixStack; }

    public MainWindow getWindow() { return window; }

    public RenderGameOverlayEvent.ElementType getType() { return type; }

    public enum ElementType { ALL, HELMET, CROSSHAIRS }

    public static class Post extends RenderGameOverlayEvent {
        public Post(MatrixStack matrixStack, RenderGameOverlayEvent parent, RenderGameOverlayEvent.ElementType type) {
            super(matrixStack, parent.getWindow(), type);
        }
    }
}
