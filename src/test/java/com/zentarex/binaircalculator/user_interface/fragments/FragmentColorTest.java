/*
 * Checks the colour screen's starting colour, that a seek bar change updates the hexadecimal text
 * and the swatch, and that a restart keeps the chosen channel value.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;

public class FragmentColorTest extends AppTest {
    @Test
    public void seekBarsSetTheColourAndAreKept() {
        start();
        open(R.id.nav_color);
        // 140, 180 and 220 are 8C, B4 and DC in hexadecimal.
        assertEquals("RGB(140, 180, 220)", text(R.id.textview_color_display_rgb_input));
        assertEquals("#8CB4DC", text(R.id.textview_color_display_hex_input));

        SeekBar red = activity.findViewById(R.id.seekbar_red);
        red.setProgress(255);
        // The listener is called directly with fromUser set to true, as a drag would report it.
        shadowOf(red).getOnSeekBarChangeListener().onProgressChanged(red, 255, true);
        assertEquals("#FFB4DC", text(R.id.textview_color_display_hex_input));
        // The swatch's background is a GradientDrawable whose fill colour must match the channels.
        GradientDrawable swatch = (GradientDrawable) activity.findViewById(R.id.view_color).getBackground();
        assertEquals(Color.rgb(255, 180, 220), swatch.getColor().getDefaultColor());

        start();
        assertEquals("RGB(255, 180, 220)", text(R.id.textview_color_display_rgb_input));
        assertEquals(255, ((SeekBar) activity.findViewById(R.id.seekbar_red)).getProgress());
    }
}
