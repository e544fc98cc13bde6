// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    private final int keyCode;
    private int presses;

    /**
     * Ignores the translation key, type and category, which Minecraft's KeyBinding keeps.
     */
    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) { this.keyCode = keyCode; }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public void press(int key) { if (key == keyCode) presses++; }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
