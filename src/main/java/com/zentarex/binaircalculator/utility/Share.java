/*
 * Builds a plain-text share intent whose text embeds the app's store link and shows it in the
 * system chooser.
 */
package com.zentarex.binaircalculator.utility;

import android.app.Activity;
import android.content.Intent;

import com.zentarex.binaircalculator.R;

/**
 * Opens the share sheet with a short text and the app's store link.
 */
public class Share {
    private Activity activity;

    public Share(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share_text resource takes the link as its format argument.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, link));
        // The chooser shows the share string as its title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
