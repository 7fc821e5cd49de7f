package com.zentarex.binaircalculator.copy_paste;

/**
 * A screen that takes the toolbar's copy and paste items.
 */
public interface ICopyPaste {
    void copy();

    void paste();
}
