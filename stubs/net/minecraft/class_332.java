// Stand-in for Minecraft's DrawContext: records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    /**
     * Fixed at 427x240 here, whereas Minecraft gives the current window's scaled size.
     */
    public int method_51421() { return class_310.SCALED_WIDTH; }

    public int method_51443() { return class_310.SCALED_HEIGHT; }

    public Matrix3x2fStack method_51448() { return matrices; }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return; // text without alpha is not drawn
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        drawn.add(String.format("text \"%s\" at %d,%d color %08X scale %s", text, Math.round(at.x), Math.round(at.y), color, matrices.m00()));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51433(textRenderer, text.toString(), centerX - textRenderer.method_1727(text.toString()) / 2, y, color, true);
    }
}
