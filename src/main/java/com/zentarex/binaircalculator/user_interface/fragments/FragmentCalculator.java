/*
 * Runs the calculator screen. onCreateView reads the saved number system (default 2) and a
 * precision preference, builds a Calculator from them, and registers this fragment as the listener
 * of a keyboard and a four-base display built with the same number system. The key, operator,
 * equal and paste handlers change the shared calculator and then call updateTextOnDisplay, which
 * pushes the equation in all four bases to the display. Failures thrown by equal or paste become
 * short toasts, chosen by comparing the exception message text. Every handler uses fields assigned
 * in onCreateView, so none may run before it.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.zentarex.binaircalculator.R;
import com.zentarex.binaircalculator.applications.Calculator;
import com.zentarex.binaircalculator.copy_paste.ICopyPaste;
import com.zentarex.binaircalculator.copy_paste.MyClipboard;
import com.zentarex.binaircalculator.user_interface.ShortToast;
import com.zentarex.binaircalculator.user_interface.display.Display;
import com.zentarex.binaircalculator.user_interface.display.IDisplay;
import com.zentarex.binaircalculator.user_interface.keyboard.INumberKeyboardWithDecimal;
import com.zentarex.binaircalculator.user_interface.keyboard.NumberKeyboardWithDecimal;
import com.zentarex.binaircalculator.utility.MyPreferences;

public class FragmentCalculator extends Fragment implements IDisplay, INumberKeyboardWithDecimal, ICopyPaste {
    /**
     * Sizes the array in initializeButtonsOperator, so it must equal the number of buttons
     * assigned there; with fewer slots an assignment overflows, with more the loop reaches a null
     * entry.
     */
    private static final int NUMBER_OF_OPERATORS = 4;

    private View rootView;
    private Display display;
    private NumberKeyboardWithDecimal numberKeyboardWithDecimal;
    private MyPreferences preferences;
    private Calculator calculator;
    private ShortToast shortToast;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_calculator, container, false);

        preferences = new MyPreferences(getContext());
        shortToast = new ShortToast(getContext());

        String preferenceKey = getString(R.string.pref_calc_precision);
        String defaultValue = getString(R.string.pref_calc_precision_def);

        // Falls back to 2 when nothing is stored; numberSystemChanged writes this same key, so the
        // last chosen base comes back when the view is recreated.
        int selectedNumberSystem = preferences.getIntPreferences("CalculatorSelectedNumberSystem", 2);
        // The precision preference is stored as a string, and Integer.valueOf throws
        // NumberFormatException if it does not hold an integer.
        int precision = Integer.valueOf(preferences.getStringPreferences(preferenceKey, defaultValue));
        calculator = new Calculator(selectedNumberSystem, precision);

        // Keyboard, display and calculator all get the same starting base, so the keys offered
        // match what the calculator is set to accept.
        numberKeyboardWithDecimal = new NumberKeyboardWithDecimal(rootView, selectedNumberSystem);
        numberKeyboardWithDecimal.addListener(this);

        display = new Display(rootView, selectedNumberSystem);
        display.addListener(this);

        // Needs both calculator and display to exist, so it must stay after their creation; it
        // shows the starting equation at once.
        updateTextOnDisplay();
        initializeButtonsOperator();
        initializeButtonEqual();

        return rootView;
    }


    @Override
    public void numberSystemChanged(int newNumberSystem) {
        // Keeps calculator and keyboard on the same base; the display's text is not refreshed in
        // this method.
        calculator.setNumberSystem(newNumberSystem);
        numberKeyboardWithDecimal.setNumberSystem(newNumberSystem);

        preferences.setIntPreferences("CalculatorSelectedNumberSystem", newNumberSystem);
    }


    @Override
    public void pressedDot() {
        calculator.add('.');
        updateTextOnDisplay();
    }


    @Override
    public void pressedNumber(char nr) {
        calculator.add(nr);
        updateTextOnDisplay();
    }


    @Override
    public void pressedRemove() {
        calculator.remove();
        updateTextOnDisplay();
    }


    @Override
    public void pressedClear() {
        calculator.clear();
        updateTextOnDisplay();
    }


    /**
     * Maps each of the four operator buttons to a single operator character passed to
     * calculator.add, in the same way as digits.
     */
    private void initializeButtonsOperator() {
        Button[] buttons = new Button[NUMBER_OF_OPERATORS];

        buttons[0] = rootView.findViewById(R.id.button_calculator_addition);
        buttons[1] = rootView.findViewById(R.id.button_calculator_subtraction);
        buttons[2] = rootView.findViewById(R.id.button_calculator_multiplication);
        buttons[3] = rootView.findViewById(R.id.button_calculator_division);

        for (Button button : buttons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One listener type serves all four buttons, so the clicked view's id picks
                    // the character; for example a tap on the subtraction button appends '-'.
                    switch(view.getId()) {
                        case R.id.button_calculator_addition:
                            calculator.add('+');
                            break;
                        case R.id.button_calculator_subtraction:
                            calculator.add('-');
                            break;
                        case R.id.button_calculator_multiplication:
                            calculator.add('*');
                            break;
                        case R.id.button_calculator_division:
                            calculator.add('/');
                            break;
                    }
                    // Runs after the switch even if no case matched, so the display always
                    // reflects the calculator after a tap.
                    updateTextOnDisplay();
                }
            });
        }
    }


    private void initializeButtonEqual() {
        Button equalButton = rootView.findViewById(R.id.button_calculator_equal);

        equalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On failure equal throws a RuntimeException whose message text selects the
                    // toast below: "Parser failed." gives the syntax error text, "Division by
                    // zero." its own text, and any other message the general error text.
                    calculator.equal();
                } catch(RuntimeException error) {
                    if (error.getMessage().equals("Parser failed.")) {
                        shortToast.setText(getString(R.string.syntax_error));
                        shortToast.show();
                    } else if (error.getMessage().equals("Division by zero.")) {
                        shortToast.setText(getString(R.string.division_by_zero));
                        shortToast.show();
                    } else {
                        shortToast.setText(getString(R.string.error));
                        shortToast.show();
                    }
                }
                // Outside the try, so the display is refreshed after both a successful and a
                // failed evaluation.
                updateTextOnDisplay();
            }
        });
    }


    private void updateTextOnDisplay() {
        // The four strings are passed to updateText in the order binary, octal, decimal,
        // hexadecimal.
        String binaryEquationString = calculator.getBinaryEquation();
        String octalEquationString = calculator.getOctalEquation();
        String decimalEquationString = calculator.getDecimalEquation();
        String hexadecimalEquationString = calculator.getHexadecimalEquation();

        display.updateText(binaryEquationString, octalEquationString, decimalEquationString, hexadecimalEquationString);
    }


    @Override
    public void copy() {
        MyClipboard clipboard = new MyClipboard(getContext());
        // Copies the calculator's raw input rather than any of the four formatted display strings.
        clipboard.setText(calculator.getRawInput());
    }


    @Override
    public void paste() {
        MyClipboard clipboard = new MyClipboard(getContext());
        String number = clipboard.getText();

        // When the clipboard yields null nothing happens and no toast is shown.
        if (number != null) {
            try {
                // Appends the clipboard text to the current equation instead of replacing it; the
                // display is only refreshed when add succeeds.
                calculator.add(number);
                updateTextOnDisplay();
            } catch(RuntimeException error) {
                if (error.getMessage().equals("Invalid input.")) {
                    shortToast.setText(getString(R.string.invalid_input));
                    shortToast.show();
                } else {
                    shortToast.setText(getString(R.string.error));
                    shortToast.show();
                }
            }
        }
    }
}
