/*
 * Gives the UI tests a base that starts the main activity and acts on it as a user would: choosing
 * drawer items, pressing keys by their label, tapping views and pasting from the clipboard. Most
 * helpers run the main looper afterwards, so fragment transactions and posted work finish before a
 * test reads text(), shown() or screen(). Subclasses call start() first, because every helper
 * reads the activity it sets; calling start() again builds a fresh activity, which lets a test
 * check what the app kept.
 */
package com.zentarex.binaircalculator;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity as a user would and drives it through the drawer, the keys and the views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by each start(); the helpers act on the latest activity only.
     */
    protected MainActivity activity;

    protected MainActivity start() {
        // setup() takes the activity through create, start, resume and becoming visible before
        // idle() flushes the work it posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected void open(int navigationId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Runs the drawer's selection handling for that item without opening the drawer.
        navigationView.getMenu().performIdentifierAction(navigationId, 0);
        idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Presses the shown button labelled with each character in turn. */
    protected void press(String keys) {
        for (char key : keys.toCharArray()) {
            // The search starts at the content frame, so toolbar and drawer buttons never match; a
            // label with no shown button gives null and the click then throws.
            find(activity.findViewById(R.id.content_frame), String.valueOf(key)).performClick();
            idle();
        }
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Puts text on the clipboard and pastes it through the toolbar. */
    protected void paste(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View view, String label) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
