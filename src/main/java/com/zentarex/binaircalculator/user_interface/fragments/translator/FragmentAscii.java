/*
 * Shows a live translation of whatever is typed into an edit field. The layout is inflated and a
 * BinaryTranslator is created, then a text watcher passes the full text to getText on every change
 * and shows the returned string in a text view. The watcher reads the textView field, so the text
 * view must be looked up before the user can edit.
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

public class FragmentAscii extends Fragment {
    private View rootView;
    private TextView textView;

    private BinaryTranslator binaryTranslator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Instantiate views
        rootView = inflater.inflate(R.layout.fragment_ascii, container, false);

        // One translator is created per view creation and reused for every keystroke.
        binaryTranslator = new BinaryTranslator();

        initializeTextView();
        initializeEditText();

        return rootView;
    }


    private void initializeTextView() {
        textView = rootView.findViewById(R.id.textview_translator_binary);
    }

    private void initializeEditText() {
        EditText editTextBinary = rootView.findViewById(R.id.edittext_translator_binary);
        editTextBinary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is translated again on each change, not only the inserted
                // part, so deletions and pastes refresh the output the same way as typing does.
                String result = binaryTranslator.getText(s.toString());
                textView.setText(result);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
