/*
 * Runs the number converter screen, wired like the calculator screen but around a NumberConverter
 * that holds one number and gives it in binary, octal, decimal and hexadecimal. onCreateView reads
 * the saved base and a precision preference, then builds converter, keyboard and display with that
 * base and registers this fragment as their listener. Key handlers change the converter and call
 * updateTextOnDisplay; paste replaces the input and restores the earlier one if the pasted text is
 * refused.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zentarex.binaircalculator.R;
import com.zentarex.binaircalculator.applications.converters.NumberConverter;
import com.zentarex.binaircalculator.copy_paste.ICopyPaste;
import com.zentarex.binaircalculator.copy_paste.MyClipboard;
import com.zentarex.binaircalculator.user_interface.ShortToast;
import com.zentarex.binaircalculator.user_interface.display.Display;
import com.zentarex.binaircalculator.user_interface.display.IDisplay;
import com.zentarex.binaircalculator.user_interface.keyboard.INumberKeyboardWithDecimal;
import com.zentarex.binaircalculator.user_interface.keyboard.NumberKeyboardWithDecimal;
import com.zentarex.binaircalculator.utility.MyPreferences;

public class FragmentConverter extends Fragment implements IDisplay, INumberKeyboardWithDecimal, ICopyPaste {
    private MyPreferences preferences;
    private NumberConverter numberConverter;
    private Display display;
    private NumberKeyboardWithDecimal numberKeyboardWithDecimal;
    private ShortToast shortToast;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_converter, container, false);

        preferences = new MyPreferences(getContext());
        shortToast = new ShortToast(getContext());

        String preferenceKey = getString(R.string.pref_conv_precision);
        String defaultValue = getString(R.string.pref_conv_precision_def);

        // Uses a different key from the calculator screen, so each screen keeps its own last base;
        // 2 is the default.
        int selectedDisplay = preferences.getIntPreferences("SelectedDisplay", 2);
        // Integer.valueOf throws NumberFormatException if the stored precision string is not an
        // integer.
        int precision = Integer.valueOf(preferences.getStringPreferences(preferenceKey, defaultValue));
        numberConverter = new NumberConverter(selectedDisplay, precision);

        numberKeyboardWithDecimal = new NumberKeyboardWithDecimal(rootView, selectedDisplay);
        numberKeyboardWithDecimal.addListener(this);

        display = new Display(rootView, selectedDisplay);
        display.addListener(this);

        updateTextOnDisplay();

        return rootView;
    }


    @Override
    public void numberSystemChanged(int newNumberSystem) {
        // Keeps converter and keyboard on the same base and stores it under the key read in
        // onCreateView; the display text is not refreshed here.
        numberConverter.setNumberSystem(newNumberSystem);
        numberKeyboardWithDecimal.setNumberSystem(newNumberSystem);

        preferences.setIntPreferences("SelectedDisplay", newNumberSystem);
    }


    @Override
    public void pressedDot() {
        numberConverter.add('.');
        updateTextOnDisplay();
    }


    @Override
    public void pressedNumber(char nr) {
        numberConverter.add(nr);
        updateTextOnDisplay();
    }


    @Override
    public void pressedRemove() {
        numberConverter.remove();
        updateTextOnDisplay();
    }


    @Override
    public void pressedClear() {
        numberConverter.clear();
        updateTextOnDisplay();
    }


    /**
     * Pulls all four representations of the current number and passes them to updateText in the
     * order binary, octal, decimal, hexadecimal.
     */
    private void updateTextOnDisplay() {
        String binaryString = numberConverter.getBinaryRepresentation();
        String octalString = numberConverter.getOctalRepresentation();
        String decimalString = numberConverter.getDecimalRepresentation();
        String hexadecimalString = numberConverter.getHexadecimalRepresentation();

        display.updateText(binaryString, octalString, decimalString, hexadecimalString);
    }


    @Override
    public void copy() {
        MyClipboard clipboard = new MyClipboard(getContext());
        // Copies the raw input as typed, not one of the converted strings.
        clipboard.setText(numberConverter.getRawInput());
    }


    @Override
    public void paste() {
        MyClipboard clipboard = new MyClipboard(getContext());
        String number = clipboard.getText();

        if (number != null) {
            // Captured before the clear below so the rollback in the catch has the earlier input
            // to re-add.
            String previous = numberConverter.getRawInput();
            try {
                // A paste replaces the input instead of appending to it. If add throws, the
                // earlier input is put back.
                numberConverter.clear();
                numberConverter.add(number);
            } catch(RuntimeException error) {
                numberConverter.clear();
                numberConverter.add(previous);
                // The message text picks the toast: "Invalid input." gets its own text, any other
                // failure the general error text.
                if (error.getMessage().equals("Invalid input.")) {
                    shortToast.setText(getString(R.string.invalid_input));
                    shortToast.show();
                } else {
                    shortToast.setText(getString(R.string.error));
                    shortToast.show();
                }
            }
            // This is outside the try, so the display also reflects the input restored after a
            // rejected paste.
            updateTextOnDisplay();
        }
    }
}
