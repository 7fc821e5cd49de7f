/*
 * Extends the digit keyboard with a decimal-point button on each of the four keypads, using keypad
 * containers that include that button. Dot presses go only to listeners added through the
 * INumberKeyboardWithDecimal overload of addListener. That overload also registers each listener
 * with the base class, so the listener receives digit, remove and clear presses as well.
 */
package com.zentarex.binaircalculator.user_interface.keyboard;

import android.view.View;
import android.widget.Button;

import com.zentarex.binaircalculator.R;

import java.util.ArrayList;

public class NumberKeyboardWithDecimal extends NumberKeyboard {
    /**
     * This list is initialised only after the base constructor returns, so the base constructor's
     * call to initializeViewKeyboards cannot use it.
     */
    private ArrayList<INumberKeyboardWithDecimal> listeners = new ArrayList<>();

    public NumberKeyboardWithDecimal(View rootView, int numberSys) {
        super(rootView, numberSys);

        // This runs after the base constructor, so the keypads already exist and one is visible
        // before the dot buttons are wired.
        initializeButtonsDot();
    }

    private void initializeButtonsDot() {
        Button[] buttons = new Button[NR_OF_NUMBER_SYSTEMS];
        buttons[INDEX_BINARY] = rootView.findViewById(R.id.button_keyboard_binary_dot);
        buttons[INDEX_OCTAL] = rootView.findViewById(R.id.button_keyboard_octal_dot);
        buttons[INDEX_DECIMAL] = rootView.findViewById(R.id.button_keyboard_decimal_dot);
        buttons[INDEX_HEX] = rootView.findViewById(R.id.button_keyboard_hex_dot);

        for (Button b : buttons) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pressedDot();
                }
            });
        }
    }

    /**
     * A listener passed to the inherited addListener(INumberKeyboard) lands only in the base list
     * and never receives pressedDot.
     */
    public void addListener(INumberKeyboardWithDecimal listener) {
        super.addListener(listener);
        this.listeners.add(listener);
    }

    @Override
    protected void initializeViewKeyboards(){
        // Base construction calls this override in place of the base version, so the base keypads
        // are never collected or shown.
        keyboards[INDEX_BINARY] = rootView.findViewById(R.id.keyboard_binary_with_decimal_point);
        keyboards[INDEX_OCTAL] = rootView.findViewById(R.id.keyboard_octal_with_decimal_point);
        keyboards[INDEX_DECIMAL] = rootView.findViewById(R.id.keyboard_decimal_with_decimal_point);
        keyboards[INDEX_HEX] = rootView.findViewById(R.id.keyboard_hexadecimal_with_decimal_point);
    }

    private void pressedDot() {
        for (INumberKeyboardWithDecimal listener : listeners) {
            listener.pressedDot();
        }
    }
}
