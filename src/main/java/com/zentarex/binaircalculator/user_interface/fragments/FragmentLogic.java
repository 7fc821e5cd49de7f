/*
 * Runs a two-input logic gate screen. The user types into one of two inputs with an on-screen
 * number keyboard and picks a gate plus a number system for each input and for the result. The
 * selected input, the gate and every base are kept in MyPreferences, so onCreateView reads them
 * first to build the LogicCalculator and keyboard, and only then wires up the spinners and views.
 * Key presses, clicks, spinner choices and paste all go through the stored selected input, change
 * the calculator, and then call updateTextOnDisplay, which reads the inputs and result back into
 * the text views.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentarex.binaircalculator.R;
import com.zentarex.binaircalculator.applications.LogicCalculator;
import com.zentarex.binaircalculator.copy_paste.ICopyPaste;
import com.zentarex.binaircalculator.copy_paste.MyClipboard;
import com.zentarex.binaircalculator.user_interface.ShortToast;
import com.zentarex.binaircalculator.user_interface.keyboard.INumberKeyboard;
import com.zentarex.binaircalculator.user_interface.keyboard.NumberKeyboard;
import com.zentarex.binaircalculator.utility.MyPreferences;

public class FragmentLogic extends Fragment implements INumberKeyboard, ICopyPaste {
    /**
     * Positions of the number systems in each number-system spinner; getBase and getIndex
     * translate between these positions and the bases 2, 8, 10 and 16.
     */
    public static final int INDEX_BIN = 0;
    public static final int INDEX_OCT = 1;
    public static final int INDEX_DEC = 2;
    public static final int INDEX_HEX = 3;

    /**
     * Positions of the gates in the gate spinner. The position itself is what gets stored under
     * "LogicGate" and passed to setOperation, so reordering these changes which gate a stored
     * value selects.
     */
    public static final int INDEX_AND = 0;
    public static final int INDEX_NAND = 1;
    public static final int INDEX_OR = 2;
    public static final int INDEX_XOR = 3;
    public static final int INDEX_NOR = 4;


    private static final int NR_OF_INPUTS = 2;
    /**
     * Slots that index the view arrays. INDEX_OUTPUT is used only for the third scroll view, since
     * the label and input text view arrays hold just the two inputs.
     */
    public static final int INDEX_INPUT_ONE = 0;
    public static final int INDEX_INPUT_TWO = 1;
    public static final int INDEX_OUTPUT = 2;
    private static final int NR_OF_LOGIC_GATES = 5;
    private static final int NR_OF_NUMBER_SYSTEMS = 4;

    private View rootView;
    private NumberKeyboard numberKeyboard;
    private MyPreferences preferences;
    private ShortToast shortToast;
    private LogicCalculator logicCalculator;
    /**
     * One scroll view per input plus one for the output, hence NR_OF_INPUTS + 1.
     */
    private HorizontalScrollView[] horizontalScrollViews = new HorizontalScrollView[NR_OF_INPUTS + 1];
    private TextView[] textViewsLabel = new TextView[NR_OF_INPUTS];
    private TextView[] textViewsInput = new TextView[NR_OF_INPUTS];
    private TextView textViewOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences must exist before anything else, since every getter below reads from them;
        // the calculator is then built from the stored gate and bases, restoring the last chosen
        // configuration.
        rootView = inflater.inflate(R.layout.fragment_logic, container, false);
        preferences = new MyPreferences(getContext());
        shortToast = new ShortToast(getContext());

        int numberSystemInputOne = getNumberSystemInputOne();
        int numberSystemInputTwo = getNumberSystemInputTwo();
        int numberSystemOutput = getNumberSystemOutput();
        int logicGate = getLogicGate();
        logicCalculator = new LogicCalculator(logicGate, numberSystemInputOne, numberSystemInputTwo, numberSystemOutput);

        // The keyboard starts in the base of whichever input is selected, e.g. base 16 when input
        // two is selected and its stored base is 16.
        numberKeyboard = new NumberKeyboard(rootView, getBaseKeyboard());
        numberKeyboard.addListener(this);

        initializeSpinnerLogicGate();
        initializeSpinnerNumberSystemInputOne();
        initializeSpinnerNumberSystemInputTwo();
        initializeSpinnerNumberSystemOutput();
        initializeTextViewsLabel();
        initializeTextViewsInput();
        initializeTextViewOutput();
        initializeHorizontalScrollViews();

        // These run last because they dereference every entry of the label, input and scroll view
        // arrays filled in just above; calling them earlier would hit null entries.
        highlightSelectedInput(getSelectedInput());
        updateTextOnDisplay();
        return rootView;
    }

    @Override
    public void pressedNumber(char raw) {
        // Keys go to whichever input the stored selection names; a stored value matching neither
        // case drops the key, but the display is still refreshed.
        switch (getSelectedInput()) {
            case INDEX_INPUT_ONE:
                logicCalculator.addInputOne(raw);
                break;

            case INDEX_INPUT_TWO:
                logicCalculator.addInputTwo(raw);
                break;
        }
        updateTextOnDisplay();
    }

    @Override
    public void pressedRemove() {
        // Acts on the selected input only, in the same way as pressedNumber; the other input is
        // left untouched.
        switch (getSelectedInput()) {
            case INDEX_INPUT_ONE:
                logicCalculator.removeInputOne();
                break;

            case INDEX_INPUT_TWO:
                logicCalculator.removeInputTwo();
                break;
        }
        updateTextOnDisplay();
    }

    @Override
    public void pressedClear() {
        switch (getSelectedInput()) {
            case INDEX_INPUT_ONE:
                logicCalculator.clearInputOne();
                break;

            case INDEX_INPUT_TWO:
                logicCalculator.clearInputTwo();
                break;
        }
        updateTextOnDisplay();
    }

    private void initializeHorizontalScrollViews() {
        // Filled in slot order so highlightSelectedInput can use one index for both a label and
        // its scroll view.
        horizontalScrollViews[INDEX_INPUT_ONE] = rootView.findViewById(R.id.horizontalscrollview_logic_display_in_one);
        horizontalScrollViews[INDEX_INPUT_TWO] = rootView.findViewById(R.id.horizontalscrollview_logic_display_in_two);
        horizontalScrollViews[INDEX_OUTPUT] = rootView.findViewById(R.id.horizontalscrollview_logic_display_out);
    }

    private void initializeTextViewOutput() {
        textViewOutput = rootView.findViewById(R.id.textview_logic_display_out_output);
    }

    private void initializeTextViewsInput() {
        textViewsInput[INDEX_INPUT_ONE] = rootView.findViewById(R.id.textview_logic_display_in_one_input);
        textViewsInput[INDEX_INPUT_TWO] = rootView.findViewById(R.id.textview_logic_display_in_two_input);

        // Clicking either input's text view makes that input the selected one.
        for (TextView textView : textViewsInput) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int input;
                    // Both views share the same listener code, so the clicked view's id decides
                    // which input becomes selected; the default case falls back to input one.
                    switch (v.getId()) {
                        case R.id.textview_logic_display_in_one_input:
                            input = INDEX_INPUT_ONE;
                            break;

                        case R.id.textview_logic_display_in_two_input:
                            input = INDEX_INPUT_TWO;
                            break;

                        default:
                            input = INDEX_INPUT_ONE;
                            break;
                    }
                    // The choice is stored before the keyboard is updated because getBaseKeyboard
                    // reads the selection back from preferences; swapping the order would leave
                    // the keyboard in the previous input's base.
                    preferences.setIntPreferences("LogicSelectedInput", input);
                    highlightSelectedInput(input);
                    numberKeyboard.setNumberSystem(getBaseKeyboard());
                }
            });
        }
    }

    private void initializeTextViewsLabel() {
        textViewsLabel[INDEX_INPUT_ONE] = rootView.findViewById(R.id.textview_logic_display_in_one);
        textViewsLabel[INDEX_INPUT_TWO] = rootView.findViewById(R.id.textview_logic_display_in_two);

        // Labels select their input exactly as the input text views do, so tapping either the
        // label or the value works.
        for (TextView textView : textViewsLabel) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int input;
                    switch (v.getId()) {
                        case R.id.textview_logic_display_in_one:
                            input = INDEX_INPUT_ONE;
                            break;

                        case R.id.textview_logic_display_in_two:
                            input = INDEX_INPUT_TWO;
                            break;

                        default:
                            input = INDEX_INPUT_ONE;
                            break;
                    }
                    preferences.setIntPreferences("LogicSelectedInput", input);
                    highlightSelectedInput(input);
                    numberKeyboard.setNumberSystem(getBaseKeyboard());
                }
            });
        }
    }

    private void initializeSpinnerLogicGate() {
        Spinner spinnerLogic = rootView.findViewById(R.id.spinner_logic_gate);
        // Entries are placed by their INDEX_ constants so each spinner position equals the gate
        // index handed to the calculator.
        String[] strings = new String[NR_OF_LOGIC_GATES];
        strings[INDEX_AND] = getString(R.string.and);
        strings[INDEX_NAND] = getString(R.string.nand);
        strings[INDEX_OR] = getString(R.string.or);
        strings[INDEX_XOR] = getString(R.string.xor);
        strings[INDEX_NOR] = getString(R.string.nor);
        
        ArrayAdapter<String> spinnerLogicArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, strings);
        spinnerLogicArrayAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnerLogic.setAdapter(spinnerLogicArrayAdapter);

        // Restores the stored gate position; with nothing stored the spinner starts on AND.
        int selected = preferences.getIntPreferences("LogicGate", INDEX_AND);
        spinnerLogic.setSelection(selected);

        spinnerLogic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Persisting the position here is what lets onCreateView rebuild the calculator
                // with the same gate next time.
                preferences.setIntPreferences("LogicGate", position);
                logicCalculator.setOperation(position);
                updateTextOnDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }

    private void initializeSpinnerNumberSystemInputOne() {
        Spinner spinner = rootView.findViewById(R.id.spinner_logic_number_system_in_one);

        String[] strings = getNumberSystemsArray();
        int selected = getNumberSystemInputOne();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, strings);
        arrayAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

        spinner.setAdapter(arrayAdapter);
        // The preference holds a base, not a position, so getIndex maps it back, e.g. a stored 16
        // selects position INDEX_HEX (3).
        spinner.setSelection(getIndex(selected));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                // getBase turns the position into a base, e.g. position 1 gives 8; the base is
                // what gets stored and passed to the calculator.
                int base = getBase(index);
                preferences.setIntPreferences(" LogicGateNumberSystemInOne", base);

                logicCalculator.setInputOneNumberSystem(base);
                // The keyboard is reset from getBaseKeyboard rather than from this base, so its
                // base ends up as the selected input's, whichever input that is.
                numberKeyboard.setNumberSystem(getBaseKeyboard());
                updateTextOnDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
    }

    private void initializeSpinnerNumberSystemInputTwo() {
        Spinner spinner = rootView.findViewById(R.id.spinner_logic_number_system_in_two);

        String[] strings = getNumberSystemsArray();
        int selected = getNumberSystemInputTwo();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, strings);
        arrayAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

        spinner.setAdapter(arrayAdapter);
        spinner.setSelection(getIndex(selected));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                int base = getBase(index);
                // The key must match the one read in getNumberSystemInputTwo character for
                // character, or the choice would not be restored on the next onCreateView.
                preferences.setIntPreferences(" LogicGateNumberSystemInTwo", base);

                logicCalculator.setInputTwoNumberSystem(base);
                numberKeyboard.setNumberSystem(getBaseKeyboard());
                updateTextOnDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
    }

    private void initializeSpinnerNumberSystemOutput() {
        Spinner spinner = rootView.findViewById(R.id.spinner_logic_number_system_out);

        String[] strings = getNumberSystemsArray();
        int selected = getNumberSystemOutput();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, strings);
        arrayAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

        spinner.setAdapter(arrayAdapter);
        spinner.setSelection(getIndex(selected));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                int base = getBase(index);
                // The output base does not limit which keys can be typed, so unlike the input
                // spinners this one leaves the keyboard alone.
                preferences.setIntPreferences(" LogicGateNumberSystemOut", base);

                logicCalculator.setResultNumberSystem(base);
                updateTextOnDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
    }

    /**
     * Every label and scroll view is reset first, then one slot is marked. index must be
     * INDEX_INPUT_ONE or INDEX_INPUT_TWO because textViewsLabel has only those two entries; the
     * output scroll view is reset here but never marked.
     */
    private void highlightSelectedInput(int index) {
        for (TextView textView : textViewsLabel) {
            textView.setBackgroundResource(R.drawable.background_default);
            textView.setTypeface(null, Typeface.NORMAL);
        }

        for (HorizontalScrollView scrollView : horizontalScrollViews) {
            scrollView.setBackgroundResource(R.drawable.background_default);
        }

        textViewsLabel[index].setBackgroundResource(R.drawable.background_selected);
        // Passing the current typeface keeps its font family and only changes the style to bold
        // italic.
        textViewsLabel[index].setTypeface(textViewsLabel[index].getTypeface(), Typeface.BOLD_ITALIC);
        horizontalScrollViews[index].setBackgroundResource(R.drawable.background_selected);
    }

    /**
     * Inputs and result are read from the calculator each time, so the views never keep their own
     * copy of the values.
     */
    private void updateTextOnDisplay() {
        textViewsInput[INDEX_INPUT_ONE].setText(logicCalculator.getInputOne());
        textViewsInput[INDEX_INPUT_TWO].setText(logicCalculator.getInputTwo());
        textViewOutput.setText(logicCalculator.getResult());

        // Each scroll is posted so it runs after the new text has been laid out; FOCUS_RIGHT then
        // keeps the right-hand end of long numbers, where typed digits appear, in view.
        for (final HorizontalScrollView horizontalScrollView : horizontalScrollViews) {
            horizontalScrollView.post(new Runnable() {
                @Override
                public void run() {
                    horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }
    }

    /**
     * Returns the base of the selected input, e.g. 8 when input two is selected and its spinner is
     * on OCT; an unknown selection gives 0.
     */
    private int getBaseKeyboard() {
        switch (getSelectedInput()) {
            case INDEX_INPUT_ONE:
                return getNumberSystemInputOne();

            case INDEX_INPUT_TWO:
                return getNumberSystemInputTwo();

            default:
                return 0;
        }
    }

    /**
     * The selection lives only in preferences, not in a field, so every caller sees the value last
     * written by a label or input click.
     */
    private int getSelectedInput() {
        return preferences.getIntPreferences("LogicSelectedInput", INDEX_INPUT_ONE);
    }

    private int getLogicGate() {
        return preferences.getIntPreferences("LogicGate", INDEX_AND);
    }

    private int getNumberSystemOutput() {
        // Every base defaults to 2, which getIndex maps to the BIN position.
        return preferences.getIntPreferences(" LogicGateNumberSystemOut", 2);
    }

    private int getNumberSystemInputTwo() {
        return preferences.getIntPreferences(" LogicGateNumberSystemInTwo", 2);
    }

    private int getNumberSystemInputOne() {
        return preferences.getIntPreferences(" LogicGateNumberSystemInOne", 2);
    }

    private String[] getNumberSystemsArray() {
        // Filled in the order of the INDEX_BIN to INDEX_HEX constants, which getBase and getIndex
        // rely on.
        String[] strings = new String[NR_OF_NUMBER_SYSTEMS];
        strings[INDEX_BIN] = getString(R.string.bin);
        strings[INDEX_OCT] = getString(R.string.oct);
        strings[INDEX_DEC] = getString(R.string.dec);
        strings[INDEX_HEX] = getString(R.string.hex);
        return strings;
    }

    @Override
    public void copy() {
        // Copies getRawInputOne or getRawInputTwo rather than what getInputOne or getInputTwo put
        // on the display; the result has no copy path here.
        MyClipboard clipboard = new MyClipboard(getContext());
        if (getSelectedInput() == INDEX_INPUT_ONE) {
            clipboard.setText(logicCalculator.getRawInputOne());
        } else if (getSelectedInput() == INDEX_INPUT_TWO) {
            clipboard.setText(logicCalculator.getRawInputTwo());
        }
    }

    @Override
    public void paste() {
        MyClipboard clipboard = new MyClipboard(getContext());
        // A null clipboard text means nothing to paste, so neither input changes and the display
        // is not refreshed.
        String data = clipboard.getText();
        if (data != null) {
            // Both inputs are saved because the error handler below rebuilds both, even though
            // only the selected one is replaced.
            String previousOne = logicCalculator.getRawInputOne();
            String previousTwo = logicCalculator.getRawInputTwo();
            try {
                if (getSelectedInput() == INDEX_INPUT_ONE) {
                    // Clearing before adding makes a paste replace the selected input instead of
                    // appending to it.
                    logicCalculator.clearInputOne();
                    logicCalculator.addInputOne(data);
                } else if (getSelectedInput() == INDEX_INPUT_TWO) {
                    logicCalculator.clearInputTwo();
                    logicCalculator.addInputTwo(data);
                }
            } catch (RuntimeException e) {
                // A rejected paste puts the earlier input back.
                logicCalculator.clearInputOne();
                logicCalculator.addInputOne(previousOne);
                logicCalculator.clearInputTwo();
                logicCalculator.addInputTwo(previousTwo);
                // Only the message text tells a rejected value apart from other failures: "Invalid
                // input." shows the invalid-input toast, any other message the generic error
                // toast.
                if (e.getMessage().equals("Invalid input.")) {
                    shortToast.setText(getString(R.string.invalid_input));
                    shortToast.show();
                } else {
                    shortToast.setText(getString(R.string.error));
                    shortToast.show();
                }

            }
            // The display is refreshed whether or not the paste succeeded.
            updateTextOnDisplay();
        }
    }

    /**
     * Maps a spinner position to its base, e.g. INDEX_HEX (3) gives 16; positions outside 0 to 3
     * give 0.
     */
    private int getBase(int index) {
        switch(index) {
            case INDEX_BIN:
                return 2;

            case INDEX_OCT:
                return 8;

            case INDEX_DEC:
                return 10;

            case INDEX_HEX:
                return 16;

            default:
                return 0;
        }
    }

    /**
     * Inverse of getBase for the four bases; any other stored base, such as 0, falls back to the
     * BIN position.
     */
    private int getIndex(int base) {
        switch(base) {
            case 2:
                return INDEX_BIN;

            case 8:
                return INDEX_OCT;

            case 10:
                return INDEX_DEC;

            case 16:
                return INDEX_HEX;

            default:
                return INDEX_BIN;
        }
    }
}
