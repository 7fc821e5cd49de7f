/*
 * Extends the digit keyboard with a negate button on each of the four keypads, using keypad
 * containers that include that button. Negate presses go only to listeners added through the
 * INumberKeyboardWithNegate overload of addListener. That overload also registers each listener
 * with the base class, so the listener receives digit, remove and clear presses as well.
 */
package com.zentarex.binaircalculator.user_interface.keyboard;

import android.view.View;
import android.widget.Button;

import com.zentarex.binaircalculator.R;

import java.util.ArrayList;

public class NumberKeyboardWithNegate extends NumberKeyboard {
    /**
     * This list is initialised only after the base constructor returns, so the base constructor's
     * call to initializeViewKeyboards cannot use it.
     */
    private ArrayList<INumberKeyboardWithNegate> listeners = new ArrayList<>();

    public NumberKeyboardWithNegate(View view, int numberSys) {
        super(view, numberSys);

        // This runs after the base constructor, so the negate-capable keypads already exist and
        // one is visible.
        initializeButtonsNegate();
    }

    private void initializeButtonsNegate() {
        Button[] buttons = new Button[NR_OF_NUMBER_SYSTEMS];
        buttons[INDEX_BINARY] = rootView.findViewById(R.id.button_keyboard_binary_negate);
        buttons[INDEX_OCTAL] = rootView.findViewById(R.id.button_keyboard_octal_negate);
        buttons[INDEX_DECIMAL] = rootView.findViewById(R.id.button_keyboard_decimal_negate);
        buttons[INDEX_HEX] = rootView.findViewById(R.id.button_keyboard_hex_negate);

        for (Button b : buttons) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pressedNegate();
                }
            });
        }
    }

    /**
     * A listener passed to the inherited addListener(INumberKeyboard) lands only in the base list
     * and never receives pressedNegate.
     */
    public void addListener(INumberKeyboardWithNegate listener) {
        super.addListener(listener);
        this.listeners.add(listener);
    }

    @Override
    protected void initializeViewKeyboards(){
        // Base construction calls this override in place of the base version, so the negate
        // keypads are the ones setNumberSystem toggles.
        keyboards[INDEX_BINARY] = rootView.findViewById(R.id.keyboard_binary_with_negate);
        keyboards[INDEX_OCTAL] = rootView.findViewById(R.id.keyboard_octal_with_negate);
        keyboards[INDEX_DECIMAL] = rootView.findViewById(R.id.keyboard_decimal_with_negate);
        keyboards[INDEX_HEX] = rootView.findViewById(R.id.keyboard_hexadecimal_with_negate);
    }

    private void pressedNegate() {
        for (INumberKeyboardWithNegate listener : listeners) {
            listener.pressedNegate();
        }
    }
}
