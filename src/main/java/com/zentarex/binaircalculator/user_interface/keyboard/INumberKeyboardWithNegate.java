/*
 * Adds a negate key press to the digit, remove and clear presses.
 */
package com.zentarex.binaircalculator.user_interface.keyboard;

public interface INumberKeyboardWithNegate extends INumberKeyboard {
    void pressedNegate();
}
