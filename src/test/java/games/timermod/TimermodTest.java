/*
 * Drives the timer mod end to end through the stub client. The first client entrypoint from
 * fabric.mod.json is built and initialised once, and then each test presses keys, runs one tick
 * and render with frame(), and checks the recorded draw lines. The settings are static fields on
 * TimermodClient that all tests share, so defaults() restores them, closes any screen and presses
 * P before every test. The config file under config/ is also shared, and several tests rewrite or
 * delete it. The settings-screen checks click at fixed coordinates in the 427x240 scaled window.
 */
package games.timermod;

import static org.junit.jupiter.api.Assertions.*;

import games.timermod.client.TimerSettingsScreen;
import games.timermod.client.TimermodClient;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TimermodTest {
    static final class_310 client = class_310.method_1551();
    static final Path config = Path.of("config/timermod.json");
    static TimermodClient timer;
    static int scaleAtStart;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(config.getParent());
        // Written before initialisation so that scaleAtStart can prove the config is read at
        // startup.
        Files.writeString(config, "{\"timerScale\": 250}");
        // Index 0 is the first class listed under the client entrypoints in fabric.mod.json, and
        // the cast fails if that class is not TimermodClient.
        timer = (TimermodClient) Main.entrypoints("client").get(0);
        timer.onInitializeClient();
        scaleAtStart = TimermodClient.timerScale;
    }

    @BeforeEach
    void defaults() {
        TimermodClient.showTimer = true;
        TimermodClient.timerColor = 0xFF00FF00;
        TimermodClient.positionMode = 0;
        TimermodClient.timerScale = 100;
        // Cleared because the HUD draws nothing while this flag is true, as the HUD test shows.
        client.field_1690.field_1842 = false;
        // Closes any screen, because key presses reach the key bindings only while no screen is
        // open.
        client.method_1507(null);
        // P resets and stops the timer, as resetStopsTheTimerAtZero shows, so every test starts
        // from zero.
        frame('P');
    }

    static List<String> frame(int... keys) {
        // Each press is counted on the matching key binding and is consumed by the tick inside
        // this same frame.
        for (int key : keys) client.press(key);
        return client.tickAndRender();
    }

    // the HUD's time in ms, while it is under a minute
    static long time() { return Long.parseLong(frame().get(0).split("\"")[1].replaceAll("\\D", "")); }

    // clicks the widget whose top edge is at y and reads its label after each click
    static void click(int x, int y, String... labels) {
        for (String label : labels) {
            client.field_1755.click(x, y + 5);
            // 113 is 427 / 2 - 100, the left edge of a centred widget that is 200 wide.
            assertTrue(frame().contains("widget \"" + label + "\" at 113," + y + " size 200x20"), label);
        }
    }

    @Test
    void startStopPausesAndRunsOn() throws Exception {
        frame('O');
        Thread.sleep(100);
        frame('O');
        // time() turns "00:01.234" into 1234 by dropping every non-digit, which is why it only
        // holds under a minute.
        long stopped = time();
        Thread.sleep(100);
        assertEquals(stopped, time());
        frame('O');
        Thread.sleep(100);
        long resumed = time();
        // The stopped value must be at least the first 100 ms, and the resumed value at least 100
        // ms more, with slack for slow frames.
        assertTrue(stopped >= 100 && resumed >= stopped + 100 && resumed < stopped + 1000, stopped + " " + resumed);
    }

    @Test
    void resetStopsTheTimerAtZero() throws Exception {
        frame('O');
        long started = time();
        Thread.sleep(50);
        assertTrue(time() > started);
        frame('P');
        Thread.sleep(50);
        // The time is still zero after 50 ms, so reset also stopped the timer.
        assertEquals(0, time());
    }

    @Test
    void hudDrawsTimeInColourCornerAndScale() throws Exception {
        Field elapsed = TimermodClient.class.getDeclaredField("elapsedMillis");
        elapsed.setAccessible(true);
        // 3 723 456 ms is 1 h 2 min 3.456 s, drawn as 1:02:03.456 at scale 1.0 when timerScale is
        // 100.
        elapsed.setLong(timer, 3_723_456);
        assertEquals(List.of("text \"1:02:03.456\" at 10,10 color FF00FF00 scale 1.0"), frame());
        elapsed.setLong(timer, 83_004);
        TimermodClient.timerColor = 0xFFFF5555;
        TimermodClient.timerScale = 200;
        // Modes 0 to 3 give top left, top right, bottom left and bottom right, the same order the
        // Position labels cycle through below; the positions are taken after the scale-2
        // transform.
        String[] corners = {"10,10", "308,10", "10,212", "308,212"};
        for (int mode = 0; mode < 4; mode++) {
            TimermodClient.positionMode = mode;
            assertEquals("text \"01:23.004\" at " + corners[mode] + " color FFFF5555 scale 2.0", frame().get(0));
        }
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), frame());
        client.field_1690.field_1842 = false;
        TimermodClient.showTimer = false;
        assertEquals(List.of(), frame());
    }

    @Test
    void settingsScreenChangesAndSavesSettings() throws Exception {
        frame('U');
        assertInstanceOf(TimerSettingsScreen.class, client.field_1755);
        // Index 0 is the HUD time, drawn before the screen. The title's x of 144 is 213 minus half
        // of 138, the stub width of the 23-character title.
        assertEquals(List.of("background", "text \"Speedrun Timer Settings\" at 144,20 color FFFFFFFF scale 1.0"), frame().subList(1, 3));
        click(213, 40, "Timer: OFF", "Timer: ON");
        // The colours start from Green because defaults() sets 0xFF00FF00.
        click(213, 65, "Color: White", "Color: Red", "Color: Blue", "Color: Green");
        click(213, 90, "Position: Top Right", "Position: Bottom Left", "Position: Bottom Right", "Position: Top Left");
        // x 113 is the slider's left edge (value 0), which gives 10%; 313 is its right edge (value
        // 1), which gives 500%.
        click(113, 115, "Scale: 10%");
        click(313, 115, "Scale: 500%");
        // Clicking the bottom button closes the screen and writes the config.
        client.field_1755.click(213, 155);
        assertNull(client.field_1755);
        assertTrue(Files.readString(config).contains("\"timerScale\": 500"));

        TimerSettingsScreen parent = new TimerSettingsScreen(null);
        // With a parent screen, the same button returns to the parent instead of closing.
        client.method_1507(new TimerSettingsScreen(parent));
        client.field_1755.click(213, 155);
        assertSame(parent, client.field_1755);
    }

    @Test
    void configLoadsSavedSettingsAndKeepsThemOnMissingOrBrokenFile() throws Exception {
        // 250 comes from the file written in start().
        assertEquals(250, scaleAtStart);
        Files.deleteIfExists(config);
        // A missing file leaves the values set by defaults() as they are.
        TimermodClient.loadConfig();
        assertEquals(0xFF00FF00, TimermodClient.timerColor);

        TimermodClient.timerColor = 0xFF5555FF;
        TimermodClient.positionMode = 2;
        frame('U');
        // Closing the screen this way also saves, as the reload after defaults() shows.
        client.field_1755.method_25419();
        defaults();
        TimermodClient.loadConfig();
        assertEquals(0xFF5555FF, TimermodClient.timerColor);
        assertEquals(2, TimermodClient.positionMode);

        // Unparsable JSON also leaves the current values unchanged.
        Files.writeString(config, "{");
        TimermodClient.loadConfig();
        assertEquals(0xFF5555FF, TimermodClient.timerColor);
    }

    @Test
    void dataGeneratorCreatesOnePack() throws Exception {
        assertEquals(1, Main.datagen().packs.size());
    }
}
