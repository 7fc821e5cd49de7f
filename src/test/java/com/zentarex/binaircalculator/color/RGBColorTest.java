/*
 * Checks that each channel becomes two hexadecimal digits, so 5 is written 05.
 */
package com.zentarex.binaircalculator.color;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RGBColorTest {

    @Test
    public void hexPadsSmallChannels() {
        assertEquals("#0005FF", new RGBColor(0, 5, 255).getHexRepresentation());
    }
}
