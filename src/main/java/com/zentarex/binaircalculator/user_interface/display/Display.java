/*
 * Looks up four rows and their text views from the root view, keeping both arrays in the index
 * order of NUMBER_SYSTEMS. A row tap highlights that row and calls numberSystemChanged on each
 * listener in the order they were added; updateText only writes the four texts and changes no
 * selection. The selected system is not stored: highlight repaints every row from the radix it is
 * given.
 */
package com.zentarex.binaircalculator.user_interface.display;

import android.view.View;
import android.widget.TextView;

import com.zentarex.binaircalculator.R;

import java.util.ArrayList;

/**
 * Four rows showing a value in binary, octal, decimal and hexadecimal. Tapping a row selects its
 * number system, highlights the row and tells every listener.
 */
public class Display {
    private static final int[] NUMBER_SYSTEMS = {2, 8, 10, 16};

    private View[] rows = new View[NUMBER_SYSTEMS.length];
    private TextView[] textViews = new TextView[NUMBER_SYSTEMS.length];
    private ArrayList<IDisplay> listeners = new ArrayList<>();

    public Display(View rootView, int numberSystem) {
        initializeRows(rootView);
        initializeTextViews(rootView);
        // Runs after the rows are found, since highlight sets a background on each; a radix
        // outside 2, 8, 10 and 16 leaves every row unselected.
        highlight(numberSystem);
    }

    public void addListener(IDisplay listener) {
        listeners.add(listener);
    }

    public void updateText(String binary, String octal, String decimal, String hexadecimal) {
        textViews[0].setText(binary);
        textViews[1].setText(octal);
        textViews[2].setText(decimal);
        textViews[3].setText(hexadecimal);
    }

    private void initializeRows(View rootView) {
        rows[0] = rootView.findViewById(R.id.display_binary);
        rows[1] = rootView.findViewById(R.id.display_octal);
        rows[2] = rootView.findViewById(R.id.display_decimal);
        rows[3] = rootView.findViewById(R.id.display_hexadecimal);

        for (int i = 0; i < rows.length; i++) {
            // Copied into a final local so each click listener keeps its own radix.
            final int numberSystem = NUMBER_SYSTEMS[i];
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is highlighted before the listeners run, so it shows the tap even if
                    // a listener throws.
                    highlight(numberSystem);
                    for (IDisplay listener : listeners) {
                        listener.numberSystemChanged(numberSystem);
                    }
                }
            });
        }
    }

    private void initializeTextViews(View rootView) {
        textViews[0] = rootView.findViewById(R.id.textview_display_binary);
        textViews[1] = rootView.findViewById(R.id.textview_display_octal);
        textViews[2] = rootView.findViewById(R.id.textview_display_decimal);
        textViews[3] = rootView.findViewById(R.id.textview_display_hexadecimal);
    }

    private void highlight(int numberSystem) {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setBackgroundResource(NUMBER_SYSTEMS[i] == numberSystem
                    ? R.drawable.background_selected : R.drawable.background_default);
        }
    }
}
