package com.zentarex.binaircalculator.user_interface.keyboard;

/**
 * Receives the digit, remove and clear presses of a NumberKeyboard.
 */
public interface INumberKeyboard {
    void pressedNumber(char number);

    void pressedRemove();

    void pressedClear();
}
