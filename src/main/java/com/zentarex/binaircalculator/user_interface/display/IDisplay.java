package com.zentarex.binaircalculator.user_interface.display;

public interface IDisplay {
    /**
     * @param radix the number system of the tapped row: 2, 8, 10 or 16
     */
    void numberSystemChanged(int radix);
}
