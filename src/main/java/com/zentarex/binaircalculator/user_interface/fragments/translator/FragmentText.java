/*
 * Inflates the Text tab, then attaches a watcher to the edit field that rewrites the result text
 * view after each change. The translator and both views are set up in onCreateView and used by the
 * watcher afterwards.
 */
package com.zentarex.binaircalculator.user_interface.fragments.translator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentarex.binaircalculator.R;
import com.zentarex.binaircalculator.applications.translations.BinaryTranslator;

/**
 * The Text tab: the whole text of the field is shown in binary on every change.
 */
public class FragmentText extends Fragment {
    private View rootView;
    private TextView textView;

    private BinaryTranslator binaryTranslator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_text, container, false);
        binaryTranslator = new BinaryTranslator();

        // The text view is looked up first, since the watcher writes into it.
        initializeTextView();
        initializeEditText();

        return rootView;
    }


    private void initializeTextView() {
        textView = rootView.findViewById(R.id.textview_translator_text);
    }

    private void initializeEditText() {
        EditText editTextText = rootView.findViewById(R.id.edittext_translator_text);
        editTextText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is translated again, not just the changed part; Hi gives
                // 01001000 01101001, and a character above 255 gives a group longer than eight
                // bits.
                textView.setText(binaryTranslator.getBinary(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
