/*
 * Settings screen that edits the public static fields of TimermodClient in place: a toggle for
 * showTimer, buttons that cycle timerColor and positionMode, and a slider for timerScale. Each
 * control rewrites its own label after it changes a value. The HUD callback reads these same
 * fields on each call, so changes need no copying. Nothing is persisted until method_25419 calls
 * saveConfig and switches back to the screen passed in as parent.
 */
package games.timermod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TimerSettingsScreen extends class_437 {
    /**
     * Screen handed to method_1507 when this one closes; it is kept only for that.
     */
    private final class_437 parent;

    public TimerSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Speedrun Timer Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Every widget is 200 wide at centerX - 100, so each is centred; rows start a little above
        // a quarter of the height and step down by spacing.
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 4 - 20;
        int spacing = 25;

        // 1. an/aus Knopf
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Timer: " + (TimermodClient.showTimer ? "ON" : "OFF")), button -> {
            TimermodClient.showTimer = !TimermodClient.showTimer;
            button.method_25355(class_2561.method_43470("Timer: " + (TimermodClient.showTimer ? "ON" : "OFF")));
        }).method_46434(centerX - 100, startY, 200, 20).method_46431());

        // 2. Farben
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Color: " + getColorName()), button -> {
            // Cycles green, white, red, blue, then green again; any other stored value, such as
            // one loaded from the config file, falls to the last branch and becomes green.
            if (TimermodClient.timerColor == 0xFF00FF00) TimermodClient.timerColor = 0xFFFFFFFF;
            else if (TimermodClient.timerColor == 0xFFFFFFFF) TimermodClient.timerColor = 0xFFFF5555;
            else if (TimermodClient.timerColor == 0xFFFF5555) TimermodClient.timerColor = 0xFF5555FF;
            else TimermodClient.timerColor = 0xFF00FF00;
            button.method_25355(class_2561.method_43470("Color: " + getColorName()));
        }).method_46434(centerX - 100, startY + spacing, 200, 20).method_46431());

        // 3. Position
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Position: " + getPositionName()), button -> {
            // Wraps 3 back to 0, so the four modes match the cases in getPositionName and in the
            // HUD switch.
            TimermodClient.positionMode = (TimermodClient.positionMode + 1) % 4;
            button.method_25355(class_2561.method_43470("Position: " + getPositionName()));
        }).method_46434(centerX - 100, startY + spacing * 2, 200, 20).method_46431());

        // 4. größen slider
        double scaleValue = (TimermodClient.timerScale - 10) / (double)(500 - 10);
        // The starting value maps timerScale from 10..500 onto 0..1, so the default 100 gives (100
        // - 10) / 490, about 0.184.
        this.method_37063(new class_357(centerX - 100, startY + spacing * 3, 200, 20, class_2561.method_43470("Scale: " + TimermodClient.timerScale + "%"), scaleValue) {
            @Override
            protected void method_25346() {
                // The label reads the shared timerScale, so it shows whatever method_25344 last
                // stored.
                this.method_25355(class_2561.method_43470("Scale: " + TimermodClient.timerScale + "%"));
            }

            @Override
            protected void method_25344() {
                // Inverse of the starting mapping, truncated to an int: a value of 0.5 gives 10 +
                // (int)245.0 = 255, and 1.0 gives 500.
                TimermodClient.timerScale = 10 + (int)(this.field_22753 * (500 - 10));
            }
        });

        // 5. fertig
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
                .method_46434(centerX - 100, startY + spacing * 4 + 10, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        // Saving comes first, so every path into this method, including the Done button, persists
        // the settings; a failed save is only logged inside saveConfig.
        TimermodClient.saveConfig();
        // The screen switch is skipped when field_22787 is null, but the settings have already
        // been saved by then.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    private String getColorName() {
        // Only the three exact colours set by the button have their own names; any other value,
        // including a custom one from the config, is shown as Blue.
        if (TimermodClient.timerColor == 0xFF00FF00) return "Green";
        if (TimermodClient.timerColor == 0xFFFFFFFF) return "White";
        if (TimermodClient.timerColor == 0xFFFF5555) return "Red";
        return "Blue";
    }

    private String getPositionName() {
        switch (TimermodClient.positionMode) {
            case 0: return "Top Left";
            case 1: return "Top Right";
            case 2: return "Bottom Left";
            case 3: return "Bottom Right";
            default: return "Unknown";
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn centred at y = 20 in opaque white, and then rendering is handed on to
        // super.method_25394.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
