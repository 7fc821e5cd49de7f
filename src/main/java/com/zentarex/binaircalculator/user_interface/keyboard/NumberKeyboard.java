/*
 * Wires up on-screen digit keypads for base 2, 8, 10 and 16 and forwards their presses to
 * registered INumberKeyboard listeners. The constructor looks up every digit, remove and clear
 * button in the given root view and attaches click handlers. It then collects the four keypad
 * containers and shows only the one for the requested base. Each press reaches every listener, in
 * the order they were added, as a digit character or as a remove or clear event. Subclasses swap
 * in other keypad containers by overriding initializeViewKeyboards, and they add extra buttons
 * after this constructor returns.
 */
package com.zentarex.binaircalculator.user_interface.keyboard;

import android.view.View;
import android.widget.Button;

import com.zentarex.binaircalculator.R;

import java.util.ArrayList;

public class NumberKeyboard {
    /**
     * Each button count equals the radix of its keypad, with one button per digit value.
     */
    private static final int NUMBER_OF_BUTTONS_BINARY_KEYBOARD = 2;
    private static final int NUMBER_OF_BUTTONS_OCTAL_KEYBOARD = 8;
    private static final int NUMBER_OF_BUTTONS_DECIMAL_KEYBOARD = 10;
    private static final int NUMBER_OF_BUTTONS_HEX_KEYBOARD = 16;

    /**
     * This is the size of keyboards, whose slots 0 to 3 are addressed by the INDEX_ constants.
     */
    public static final int NR_OF_NUMBER_SYSTEMS = 4;

    protected static final int INDEX_BINARY = 0, INDEX_OCTAL = 1, INDEX_DECIMAL = 2, INDEX_HEX = 3;
    /**
     * Holds one keypad container per base. initializeViewKeyboards fills it and setNumberSystem
     * toggles it.
     */
    protected View[] keyboards = new View[NR_OF_NUMBER_SYSTEMS];


    protected View rootView;
    /**
     * The list does not check for duplicates, so a listener added twice receives each event twice.
     */
    private ArrayList<INumberKeyboard> listeners = new ArrayList<>();

    /**
     * numberSys is the radix itself (2, 8, 10 or 16), not an INDEX_ value.
     */
    public NumberKeyboard(View rootView, int numberSys){
        this.rootView = rootView;

        initializeButtonsInputBinary();
        initializeButtonsInputOctal();
        initializeButtonsInputDecimal();
        initializeButtonsInputHex();
        initializeButtonRemove();
        initializeButtonClear();
        // initializeViewKeyboards is overridable and runs here inside the base constructor. A
        // subclass override therefore runs before that subclass's own fields are initialised and
        // may rely only on rootView and keyboards. It must run before setNumberSystem, which reads
        // every slot.
        initializeViewKeyboards();
        setNumberSystem(numberSys);
    }

