/*
 * Adds a dot key press to the digit, remove and clear presses.
 */
package com.zentarex.binaircalculator.user_interface.keyboard;

public interface INumberKeyboardWithDecimal extends INumberKeyboard {
    void pressedDot();
}
