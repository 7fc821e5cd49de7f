/*
 * Lets the user mix a color with three seek bars and shows it as a bordered swatch plus RGB and
 * hex text. onCreateView loads the three components from preferences (defaults 140, 180, 220) into
 * one RGBColor that every method shares, then finds the seek bars, text views and swatch view
 * before the first refresh. Each user drag sets one component, saves all three and redraws the
 * texts and swatch from that RGBColor.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zentarex.binaircalculator.R;
import com.zentarex.binaircalculator.color.RGBColor;
import com.zentarex.binaircalculator.utility.MyPreferences;

public class FragmentColor extends Fragment {
    /**
     * Positions in seekBars; INDEX_RGB and INDEX_HEX below are positions in textViewsDisplay.
     */
    private static final int INDEX_RED = 0, INDEX_GREEN = 1, INDEX_BLUE = 2;
    private static final int NR_OF_BASE_COLORS = 3;
    private static final int INDEX_RGB = 0, INDEX_HEX = 1;
    private static final int NR_OF_COLOR_REPRESENTATIONS = 2;

    private View rootView;
    private TextView[] textViewsDisplay = new TextView[NR_OF_COLOR_REPRESENTATIONS];
    private RGBColor rgbColor;
    private SeekBar[] seekBars = new SeekBar[NR_OF_BASE_COLORS];
    private View viewDisplay;
    private MyPreferences preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_color, container, false);
        preferences = new MyPreferences(getContext());

        // Get rgb colors from preferences
        int red = preferences.getIntPreferences("ColorRedProgress", 140);
        int green = preferences.getIntPreferences("ColorGreenProgress", 180);
        int blue = preferences.getIntPreferences("ColorBlueProgress", 220);
        rgbColor = new RGBColor(red, green, blue);

        // Must run after rgbColor is built, because it reads the components to set the starting
        // progress; the two update calls need the text views and swatch view found first.
        initializeSeekBars();
        initializeTextViewsDisplay();
        initializeViewDisplay();
        updateTextViewsOnDisplay();
        updateColorOnDisplay();

        return rootView;
    }


    private void initializeTextViewsDisplay() {
        textViewsDisplay[INDEX_RGB] = rootView.findViewById(R.id.textview_color_display_rgb_input);
        textViewsDisplay[INDEX_HEX] = rootView.findViewById(R.id.textview_color_display_hex_input);
    }


    private void initializeSeekBars() {
        seekBars[INDEX_RED] = rootView.findViewById(R.id.seekbar_red);
        seekBars[INDEX_GREEN] = rootView.findViewById(R.id.seekbar_green);
        seekBars[INDEX_BLUE] = rootView.findViewById(R.id.seekbar_blue);

        // A maximum of 255 limits each bar to 0..255, one channel of an 8-bit color.
        seekBars[INDEX_RED].setMax(255);
        seekBars[INDEX_GREEN].setMax(255);
        seekBars[INDEX_BLUE].setMax(255);

        seekBars[INDEX_RED].setProgress(rgbColor.getRed());
        seekBars[INDEX_GREEN].setProgress(rgbColor.getGreen());
        seekBars[INDEX_BLUE].setProgress(rgbColor.getBlue());

        // The listener is added after setProgress, and it ignores changes not made by the user
        // anyway.
        for (SeekBar seekBar : seekBars)
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Skips progress changes made in code such as setProgress, so only a real drag
                    // updates the color, saves preferences or redraws.
                    if (fromUser) {
                        // The shared listener tells the bars apart by id; dragging the green bar
                        // to 200 only calls setGreen(200).
                        switch(seekBar.getId()) {
                            case R.id.seekbar_red:
                                rgbColor.setRed(progress);
                                break;
                            case R.id.seekbar_green:
                                rgbColor.setGreen(progress);
                                break;
                            case R.id.seekbar_blue:
                                rgbColor.setBlue(progress);
                                break;
                        }

                        // All three components are saved on every change, keeping the stored keys
                        // in step with rgbColor under the names read in onCreateView.
                        preferences.setIntPreferences("ColorRedProgress", rgbColor.getRed());
                        preferences.setIntPreferences("ColorGreenProgress", rgbColor.getGreen());
                        preferences.setIntPreferences("ColorBlueProgress", rgbColor.getBlue());

                        updateTextViewsOnDisplay();
                        updateColorOnDisplay();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
    }


    private void initializeViewDisplay() {
        viewDisplay = rootView.findViewById(R.id.view_color);
    }


    private void updateTextViewsOnDisplay() {
        textViewsDisplay[INDEX_RGB].setText(rgbColor.getRGBRepresentation());
        textViewsDisplay[INDEX_HEX].setText(rgbColor.getHexRepresentation());
    }


    /**
     * Builds a new drawable on each call, filled with the current color and bordered in the
     * primary color.
     */
    private void updateColorOnDisplay() {
        GradientDrawable background = new GradientDrawable();
        // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException
        // otherwise, so the hex representation must have that form; for 140, 180, 220 it would be
        // #8CB4DC.
        background.setColor(Color.parseColor(rgbColor.getHexRepresentation()));
        // getDimension returns pixels as a float, which the cast truncates to a whole stroke
        // width.
        background.setStroke((int) getResources().getDimension(R.dimen.stroke_width), ContextCompat.getColor(getContext(), R.color.color_primary));
        viewDisplay.setBackground(background);
    }
}