    /**
     * Hides every keypad, then shows the one matching the radix. For example, setNumberSystem(8)
     * sets all four to GONE and then sets keyboards[1] to VISIBLE. Any other value, such as 3,
     * falls to the empty default and leaves all four hidden. Every slot must be non-null because
     * the loop calls setVisibility on each one.
     */
    public void setNumberSystem(int numberSys){
        for (View view: keyboards) {
            view.setVisibility(View.GONE);
        }

        switch (numberSys) {
            case 2:
                keyboards[INDEX_BINARY].setVisibility(View.VISIBLE);
                break;
            case 8:
                keyboards[INDEX_OCTAL].setVisibility(View.VISIBLE);
                break;
            case 10:
                keyboards[INDEX_DECIMAL].setVisibility(View.VISIBLE);
                break;
            case 16:
                keyboards[INDEX_HEX].setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * Listeners are only ever appended and nothing removes them, so a registered listener receives
     * presses for as long as this keyboard exists.
     */
    public void addListener(INumberKeyboard listener) {
        this.listeners.add(listener);
    }

    /**
     * Fills all four slots. An override must also fill all four so that the loop in
     * setNumberSystem meets no null.
     */
    protected void initializeViewKeyboards(){
        keyboards[INDEX_BINARY] = rootView.findViewById(R.id.keyboard_binary);
        keyboards[INDEX_OCTAL] = rootView.findViewById(R.id.keyboard_octal);
        keyboards[INDEX_DECIMAL] = rootView.findViewById(R.id.keyboard_decimal);
        keyboards[INDEX_HEX] = rootView.findViewById(R.id.keyboard_hexadecimal);
    }

    /**
     * The binary keypad has only the digits 1 and 0.
     */
    private void initializeButtonsInputBinary() {
        Button[] buttons = new Button[NUMBER_OF_BUTTONS_BINARY_KEYBOARD];
        buttons[0] = rootView.findViewById(R.id.button_keyboard_binary_1);
        buttons[1] = rootView.findViewById(R.id.button_keyboard_binary_0);

        // Every handler picks its digit from the clicked view's id, so the order of buttons in the
        // array does not matter; here slot 0 holds the 1 button.
        for (Button b : buttons) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.button_keyboard_binary_0:
                            pressedNumber('0');
                            break;
                        case R.id.button_keyboard_binary_1:
                            pressedNumber('1');
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The decimal keypad has buttons 0 to 9, each sending its own digit character.
     */
    private void initializeButtonsInputDecimal() {
        Button[] buttons = new Button[NUMBER_OF_BUTTONS_DECIMAL_KEYBOARD];
        buttons[0] = rootView.findViewById(R.id.button_keyboard_decimal_0);
        buttons[1] = rootView.findViewById(R.id.button_keyboard_decimal_1);
        buttons[2] = rootView.findViewById(R.id.button_keyboard_decimal_2);
        buttons[3] = rootView.findViewById(R.id.button_keyboard_decimal_3);
        buttons[4] = rootView.findViewById(R.id.button_keyboard_decimal_4);
        buttons[5] = rootView.findViewById(R.id.button_keyboard_decimal_5);
        buttons[6] = rootView.findViewById(R.id.button_keyboard_decimal_6);
        buttons[7] = rootView.findViewById(R.id.button_keyboard_decimal_7);
        buttons[8] = rootView.findViewById(R.id.button_keyboard_decimal_8);
        buttons[9] = rootView.findViewById(R.id.button_keyboard_decimal_9);

        for (Button b : buttons) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.button_keyboard_decimal_0:
                            pressedNumber('0');
                            break;
                        case R.id.button_keyboard_decimal_1:
                            pressedNumber('1');
                            break;
                        case R.id.button_keyboard_decimal_2:
                            pressedNumber('2');
                            break;
                        case R.id.button_keyboard_decimal_3:
                            pressedNumber('3');
                            break;
                        case R.id.button_keyboard_decimal_4:
                            pressedNumber('4');
                            break;
                        case R.id.button_keyboard_decimal_5:
                            pressedNumber('5');
                            break;
                        case R.id.button_keyboard_decimal_6:
                            pressedNumber('6');
                            break;
                        case R.id.button_keyboard_decimal_7:
                            pressedNumber('7');
                            break;
                        case R.id.button_keyboard_decimal_8:
                            pressedNumber('8');
                            break;
                        case R.id.button_keyboard_decimal_9:
                            pressedNumber('9');
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The octal keypad has buttons 0 to 7 only, so input from this keypad can contain nothing but
     * those eight digits.
     */
    private void initializeButtonsInputOctal() {
        Button[] buttons = new Button[NUMBER_OF_BUTTONS_OCTAL_KEYBOARD];

        buttons[0] = rootView.findViewById(R.id.button_keyboard_octal_0);
        buttons[1] = rootView.findViewById(R.id.button_keyboard_octal_1);
        buttons[2] = rootView.findViewById(R.id.button_keyboard_octal_2);
        buttons[3] = rootView.findViewById(R.id.button_keyboard_octal_3);
        buttons[4] = rootView.findViewById(R.id.button_keyboard_octal_4);
        buttons[5] = rootView.findViewById(R.id.button_keyboard_octal_5);
        buttons[6] = rootView.findViewById(R.id.button_keyboard_octal_6);
        buttons[7] = rootView.findViewById(R.id.button_keyboard_octal_7);

        for (Button b : buttons) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.button_keyboard_octal_0:
                            pressedNumber('0');
                            break;
                        case R.id.button_keyboard_octal_1:
                            pressedNumber('1');
                            break;
                        case R.id.button_keyboard_octal_2:
                            pressedNumber('2');
                            break;
                        case R.id.button_keyboard_octal_3:
                            pressedNumber('3');
                            break;
                        case R.id.button_keyboard_octal_4:
                            pressedNumber('4');
                            break;
                        case R.id.button_keyboard_octal_5:
                            pressedNumber('5');
                            break;
                        case R.id.button_keyboard_octal_6:
                            pressedNumber('6');
                            break;
                        case R.id.button_keyboard_octal_7:
                            pressedNumber('7');
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The hex keypad holds the digits 0 to 9 in slots 0 to 9 and the letters A to F in slots 10 to
     * 15.
     */
    private void initializeButtonsInputHex() {
        Button[] buttons = new Button[NUMBER_OF_BUTTONS_HEX_KEYBOARD];

        buttons[0] = rootView.findViewById(R.id.button_keyboard_hex_0);
        buttons[1] = rootView.findViewById(R.id.button_keyboard_hex_1);
        buttons[2] = rootView.findViewById(R.id.button_keyboard_hex_2);
        buttons[3] = rootView.findViewById(R.id.button_keyboard_hex_3);
        buttons[4] = rootView.findViewById(R.id.button_keyboard_hex_4);
        buttons[5] = rootView.findViewById(R.id.button_keyboard_hex_5);
        buttons[6] = rootView.findViewById(R.id.button_keyboard_hex_6);
        buttons[7] = rootView.findViewById(R.id.button_keyboard_hex_7);
        buttons[8] = rootView.findViewById(R.id.button_keyboard_hex_8);
        buttons[9] = rootView.findViewById(R.id.button_keyboard_hex_9);
        buttons[10] = rootView.findViewById(R.id.button_keyboard_hex_A);
        buttons[11] = rootView.findViewById(R.id.button_keyboard_hex_B);
        buttons[12] = rootView.findViewById(R.id.button_keyboard_hex_C);
        buttons[13] = rootView.findViewById(R.id.button_keyboard_hex_D);
        buttons[14] = rootView.findViewById(R.id.button_keyboard_hex_E);
        buttons[15] = rootView.findViewById(R.id.button_keyboard_hex_F);

        for (Button b : buttons) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.button_keyboard_hex_0:
                            pressedNumber('0');
                            break;
                        case R.id.button_keyboard_hex_1:
                            pressedNumber('1');
                            break;
                        case R.id.button_keyboard_hex_2:
                            pressedNumber('2');
                            break;
                        case R.id.button_keyboard_hex_3:
                            pressedNumber('3');
                            break;
                        case R.id.button_keyboard_hex_4:
                            pressedNumber('4');
                            break;
                        case R.id.button_keyboard_hex_5:
                            pressedNumber('5');
                            break;
                        case R.id.button_keyboard_hex_6:
                            pressedNumber('6');
                            break;
                        case R.id.button_keyboard_hex_7:
                            pressedNumber('7');
                            break;
                        case R.id.button_keyboard_hex_8:
                            pressedNumber('8');
                            break;
                        case R.id.button_keyboard_hex_9:
                            pressedNumber('9');
                            break;
                        case R.id.button_keyboard_hex_A:
                            // Hex letters are sent as upper-case chars, so listeners receive 'A'
                            // to 'F' and never lower-case letters.
                            pressedNumber('A');
                            break;
                        case R.id.button_keyboard_hex_B:
                            pressedNumber('B');
                            break;
                        case R.id.button_keyboard_hex_C:
                            pressedNumber('C');
                            break;
                        case R.id.button_keyboard_hex_D:
                            pressedNumber('D');
                            break;
                        case R.id.button_keyboard_hex_E:
                            pressedNumber('E');
                            break;
                        case R.id.button_keyboard_hex_F:
                            pressedNumber('F');
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }


    /**
     * A single clear button is looked up for all bases, unlike the digit buttons, which are
     * separate for each keypad.
     */
    private void initializeButtonClear() {
        Button b = rootView.findViewById(R.id.button_keyboard_c);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressedClear();
            }
        });

    }

    /**
     * A single remove button is looked up for all bases and forwards a remove event.
     */
    private void initializeButtonRemove() {
        Button b = rootView.findViewById(R.id.button_keyboard_remove);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressedRemove();
            }
        });
    }

    /**
     * Sends the digit to every listener in registration order. With no listeners, the press has no
     * effect.
     */
    private void pressedNumber(char number) {
        for (INumberKeyboard listener : listeners) {
            listener.pressedNumber(number);
        }
    }

    /**
     * Remove is forwarded with no argument, so each listener decides what to delete.
     */
    private void pressedRemove() {
        for (INumberKeyboard listener : listeners) {
            listener.pressedRemove();
        }
    }

    /**
     * Clear reaches all listeners in order, in the same way as remove.
     */
    private void pressedClear() {
        for (INumberKeyboard listener : listeners) {
            listener.pressedClear();
        }
    }
}
