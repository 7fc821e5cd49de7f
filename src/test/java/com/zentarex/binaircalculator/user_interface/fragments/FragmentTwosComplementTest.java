/*
 * Drives the two's complement screen at its 8-bit length: negation with ±, keys and pastes
 * rejected with a toast while the display keeps its value, and -128, which cannot be negated.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import static org.junit.Assert.assertEquals;

import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FragmentTwosComplementTest extends AppTest {
    @Test
    public void negatesAndKeepsToTheLength() {
        start();
        open(R.id.nav_twos_complement);
        click(R.id.display_decimal);
        press("5±");
        assertEquals("-5", text(R.id.textview_display_decimal));
        assertEquals("11111011", text(R.id.textview_display_binary));
        assertEquals("FB", text(R.id.textview_display_hexadecimal));
        assertEquals("373", text(R.id.textview_display_octal));

        click(R.id.button_keyboard_c);
        // 129 is above 127, so the 9 is refused and 12 stays.
        press("129");
        assertEquals("Value is out of bounds", ShadowToast.getTextOfLatestToast());
        assertEquals("12", text(R.id.textview_display_decimal));

        ShadowToast.reset();
        click(R.id.display_binary);
        click(R.id.button_keyboard_c);
        // 10000000 is the most negative 8-bit value.
        press("10000000");
        assertEquals("-128", text(R.id.textview_display_decimal));
        press("±");
        // +128 would not fit, so the negation is refused with the same toast.
        assertEquals("Value is out of bounds", ShadowToast.getTextOfLatestToast());
        assertEquals("-128", text(R.id.textview_display_decimal));
        // 2 is not a binary digit.
        paste("12");
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        assertEquals("-128", text(R.id.textview_display_decimal));
    }
}
