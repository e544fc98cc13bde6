// Stand-in for Minecraft's MutableText.
package net.minecraft;

public record class_5250(String text) implements class_2561 {
    @Override
    public String toString() { return text; }
}
