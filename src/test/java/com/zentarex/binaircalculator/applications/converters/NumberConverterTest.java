/*
 * Tests the number converter: fraction digits that stop when exact or are cut at the precision, a
 * value kept across a system switch, and pasted text that is rejected as a whole.
 */
package com.zentarex.binaircalculator.applications.converters;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class NumberConverterTest {
    private static NumberConverter converter(int numberSystem, int precision, String input) {
        NumberConverter converter = new NumberConverter(numberSystem, precision);
        converter.add(input);
        return converter;
    }

    @Test
    public void fractionStopsWhenExactOrIsCutAtPrecision() {
        NumberConverter converter = converter(10, 10, "10.5");
        // .5 is one half, so it is .1 in binary, .4 in octal since 4/8 = .5, and .8 in hexadecimal
        // since 8/16 = .5.
        assertEquals("1010.1", converter.getBinaryRepresentation());
        assertEquals("12.4", converter.getOctalRepresentation());
        assertEquals("A.8", converter.getHexadecimalRepresentation());
        // 0.7 is 0.1011..., so rounding instead of cutting would give 0.110.
        assertEquals("0.101", converter(10, 3, "0.7").getBinaryRepresentation());
    }

    @Test
    public void switchingSystemKeepsValue() {
        NumberConverter converter = converter(16, 10, "ff.8");
        converter.setNumberSystem(2);
        // ff.8 is 255 + 8/16 = 255.5, written 11111111.1 in binary.
        assertEquals("11111111.1", converter.getRawInput());
        assertEquals("255.5", converter.getDecimalRepresentation());
    }

    @Test
    public void invalidPasteLeavesInputUnchanged() {
        NumberConverter converter = converter(8, 10, "7.");
        // 8 is not an octal digit, and 1.1 would add a second point to 7.; neither changes the
        // input.
        assertThrows(RuntimeException.class, () -> converter.add("8"));
        assertEquals("Invalid input.",
                assertThrows(RuntimeException.class, () -> converter.add("1.1")).getMessage());
        assertEquals("7.", converter.getRawInput());
    }
}
