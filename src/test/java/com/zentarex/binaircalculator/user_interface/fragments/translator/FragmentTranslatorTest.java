/*
 * Checks the translator screen's two tabs and that typing in either edit text fills the matching
 * output, text to binary and binary to text.
 */
package com.zentarex.binaircalculator.user_interface.fragments.translator;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;

public class FragmentTranslatorTest extends AppTest {
    @Test
    public void translatesBothWays() {
        start();
        open(R.id.nav_translator);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Text", tabs.getTabAt(0).getText().toString());
        assertEquals("Binary", tabs.getTabAt(1).getText().toString());

        ((EditText) activity.findViewById(R.id.edittext_translator_text)).setText("Hi");
        // setText alone updates the output, so the screen reacts to text changes with no key or
        // button pressed.
        assertEquals("01001000 01101001", text(R.id.textview_translator_text));
        ((EditText) activity.findViewById(R.id.edittext_translator_binary)).setText("0100100001101001");
        assertEquals("Hi", text(R.id.textview_translator_binary));
    }
}
