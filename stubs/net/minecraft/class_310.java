// Stand-in for Minecraft's client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    // the game's default 854x480 window at GUI scale 2
    public static final int SCALED_WIDTH = 427, SCALED_HEIGHT = 240;
    private static final class_310 INSTANCE = new class_310();

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final List<class_304> keyBindings = new ArrayList<>();
    public class_437 field_1755;

    public static class_310 method_1551() { return INSTANCE; }

    /**
     * Null just clears the screen here, while Minecraft opens the title screen when no world is
     * loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this);
    }

    // while a screen is open, keys go to it and not to the key bindings
    public void press(int key) { if (field_1755 == null) keyBindings.forEach(k -> k.press(key)); }

    public List<String> tickAndRender() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        if (field_1755 != null) { field_1755.method_25420(context, 0, 0, 0); field_1755.method_25394(context, 0, 0, 0); }
        return context.drawn;
    }
}
