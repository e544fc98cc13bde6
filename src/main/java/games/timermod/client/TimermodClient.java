/*
 * Client entry point that runs a pausable stopwatch and draws it on the HUD. onInitializeClient
 * first loads the saved settings. It then registers three key bindings (O start/stop, P reset, U
 * settings screen) and a tick handler that turns their presses into changes of isRunning,
 * startTime and elapsedMillis. A HUD callback reads the same fields to format and place the time.
 * The public static fields are the settings shared with TimerSettingsScreen, written and read as
 * timermod.json by saveConfig and loadConfig.
 */
package games.timermod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TimermodClient implements ClientModInitializer {

    // Zwischenspeicher für unsre Timer Einstellung
    public static boolean showTimer = true;
    /**
     * timerColor is passed straight to the text draw call, positionMode picks one of the cases 0
     * to 3 in the HUD switch, and timerScale is a percentage where 100 means unscaled.
     */
    public static int timerColor = 0xFF00FF00;
    public static int positionMode = 0;
    public static int timerScale = 100;

    /**
     * Stopwatch state: while running, the elapsed time is now minus startTime; while paused,
     * elapsedMillis holds it.
     */
    private boolean isRunning = false;
    private long startTime = 0;
    private long elapsedMillis = 0;
    
    private static class_304 startStopKey;
    private static class_304 resetKey;
    private static class_304 uiKey;

    @Override
    public void onInitializeClient() {
        // Laden unsere Einstellungen 
        loadConfig();

        // All three bindings share one category keyed by timermod:general.
        class_304.class_11900 timerCategory = class_304.class_11900.method_74698(class_2960.method_60655("timermod", "general"));

        // hier besorgen wir unsere benötigten Tasten
        startStopKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.timermod.start_stop", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, timerCategory
        ));

        resetKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.timermod.reset", class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, timerCategory
        ));

        uiKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.timermod.ui", class_3675.class_307.field_1668, GLFW.GLFW_KEY_U, timerCategory
        ));

        // Tastenlogik pro Tick (Zeit in Millisekunden)
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop repeats as long as method_1436 returns true, so the handler runs
            // once per true result. The settings screen gets the current field_1755 as the parent
            // it returns to.
            while (uiKey.method_1436()) {
                client.method_1507(new TimerSettingsScreen(client.field_1755));
            }
            while (startStopKey.method_1436()) {
                // Pausing stores the time so far. Resuming sets startTime that far in the past so
                // counting continues: paused at 5000 ms and resumed at time T, startTime becomes T
                // - 5000, and one second later the display shows 6000 ms.
                if (isRunning) {
                    isRunning = false;
                    elapsedMillis = System.currentTimeMillis() - startTime;
                } else {
                    isRunning = true;
                    startTime = System.currentTimeMillis() - elapsedMillis;
                }
            }
            while (resetKey.method_1436()) {
                // Reset stops the timer and zeroes it; startTime can stay stale because the next
                // start recomputes it from elapsedMillis.
                isRunning = false;
                elapsedMillis = 0;
            }
        });

        // Timer im HUD zeichnen
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            class_310 client = class_310.method_1551();
            // Nothing is drawn while field_1842 is set or while the timer is switched off.
            if (client.field_1690.field_1842 || !showTimer) return;

            long displayTime = elapsedMillis;
            // A running time is recomputed from the clock on every call, so elapsedMillis itself
            // only changes on pause and reset.
            if (isRunning) displayTime = System.currentTimeMillis() - startTime;

            // Umwandlung von Millisekunden in HH:mm:ss.SSS
            long millis = displayTime % 1000;
            // 3,725,042 ms splits into 1 h, 2 min, 5 s and 42 ms, giving 1:02:05.042; under one
            // hour the hour field is dropped, so 65,042 ms gives 01:05.042.
            long seconds = (displayTime / 1000) % 60;
            long minutes = (displayTime / (1000 * 60)) % 60;
            long hours = (displayTime / (1000 * 60 * 60));

            String timeText;
            if (hours > 0) {
                // mit Stunden
                timeText = String.format("%d:%02d:%02d.%03d", hours, minutes, seconds, millis);
            } else {
                timeText = String.format("%02d:%02d.%03d", minutes, seconds, millis);
            }

            // timerScale 100 gives 1.0, and 250 gives 2.5.
            float scale = timerScale / 100.0f;

            // Es wird in Folge die richtige Größe und Position ermittelt 
            int baseWidth = client.field_1772.method_1727(timeText);
            // Schrifthöhe des Standard-Fonts
            int baseHeight = 9;
            // Text is measured at 1x with a fixed height of 9 and scaled by hand, so the corner
            // offsets below use the scaled size.
            float scaledWidth = baseWidth * scale;
            float scaledHeight = baseHeight * scale;

            // es wird der Bildschirm vermessen
            int screenWidth = drawContext.method_51421();
            int screenHeight = drawContext.method_51443();
            float x = 10;
            float y = 10;

            // Each corner keeps a margin of 10: with a screen width of 400, text width 50 and
            // scale 2, mode 1 gives x = 400 - 100 - 10 = 290. A positionMode outside 0..3 keeps
            // the default 10, 10.
            switch (positionMode) {
                case 0: x = 10; y = 10; break;
                case 1: x = screenWidth - scaledWidth - 10; y = 10; break;
                case 2: x = 10; y = screenHeight - scaledHeight - 10; break;
                case 3: x = screenWidth - scaledWidth - 10; y = screenHeight - scaledHeight - 10; break;
            }

            // hier wird die Matrix für die UI skaliert
            drawContext.method_51448().pushMatrix();
            drawContext.method_51448().scale(scale, scale);
            
            // Coordinates are divided by scale because the scaled matrix multiplies them again, so
            // 290 / 2 = 145 lands back at 290.
            drawContext.method_51433(client.field_1772, timeText, (int)(x / scale), (int)(y / scale), timerColor, true);
            
            // Restores the matrix saved before scaling, so later HUD drawing is not scaled.
            drawContext.method_51448().popMatrix();
        });
    }

    // hier werden die Informationen in einer config Datei gespeichert
    public static void saveConfig() {
        // All four settings are written as pretty-printed JSON to timermod.json in the Fabric
        // config directory, replacing that file. Any failure is printed and swallowed, and the
        // values in memory stay in effect.
        try {
            JsonObject json = new JsonObject();
            json.addProperty("showTimer", showTimer);
            json.addProperty("timerColor", timerColor);
            json.addProperty("positionMode", positionMode);
            json.addProperty("timerScale", timerScale);

            Path path = FabricLoader.getInstance().getConfigDir().resolve("timermod.json");
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (Exception e) {
            System.err.println("Failed to save TimerMod config!");
            e.printStackTrace();
        }
    }

    // diese Methode lädt und liest alles aus
    public static void loadConfig() {
        // A missing file keeps the field defaults, and each key is applied only if present, so a
        // partial file works. On a parse or type error the exception is printed, and fields
        // assigned before it keep their new values.
        try {
            Path path = FabricLoader.getInstance().getConfigDir().resolve("timermod.json");
            if (Files.exists(path)) {
                String content = Files.readString(path);
                JsonObject json = new Gson().fromJson(content, JsonObject.class);
                if (json.has("showTimer")) showTimer = json.get("showTimer").getAsBoolean();
                if (json.has("timerColor")) timerColor = json.get("timerColor").getAsInt();
                if (json.has("positionMode")) positionMode = json.get("positionMode").getAsInt();
                if (json.has("timerScale")) timerScale = json.get("timerScale").getAsInt();
            }
        } catch (Exception e) {
            System.err.println("Failed to load TimerMod config!");
            e.printStackTrace();
        }
    }
}
