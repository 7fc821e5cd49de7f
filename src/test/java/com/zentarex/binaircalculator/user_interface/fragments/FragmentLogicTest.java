/*
 * Drives the logic screen: two inputs typed by focusing each display, results for each gate picked
 * in the spinner, number system spinners that change the keyboard and the shown values, a rejected
 * paste, and choices that a restart keeps.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FragmentLogicTest extends AppTest {
    @Test
    public void appliesEachGateAndKeepsTheChoices() {
        start();
        open(R.id.nav_logic);
        press("1100");
        // Tapping the second input's display sends the following key presses to that input.
        click(R.id.textview_logic_display_in_two_input);
        press("1010");
        assertEquals("1100", text(R.id.textview_logic_display_in_one_input));
        assertEquals("1010", text(R.id.textview_logic_display_in_two_input));

        String[] results = {"1000", "111", "1110", "110", "1"};
        for (int gate = 0; gate < results.length; gate++) {
            select(R.id.spinner_logic_gate, gate);
            assertEquals(results[gate], text(R.id.textview_logic_display_out_output));
        }

        select(R.id.spinner_logic_number_system_in_two, 3);
        assertTrue(shown(R.id.keyboard_hexadecimal));
        select(R.id.spinner_logic_number_system_out, 2);
        // With the second input in hexadecimal, 1010 shows as A; the NOR result 0001 reads 1 in
        // any system.
        assertEquals("A", text(R.id.textview_logic_display_in_two_input));
        assertEquals("1", text(R.id.textview_logic_display_out_output));
        paste("G");
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        assertEquals("A", text(R.id.textview_logic_display_in_two_input));

        start();
        assertEquals(4, ((Spinner) activity.findViewById(R.id.spinner_logic_gate)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinner_logic_number_system_in_two)).getSelectedItemPosition());
        assertTrue(shown(R.id.keyboard_hexadecimal));
    }

    /**
     * Sets the spinner position and runs the looper, so the selection listener has acted before
     * the test reads the screen.
     */
    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }
}
