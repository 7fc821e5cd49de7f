/*
 * Runs a two's complement conversion screen around one TwosCompConverter. Keyboard presses,
 * negate, remove, clear and paste change the converter, and after each successful change the
 * binary, octal, decimal and hexadecimal forms are read back into a Display at once. The bit
 * length and the input number system are read from preferences in onCreateView, and
 * numberSystemChanged keeps the converter, keyboard and stored preference on the same base.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zentarex.binaircalculator.R;
import com.zentarex.binaircalculator.applications.converters.TwosCompConverter;
import com.zentarex.binaircalculator.copy_paste.ICopyPaste;
import com.zentarex.binaircalculator.copy_paste.MyClipboard;
import com.zentarex.binaircalculator.user_interface.ShortToast;
import com.zentarex.binaircalculator.user_interface.display.Display;
import com.zentarex.binaircalculator.user_interface.display.IDisplay;
import com.zentarex.binaircalculator.user_interface.keyboard.INumberKeyboardWithNegate;
import com.zentarex.binaircalculator.user_interface.keyboard.NumberKeyboardWithNegate;
import com.zentarex.binaircalculator.utility.MyPreferences;

public class FragmentTwosComplement extends Fragment implements IDisplay, INumberKeyboardWithNegate, ICopyPaste {
    private Display display;
    private MyPreferences preferences;
    private ShortToast shortToast;
    private TwosCompConverter twosCompConverter;
    private NumberKeyboardWithNegate numberKeyboardWithNegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_twos_complement, container, false);
        preferences = new MyPreferences(getContext());
        shortToast = new ShortToast(getContext());

        // Initialize the length and selected number system:
        String keyTwosCompLength = getString(R.string.pref_twos_comp_length);
        String defTwosCompLength = getString(R.string.pref_twos_comp_length_def);
        // The base defaults to 2. The length is stored as a string and parsed, e.g. a stored "8"
        // gives length 8; a stored value that is not a whole number makes Integer.valueOf throw
        // here.
        int selectedNumberSystem = preferences.getIntPreferences("TwosComplementSelectedNumberSystem", 2);
        int length = Integer.valueOf(preferences.getStringPreferences(keyTwosCompLength, defTwosCompLength));

        // Converter, keyboard and display are all created with the same base so the allowed keys
        // and the parsing of typed digits agree from the start.
        twosCompConverter = new TwosCompConverter(selectedNumberSystem, length);
        numberKeyboardWithNegate = new NumberKeyboardWithNegate(rootView, selectedNumberSystem);
        numberKeyboardWithNegate.addListener(this);
        display = new Display(rootView, selectedNumberSystem);
        display.addListener(this);
        updateTextOnDisplay();
        return rootView;
    }

    @Override
    public void numberSystemChanged(int numberSystem) {
        // All three are updated together; storing the base is what lets the next onCreateView
        // start in it.
        twosCompConverter.setNumberSystem(numberSystem);
        numberKeyboardWithNegate.setNumberSystem(numberSystem);
        preferences.setIntPreferences("TwosComplementSelectedNumberSystem", numberSystem);
    }

    @Override
    public void pressedNegate() {
        // The display is refreshed only when negate succeeds. Failures are told apart by exception
        // message: the out-of-bounds text shows the out-of-bounds toast, any other message the
        // generic error toast.
        try {
            twosCompConverter.negate();
            updateTextOnDisplay();
        } catch (RuntimeException e) {
            if (e.getMessage().equals(
                    "Value cannot be negated, since the value becomes out of bounds.")) {
                shortToast.setText(getString(R.string.out_of_bounds));
                shortToast.show();
            } else {
                shortToast.setText(getString(R.string.error));
                shortToast.show();
            }
        }
    }

    @Override
    public void pressedNumber(char raw) {
        // A digit that would push the value out of bounds leaves the display as it was and shows
        // the out-of-bounds toast; other failures show the generic error.
        try {
            twosCompConverter.add(raw);
            updateTextOnDisplay();
        } catch (RuntimeException e) {
            if (e.getMessage().equals("Value is out of bounds.")) {
                shortToast.setText(getString(R.string.out_of_bounds));
                shortToast.show();
            } else {
                shortToast.setText(getString(R.string.error));
                shortToast.show();
            }

        }
    }

    @Override
    public void pressedRemove() {
        twosCompConverter.remove();
        updateTextOnDisplay();
    }

    @Override
    public void pressedClear() {
        twosCompConverter.clear();
        updateTextOnDisplay();
    }

    private void updateTextOnDisplay() {
        // All four forms come from the converter's current value and are handed to the display in
        // one call so they never disagree.
        String inputBin = twosCompConverter.getBinaryRepresentation();
        String inputOct = twosCompConverter.getOctalRepresentation();
        String inputDec = twosCompConverter.getDecimalRepresentation();
        String inputHex = twosCompConverter.getHexadecimalRepresentation();
        display.updateText(inputBin, inputOct, inputDec, inputHex);
    }

    @Override
    public void copy() {
        // Copies the raw input rather than any of the four formatted representations.
        new MyClipboard(getContext()).setText(twosCompConverter.getRawInput());
    }

    @Override
    public void paste() {
        MyClipboard clipboard = new MyClipboard(getContext());
        String data = clipboard.getText();
        if (data != null) {
            String previous = twosCompConverter.getRawInput();
            try {
                // The value is cleared first, so a paste replaces it. A rejected paste puts the
                // earlier value back, and the display is refreshed after either outcome.
                twosCompConverter.clear();
                twosCompConverter.add(data);
            } catch (RuntimeException e) {
                // The earlier raw input is added back after clearing, so a rejected paste leaves
                // the value unchanged.
                twosCompConverter.clear();
                twosCompConverter.add(previous);
                if (e.getMessage().equals("Invalid input.")) {
                    shortToast.setText(getString(R.string.invalid_input));
                    shortToast.show();
                } else {
                    shortToast.setText(getString(R.string.error));
                    shortToast.show();
                }
            }
            updateTextOnDisplay();
        }
    }
}
