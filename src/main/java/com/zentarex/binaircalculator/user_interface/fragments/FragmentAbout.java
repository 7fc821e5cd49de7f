/*
 * Inflates the About layout and fills the version line from the installed package's version name.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentarex.binaircalculator.R;

/**
 * The app's name, version and what it does.
 */
public class FragmentAbout extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        TextView textViewVersion = rootView.findViewById(R.id.textview_about_version);
        try {
            // Reads the version name of this app's own package, with no extra flags, and passes it
            // into the version string resource.
            String versionName = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
            textViewVersion.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails the version line is hidden instead of showing an empty
            // value.
            textViewVersion.setVisibility(View.GONE);
        }
        return rootView;
    }
}
