/*
 * Tests the two's complement converter, built from a number system and a bit length. Digits and
 * pastes that would not fit the length are rejected without changing the input. Negation gives the
 * complement shown in every system, and the most negative value cannot be negated.
 */
package com.zentarex.binaircalculator.applications.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TwosCompConverterTest {
    private static final String OUT_OF_BOUNDS = "Value is out of bounds.";

    private static void assertFails(String message, Runnable action) {
        assertEquals(message, assertThrows(RuntimeException.class, action::run).getMessage());
    }

    @Test
    public void digitPastBoundsIsRejected() {
        TwosCompConverter binary = new TwosCompConverter(2, 4);
        binary.add("0000");
        // A fifth binary digit does not fit in 4 bits.
        assertFails(OUT_OF_BOUNDS, () -> binary.add('0'));
        assertEquals("0000", binary.getRawInput());

        TwosCompConverter decimal = new TwosCompConverter(10, 8);
        decimal.add("12");
        // 129 is above 127, the largest positive 8-bit value.
        assertFails(OUT_OF_BOUNDS, () -> decimal.add('9'));
        assertEquals("12", decimal.getRawInput());

        TwosCompConverter hex = new TwosCompConverter(16, 8);
        hex.add("FF");
        // A third hexadecimal digit would need 12 bits.
        assertFails(OUT_OF_BOUNDS, () -> hex.add('0'));
        assertEquals("FF", hex.getRawInput());
    }

    @Test
    public void negateGivesTwosComplement() {
        TwosCompConverter converter = new TwosCompConverter(10, 8);
        converter.add('5');
        converter.negate();
        assertEquals("-5", converter.getRawInput());
        // -5 in 8 bits is 256 - 5 = 251, which is 373 in octal and FB in hexadecimal.
        assertEquals("11111011", converter.getBinaryRepresentation());
        assertEquals("373", converter.getOctalRepresentation());
        assertEquals("-5", converter.getDecimalRepresentation());
        assertEquals("FB", converter.getHexadecimalRepresentation());
        converter.setNumberSystem(16);
        assertEquals("FB", converter.getRawInput());
        converter.negate();
        // Negating FB gives 5, and the binary form is padded to all 8 bits.
        assertEquals("00000101", converter.getBinaryRepresentation());
    }

    @Test
    public void mostNegativeValueCannotBeNegated() {
        TwosCompConverter converter = new TwosCompConverter(2, 8);
        converter.add("10000000");
        assertEquals("-128", converter.getDecimalRepresentation());
        // +128 is above 127, so the negation is refused and the input is kept.
        assertFails("Value cannot be negated, since the value becomes out of bounds.", converter::negate);
        assertEquals("10000000", converter.getRawInput());
    }

    @Test
    public void pasteAcceptsOnlyNumbersThatFit() {
        TwosCompConverter decimal = new TwosCompConverter(10, 8);
        assertFails("Invalid input.", () -> decimal.add("1-2"));
        assertFails(OUT_OF_BOUNDS, () -> decimal.add("-129"));
        assertEquals("", decimal.getRawInput());
        decimal.add("-");
        // A lone minus sign has no value yet, so nothing is shown.
        assertEquals("", decimal.getDecimalRepresentation());
        decimal.add("128");
        // After the minus sign this is -128, which still fits in 8 bits.
        assertEquals("10000000", decimal.getBinaryRepresentation());

        TwosCompConverter hex = new TwosCompConverter(16, 8);
        hex.add("fb");
        // Hexadecimal input is read as the 8-bit pattern, so FB is -5 rather than 251.
        assertEquals("-5", hex.getDecimalRepresentation());
        assertFails("Invalid input.", () -> hex.add("G"));
    }
}
