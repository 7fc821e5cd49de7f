/*
 * Hosts a two-tab pager. onCreateView inflates the layout, builds a SectionsPagerAdapter on the
 * child fragment manager, attaches it to the ViewPager, and links a TabLayout to that pager so the
 * tab titles come from getPageTitle. The adapter hands out a FragmentText at position 0 and a
 * FragmentAscii at position 1. It caches each one in a field so getFragment can return the live
 * instance. The adapter must exist before the pager is set up, and the pager must exist before the
 * tabs are linked, which fixes the call order in onCreateView.
 */
package com.zentarex.binaircalculator.user_interface.fragments.translator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zentarex.binaircalculator.R;

public class FragmentTranslator extends Fragment {
    private SectionsPagerAdapter sectionsPagerAdapter;

    //UI
    private View rootView;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Instantiate views
        rootView = inflater.inflate(R.layout.fragment_translator, container, false);

        // SectionsPagerAdapter to manage showing each section of the fragment.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), getContext());
        // initializeViewPager attaches the adapter built just above, and initializeTabLayout reads
        // the viewPager field set here, so these two calls cannot swap.
        initializeViewPager();
        initializeTabLayout();

        return rootView;
    }


    private void initializeViewPager() {
        // Set up the ViewPager with the sections adapter.
        viewPager = rootView.findViewById(R.id.container);
        // With a limit of 2 and only 2 pages, both page fragments stay attached while the user
        // switches tabs, so neither page's view is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(SectionsPagerAdapter.NUMBER_OF_TABS);
        viewPager.setAdapter(sectionsPagerAdapter);

    }

    private void initializeTabLayout() {
        TabLayout tabs = rootView.findViewById(R.id.tabs);
        // The tab count and titles are taken from the adapter through the pager, so they always
        // match getCount and getPageTitle.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * This is the value getCount returns and also the offscreen page limit, so raising it
         * means adding a case to getItem, instantiateItem, getPageTitle and getFragment.
         */
        private static final int NUMBER_OF_TABS = 2;

        private static final int TAB_POSITION_TEXT = 0;
        private static final int TAB_POSITION_ASCII = 1;

        /**
         * These cached page fragments stay null until getItem creates them or instantiateItem
         * picks up one the FragmentManager already holds.
         */
        private FragmentText fragmentText;
        private FragmentAscii fragmentAscii;
        private Context context;

        private SectionsPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                // A cached fragment is reused if present. Any position other than 0 or 1 returns
                // null, and getCount keeps the pager from asking for one.
                case TAB_POSITION_TEXT:
                    if(fragmentText == null){
                        fragmentText = new FragmentText();
                    }
                    return fragmentText;

                case TAB_POSITION_ASCII:
                    if(fragmentAscii == null){
                        fragmentAscii = new FragmentAscii();
                    }
                    return fragmentAscii;
                default:
                    return null;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base class may return a fragment the FragmentManager already holds, for example
            // after a configuration change, without calling getItem. The fields are reassigned
            // here so they point at the fragment that is actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case TAB_POSITION_TEXT:
                    fragmentText = (FragmentText) fragment;
                    break;
                case TAB_POSITION_ASCII:
                    fragmentAscii = (FragmentAscii) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_POSITION_TEXT:
                    return context.getString(R.string.text);
                case TAB_POSITION_ASCII:
                    // The FragmentAscii page is titled with the binary string resource.
                    return context.getString(R.string.binary);
            }
            return null;
        }

        /**
         * Returns the live fragment for a position. It returns null if that page has not been
         * instantiated yet or if the position is out of range.
         */
        public Fragment getFragment(int position) {
            switch (position) {
                case TAB_POSITION_ASCII: return fragmentAscii;
                case TAB_POSITION_TEXT: return fragmentText;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return NUMBER_OF_TABS;
        }
    }
}
