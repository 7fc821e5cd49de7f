/*
 * Hosts the app's single screen: a toolbar, a navigation drawer and a content frame that holds one
 * page fragment at a time. onCreate reads preferences, sets up banner and interstitial ads
 * (requesting none when the "AdFree" flag is set), registers for purchase callbacks and restores
 * the last chosen tool. Drawer picks flow through onNavigationItemSelected into setFragment, which
 * swaps the fragment, stores the choice, sets the title, points the copy/paste listener at the new
 * page and invalidates the options menu. onCreateOptionsMenu then rebuilds the menu from the
 * stored "SelectedFragment". Purchase callbacks set the ad-free flag and hide the banner and the
 * drawer's ad-free entry.
 */
package com.zentarex.binaircalculator;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.zentarex.binaircalculator.copy_paste.ICopyPaste;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentAbout;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentCalculator;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentColor;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentConverter;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentLogic;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentSettings;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentTwosComplement;
import com.zentarex.binaircalculator.user_interface.fragments.translator.FragmentTranslator;
import com.zentarex.binaircalculator.utility.GooglePlayPurchase;
import com.zentarex.binaircalculator.utility.IGooglePlayPurchase;
import com.zentarex.binaircalculator.utility.MyPreferences;
import com.zentarex.binaircalculator.utility.PlayStore;
import com.zentarex.binaircalculator.utility.Share;
import com.zentarex.binaircalculator.utility.rating.Rating;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, IGooglePlayPurchase {

    /**
     * Preference store shared by every method here; the keys "SelectedTool", "SelectedFragment"
     * and "AdFree" carry state between onCreate, setFragment, onCreateOptionsMenu and the purchase
     * callbacks.
     */
    private MyPreferences mySharedPref;

    // Ad
    private AdView adView;
    /**
     * Always created, but in ad-free mode no ad is ever requested for it, so it never reaches the
     * loaded state that onNavigationItemSelected checks.
     */
    private InterstitialAd mInterstitialAd;

    // Rating
    private Rating rating;

    // Fragment
    private FragmentManager fragmentManager;

    // Navigation view
    private NavigationView navigationView;

    // Toolbar
    private ActionBar actionBar;
    private Toolbar toolbar;

    // Google in app billing
    private GooglePlayPurchase googlePlayPurchase;

    // Copy paste listener
    private ICopyPaste listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Preferences
        mySharedPref = new MyPreferences(getApplicationContext());

        // Initialize ads
        MobileAds.initialize(this, getString(R.string.app_id));

        // Both ad setups call isAdFree, so they must run after mySharedPref is created above.
        initializeAdView();
        initializeInterstitialAd();

        // Created before setFragment runs, because the nav_ad_free branch calls openGooglePlay on
        // it; registering this activity routes boughtProduct and productAlreadyOwned here.
        googlePlayPurchase = new GooglePlayPurchase(this, getString(R.string.product_id));
        googlePlayPurchase.addListener(this);

        // The toolbar must be set before the drawer is initialized, because the drawer toggle is
        // built with it.
        initializeToolbar();
        initializeDrawerLayout();
        initializeNavigationView();

        // Must be assigned before setFragment, which uses it for every page transaction.
        fragmentManager = getSupportFragmentManager();

        // "SelectedTool" is written only for tool pages, so after leaving the app from Settings or
        // About the next launch still opens the last tool; with nothing stored the calculator is
        // shown.
        int selectedTool = mySharedPref.getIntPreferences("SelectedTool",R.id.nav_calculator);
        setFragment(selectedTool);

        // Remind to rate
        rating = new Rating();
        rating.opened(this);
        rating.rate(this);
    }

    private void initializeToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
    }

    private void initializeDrawerLayout() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; adding it as a listener
        // lets the icon follow drawer slides, and syncState sets the icon to match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    private void initializeNavigationView() {
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Hides the purchase entry for users who already own the product; boughtProduct does the
        // same when the purchase happens while running.
        if(isAdFree())  {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_ad_free);
            item.setVisible(false);
        }
    }

    private void initializeInterstitialAd() {
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        if(!isAdFree()) {
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            // Reloading after each close keeps an interstitial ready for the next tool selection.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });

            // First load; until it completes, isLoaded is false and navigation shows no ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void initializeAdView() {
        adView = findViewById(R.id.adView);
        if(isAdFree()) {
            // GONE removes the banner from layout, so the content takes its space.
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer instead of leaving the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            // Page swaps are never added to the back stack, so back leaves the app; finishAffinity
            // also finishes any activities below this one in the same task.
            finishAffinity();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Ads appear only for tool entries with an ad already loaded; for example, choosing
        // Settings, Rate or Share never shows one. The ad is shown before the page swap.
        if(mInterstitialAd.isLoaded() && isToolFragment(id)) {
            if(!isAdFree()) {
                mInterstitialAd.show();
            }
        }

        setFragment(id);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads the page from preferences, not from a field; setFragment stores it before calling
        // invalidateOptionsMenu, so the rebuilt menu matches the newly chosen page.
        int currentFragment = mySharedPref.getIntPreferences("SelectedFragment",R.id.nav_calculator);
        boolean actionBarVisibility = false;

        // Only these four pages keep the overflow item visible; translator, color, settings and
        // about hide it.
        if(currentFragment == R.id.nav_calculator
                || currentFragment == R.id.nav_converter
                || currentFragment == R.id.nav_logic
                || currentFragment == R.id.nav_twos_complement) {
            actionBarVisibility = true;
        }

        getMenuInflater().inflate(R.menu.menu_main, menu);

        /** Change tint color of icon of Copy **/
        if(menu.findItem(R.id.menu_copy).getIcon() != null) {
            MenuItem itemCopy = menu.findItem(R.id.menu_copy);
            Drawable drawableCopy = itemCopy.getIcon();
            // If we don't mutate the drawable, then all instances of that drawable will be mutated
            drawableCopy.mutate();
            // SRC_ATOP keeps the icon's shape and transparency while painting its opaque pixels
            // black.
            drawableCopy.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }

        /** Change tint color of icon of Paste **/
        if(menu.findItem(R.id.menu_paste).getIcon() != null) {
            MenuItem itemPaste = menu.findItem(R.id.menu_paste);
            Drawable drawablePaste = itemPaste.getIcon();
            // If we don't mutate the drawable, then all instances of that drawable will be mutated
            drawablePaste.mutate();
            drawablePaste.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }

        /** Change tint color of icon of more options **/
        MenuItem menuMore = menu.findItem(R.id.menu_more);
        Drawable drawableMore = menuMore.getIcon();
        if(drawableMore != null) {
            // If we don't mutate the drawable, then all instances of that drawable will be mutated
            drawableMore.mutate();
            // The overflow icon is tinted white rather than black.
            drawableMore.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        if(!actionBarVisibility) {
            menuMore.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Copy and paste are passed to the current page's listener; when the page has none (null),
        // the tap is still consumed and does nothing.
        switch(id) {
            case R.id.menu_copy:
                if(listener != null) {
                    listener.copy();
                }
                return true;
            case R.id.menu_paste:
                if(listener != null) {
                    listener.paste();
                }
                return true;
        }
        // Other items, such as the overflow entry itself, are left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragment selector
     * @param itemId = the id of the selected fragment
     */
    private void setFragment(int itemId) {
        // Page branches replace the content frame's fragment; the cast to ICopyPaste in the
        // converter, calculator, logic and two's complement branches requires those fragments to
        // support copy and paste, while the other pages clear the listener.
        Fragment fragment;
        if (itemId == R.id.nav_converter) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.converter));
            }

            // Both keys are stored before the transaction so the following invalidateOptionsMenu
            // sees the new page.
            mySharedPref.setIntPreferences("SelectedTool", itemId);
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentConverter();
            // commit is asynchronous, so the fragment attaches later, while listener already
            // points to it on return.
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = (ICopyPaste) fragment;
        } else if (itemId == R.id.nav_calculator) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.calculator));
            }

            mySharedPref.setIntPreferences("SelectedTool", itemId);
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentCalculator();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = (ICopyPaste) fragment;
        } else if(itemId == R.id.nav_translator) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.translator));
            }

            mySharedPref.setIntPreferences("SelectedTool", itemId);
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentTranslator();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = null;
        } else if(itemId == R.id.nav_logic) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.logic_gate));
            }

            mySharedPref.setIntPreferences("SelectedTool", itemId);
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentLogic();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = (ICopyPaste) fragment;
        } else if(itemId == R.id.nav_twos_complement) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.twos_complement));
            }

            mySharedPref.setIntPreferences("SelectedTool", itemId);
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentTwosComplement();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = (ICopyPaste) fragment;
        } else if(itemId == R.id.nav_color) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.color));
            }

            mySharedPref.setIntPreferences("SelectedTool", itemId);
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentColor();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = null;
        } else if(itemId == R.id.nav_ad_free) {
            // Ad-free, rate and share only launch an action; they leave the shown page, title,
            // listener and stored keys unchanged.
            googlePlayPurchase.openGooglePlay();
        } else if(itemId == R.id.nav_settings) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.settings));
            }

            // Settings and About store only "SelectedFragment", so they are never restored at
            // launch.
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentSettings();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = null;
        } else if(itemId == R.id.nav_rate) {
            PlayStore playStore = new PlayStore(getApplicationContext());
            playStore.open();
        } else if(itemId == R.id.nav_share) {
            Share share = new Share(this);
            share.start();
        } else if(itemId == R.id.nav_about) {
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.info));
            }

            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentAbout();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = null;
        } else {
            // Any unmatched id falls back to the calculator, yet the id itself is stored as
            // "SelectedTool", so the next launch lands here again and shows the calculator.
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.calculator));
            }
            mySharedPref.setIntPreferences("SelectedTool", itemId);
            mySharedPref.setIntPreferences("SelectedFragment", itemId);
            fragment = new FragmentCalculator();
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
            listener = (ICopyPaste) fragment;
        }

        // Forces onCreateOptionsMenu to run again, so the overflow item's visibility follows the
        // stored page; actions like Rate rebuild it unchanged.
        invalidateOptionsMenu();
    }

    private boolean isAdFree() {
        // Defaults to false, so ads are shown until a purchase callback stores true.
        return mySharedPref.getBoolPreferences("AdFree", false);
    }

    private boolean isToolFragment(int selectedId) {
        // Tool pages are the only drawer entries that can trigger an interstitial; settings, about
        // and the action entries are excluded.
        return (selectedId == R.id.nav_converter
                || selectedId == R.id.nav_calculator
                || selectedId == R.id.nav_translator
                || selectedId == R.id.nav_logic
                || selectedId == R.id.nav_twos_complement
                || selectedId == R.id.nav_color);
    }

    @Override
    public void boughtProduct() {
        // Persisting the flag first means the next launch skips the banner request and hides the
        // entry; the interstitial stays loaded, but onNavigationItemSelected checks the flag
        // before showing it.
        mySharedPref.setBoolPreferences("AdFree", true);
        adView.setVisibility(View.GONE);
        navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
    }

    @Override
    public void productAlreadyOwned() {
        // Same steps as boughtProduct, so an owned product found by the purchase helper switches
        // the app to ad-free exactly as a new purchase does.
        mySharedPref.setBoolPreferences("AdFree", true);
        adView.setVisibility(View.GONE);
        navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
    }
}
