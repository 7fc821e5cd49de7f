/*
 * Opens the store listing for this app's package through a view intent.
 */
package com.zentarex.binaircalculator.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store.
 */
public class PlayStore {
    private Context context;

    public PlayStore(Context context) {
        this.context = context;
    }

    public void open() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed to start an activity from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
