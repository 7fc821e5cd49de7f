/*
 * Drives the calculator screen through its keys and toolbar: the expression shown in every system,
 * results and error toasts, the display row that picks the input system and keyboard (which a
 * restart keeps), and copy and paste.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FragmentCalculatorTest extends AppTest {
    @Test
    public void calculatesInEverySystem() {
        start();
        // The calculator starts on binary input, so 101+11 shows as 5+3.
        press("101+11");
        assertEquals("5+3", text(R.id.textview_display_decimal));
        assertEquals("5+3", text(R.id.textview_display_hexadecimal));
        press("=");
        // 5+3 = 8, which is 1000 in binary.
        assertEquals("1000", text(R.id.textview_display_binary));

        click(R.id.display_decimal);
        click(R.id.button_keyboard_c);
        press("3.+1");
        // A trailing point stays shown while typing in decimal.
        assertEquals("3.+1", text(R.id.textview_display_decimal));
        click(R.id.button_keyboard_c);
        press("7÷2=");
        assertEquals("3.5", text(R.id.textview_display_decimal));
        assertEquals("11.1", text(R.id.textview_display_binary));
        click(R.id.button_keyboard_c);
        // 1-3 = -2, shown as -10 in binary; the keys pressed next continue after that result.
        press("1-3=");
        assertEquals("-10", text(R.id.textview_display_binary));

        press("÷0=");
        assertEquals("Division by zero", ShadowToast.getTextOfLatestToast());
        press("+=");
        assertEquals("Syntax error", ShadowToast.getTextOfLatestToast());
        // Failed expressions stay on the display, with ÷ shown as /.
        assertEquals("-2/0+", text(R.id.textview_display_decimal));
    }

    @Test
    public void displayRowSwitchesTheKeyboardAndIsKept() {
        start();
        assertTrue(shown(R.id.keyboard_binary_with_decimal_point));
        click(R.id.display_octal);
        assertTrue(shown(R.id.keyboard_octal_with_decimal_point));
        assertFalse(shown(R.id.keyboard_binary_with_decimal_point));
        press("17.");
        // Octal 17.4 is 15 + 4/8 = 15.5.
        press("4");
        assertEquals("15.5", text(R.id.textview_display_decimal));

        // The restart must bring back the octal keyboard chosen before it.
        start();
        assertTrue(shown(R.id.keyboard_octal_with_decimal_point));
    }

    @Test
    public void copiesAndPastesThroughTheToolbar() {
        start();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        press("101");
        shadowOf(activity).clickMenuItem(R.id.menu_copy);
        assertEquals("101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        paste("12a");
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        clipboard.clearPrimaryClip();
        // Pasting from an empty clipboard shows no toast and leaves the input as it was.
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("101", text(R.id.textview_display_binary));
    }
}
