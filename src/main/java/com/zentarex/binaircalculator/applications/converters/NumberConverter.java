package com.zentarex.binaircalculator.applications.converters;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Holds one number typed in the selected number system and writes its value in binary, octal,
 * decimal and hexadecimal. The static parse and format helpers are shared with Calculator.
 */
public class NumberConverter {
    private static final String DIGITS = "0123456789ABCDEF";

    private int numberSystem;
    private final int precision;
    private String input = "";

    public NumberConverter(int numberSystem, int precision) {
        this.numberSystem = numberSystem;
        this.precision = precision;
    }

    /**
     * A character that would not leave a valid number, such as a second point, is ignored.
     */
    public void add(char c) {
        String number = input + Character.toUpperCase(c);
        if (isNumber(number, numberSystem)) {
            input = number;
        }
    }

    public void add(String number) {
        String next = input + number.toUpperCase();
        if (!isNumber(next, numberSystem)) {
            throw new RuntimeException("Invalid input.");
        }
        input = next;
    }

    public void remove() {
        if (!input.isEmpty()) {
            input = input.substring(0, input.length() - 1);
        }
    }

    public void clear() {
        input = "";
    }

    public void setNumberSystem(int radix) {
        input = represent(radix);
        numberSystem = radix;
    }

    public String getBinaryRepresentation() {
        return represent(2);
    }

    public String getOctalRepresentation() {
        return represent(8);
    }

    public String getDecimalRepresentation() {
        return represent(10);
    }

    public String getHexadecimalRepresentation() {
        return represent(16);
    }

    public String getRawInput() {
        return input;
    }

    /**
     * Reads a number in radix (optional leading '-', at most one point, empty parts count as 0)
     * into its exact value. Throws NumberFormatException for anything else.
     */
    public static BigDecimal parse(String number, int radix) {
        boolean negative = number.startsWith("-");
        String digits = negative ? number.substring(1) : number;
        if (!isNumber(digits, radix)) {
            throw new NumberFormatException("Invalid number: " + number);
        }
        int point = digits.indexOf('.');
        int fractionLength = point < 0 ? 0 : digits.length() - point - 1;
        String whole = digits.replace(".", "");
        BigDecimal value = whole.isEmpty() ? BigDecimal.ZERO : new BigDecimal(new BigInteger(whole, radix))
                .divide(BigDecimal.valueOf(radix).pow(fractionLength));
        return negative ? value.negate() : value;
    }

    /**
     * Writes value in radix. Fraction digits stop once exact or are cut after precision digits.
     */
    public static String format(BigDecimal value, int radix, int precision) {
        BigDecimal fraction = value.abs();
        BigInteger integerPart = fraction.toBigInteger();
        StringBuilder result = new StringBuilder(value.signum() < 0 ? "-" : "")
                .append(integerPart.toString(radix).toUpperCase());
        fraction = fraction.subtract(new BigDecimal(integerPart));
        for (int i = 0; i < precision && fraction.signum() != 0; i++) {
            fraction = fraction.multiply(BigDecimal.valueOf(radix));
            int digit = fraction.intValue();
            result.append(i == 0 ? "." : "").append(DIGITS.charAt(digit));
            fraction = fraction.subtract(BigDecimal.valueOf(digit));
        }
        return result.toString();
    }

    private static boolean isNumber(String number, int radix) {
        String digits = "[" + DIGITS.substring(0, radix) + "]*";
        return number.toUpperCase().matches(digits + "\\.?" + digits);
    }

    private String represent(int radix) {
        if (radix == numberSystem) {
            return input;
        }
        return input.isEmpty() ? "" : format(parse(input, numberSystem), radix, precision);
    }
}
