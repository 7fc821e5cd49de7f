/*
 * Stores red, green and blue as ints and formats them as RGB text or a hex color string.
 */
package com.zentarex.binaircalculator.color;

/**
 * A color of three 8-bit channels, shown as RGB text or as a hex color string.
 */
public class RGBColor {
    private int red;
    private int green;
    private int blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public String getRGBRepresentation() {
        return "RGB(" + red + ", " + green + ", " + blue + ")";
    }

    public String getHexRepresentation() {
        // Each channel takes at least two uppercase hex digits, so (255, 8, 0) gives #FF0800; the
        // setters accept any int.
        return String.format("#%02X%02X%02X", red, green, blue);
    }
}
