package com.zentarex.binaircalculator.user_interface;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast whose text is set before it is shown.
 */
public class ShortToast {
    private Context context;
    private String text;

    public ShortToast(Context context) {
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void show() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
