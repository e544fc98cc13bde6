// Stand-in for Minecraft's SliderWidget.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void onClick(int mouseX) {
        // No 4-pixel inset and no clamp to 0..1 here, unlike Minecraft's slider.
        field_22753 = (mouseX - x) / (double) width;
        method_25344();
        method_25346();
    }
}
