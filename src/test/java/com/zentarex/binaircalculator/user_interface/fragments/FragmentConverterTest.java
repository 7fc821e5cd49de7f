/*
 * Drives the converter screen: typed decimal input shown in every system, a switch to hexadecimal
 * that keeps the value, a keyboard a restart keeps, and pastes that are accepted or rejected.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FragmentConverterTest extends AppTest {
    @Test
    public void convertsSwitchesKeepsAndPastes() {
        start();
        open(R.id.nav_converter);
        click(R.id.display_decimal);
        press("12.");
        // The trailing point stays shown until a digit follows it.
        assertEquals("12.", text(R.id.textview_display_decimal));
        click(R.id.button_keyboard_c);
        press("10.5");
        assertEquals("1010.1", text(R.id.textview_display_binary));
        assertEquals("12.4", text(R.id.textview_display_octal));
        assertEquals("A.8", text(R.id.textview_display_hexadecimal));

        click(R.id.display_hexadecimal);
        assertTrue(shown(R.id.keyboard_hexadecimal_with_decimal_point));
        press("F");
        // The switch makes the input A.8, and adding F gives 10 + 8/16 + 15/256 = 10.55859375.
        assertEquals("10.55859375", text(R.id.textview_display_decimal));

        start();
        assertTrue(shown(R.id.keyboard_hexadecimal_with_decimal_point));
        paste("FF");
        assertEquals("255", text(R.id.textview_display_decimal));
        assertEquals("11111111", text(R.id.textview_display_binary));
        paste("1.2.3");
        // Two points make the paste invalid, so the value stays 255.
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        assertEquals("255", text(R.id.textview_display_decimal));
    }
}
