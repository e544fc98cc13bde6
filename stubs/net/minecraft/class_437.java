// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789, field_22790;
    private final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    void init(class_310 client) {
        field_22787 = client;
        field_22793 = client.field_1772;
        // The size is fixed here, whereas Minecraft passes the window's scaled size to init.
        field_22789 = class_310.SCALED_WIDTH;
        field_22790 = class_310.SCALED_HEIGHT;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_364> T method_37063(T widget) {
        widgets.add((class_339) widget);
        return widget;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { context.drawn.add("background"); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 w : widgets) context.drawn.add(String.format("widget \"%s\" at %d,%d size %dx%d", w.message, w.x, w.y, w.width, w.height));
    }

    public void click(int x, int y) {
        for (class_339 w : widgets) {
            // Right and bottom edges count as hits here, whereas Minecraft's widgets exclude them.
            if (x >= w.x && x <= w.x + w.width && y >= w.y && y <= w.y + w.height) {
                w.onClick(x);
                return;
            }
        }
    }
}
