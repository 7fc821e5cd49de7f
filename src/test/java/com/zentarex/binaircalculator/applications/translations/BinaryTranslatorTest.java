/*
 * Tests conversion between text and space-separated 8-bit binary groups.
 */
package com.zentarex.binaircalculator.applications.translations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BinaryTranslatorTest {
    private final BinaryTranslator translator = new BinaryTranslator();

    @Test
    public void textIgnoresSpacesAndUnfinishedGroup() {
        assertEquals("Hi", translator.getText("01001000 01101001"));
        // Nineteen digits make two whole groups; the last three are ignored.
        assertEquals("Hi", translator.getText("0100100001101001011"));
    }

    @Test
    public void groupWithBadCharacterGivesNoText() {
        // Without the space, the middle group 01101002 holds a 2 and is skipped, which leaves H
        // and i.
        assertEquals("Hi", translator.getText("01001000 0110100201101001"));
    }

    @Test
    public void binaryIsPaddedAndSpaced() {
        assertEquals("01001000 01101001 00001010", translator.getBinary("Hi\n"));
    }
}
