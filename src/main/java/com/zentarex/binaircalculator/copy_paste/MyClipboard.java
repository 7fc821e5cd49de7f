/*
 * Wraps the system clipboard service, writing and reading plain text through its primary clip.
 */
package com.zentarex.binaircalculator.copy_paste;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain text on the system clipboard.
 */
public class MyClipboard {
    private ClipboardManager clipboardManager;

    public MyClipboard(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setText(String text) {
        // Replaces the whole primary clip with one plain-text item labelled text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Returns null when the clipboard holds no text.
     */
    public String getText() {
        ClipData clip = clipboardManager.getPrimaryClip();
        // Only the first item is read; a clip whose first item has no text, such as a URI, also
        // gives null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
