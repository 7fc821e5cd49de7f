/*
 * Stores a start counter and a done flag in the default preferences; opened raises the counter,
 * and rate shows the reminder dialog when it is due. Rate now sets the flag for good and opens the
 * store listing, while Rate later sets the counter back to zero.
 */
package com.zentarex.binaircalculator.utility.rating;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zentarex.binaircalculator.R;
import com.zentarex.binaircalculator.utility.MyPreferences;
import com.zentarex.binaircalculator.utility.PlayStore;

/**
 * Counts app starts and, once enough are counted, asks the user to rate the app until they do.
 */
public class Rating {
    private static final int STARTS_BEFORE_REMINDER = 5;

    public void opened(Activity activity) {
        MyPreferences preferences = new MyPreferences(activity);
        preferences.setIntPreferences("RatingStarts", preferences.getIntPreferences("RatingStarts", 0) + 1);
    }

    public void rate(final Activity activity) {
        final MyPreferences preferences = new MyPreferences(activity);
        // The dialog shows once opened has run five times; after Rate later it shows again only
        // once opened has run five more times.
        if (preferences.getBoolPreferences("RatingDone", false)
                || preferences.getIntPreferences("RatingStarts", 0) < STARTS_BEFORE_REMINDER) {
            return;
        }

        // Closing the dialog without a button changes nothing, so the next rate call shows it
        // again.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.setBoolPreferences("RatingDone", true);
                        new PlayStore(activity).open();
                    }
                })
                .setNegativeButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Waits for as many starts again.
                        preferences.setIntPreferences("RatingStarts", 0);
                    }
                })
                .show();
    }
}
