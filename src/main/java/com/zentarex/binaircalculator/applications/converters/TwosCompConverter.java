package com.zentarex.binaircalculator.applications.converters;

import java.math.BigInteger;

/**
 * Holds one value of a fixed bit length in two's complement. Binary, octal and hexadecimal input
 * is the bit pattern, decimal input is the signed value.
 */
public class TwosCompConverter {
    private static final String DIGITS = "0123456789ABCDEF";

    private final int length;
    private int numberSystem;
    private String rawInput = "";

    public TwosCompConverter(int numberSystem, int length) {
        this.numberSystem = numberSystem;
        this.length = length;
    }

    public void add(char raw) {
        add(String.valueOf(raw));
    }

    /**
     * Appends the digits, or throws and keeps the value when a character is invalid or the value
     * does not fit.
     */
    public void add(String raw) {
        String input = rawInput + raw.toUpperCase();
        String regex = numberSystem == 10 ? "-?[0-9]*" : "[" + DIGITS.substring(0, numberSystem) + "]*";
        if (!input.matches(regex)) {
            throw new RuntimeException("Invalid input.");
        }
        getValue(input);
        rawInput = input;
    }

    public void negate() {
        BigInteger value = getValue(rawInput);
        if (value == null) {
            return;
        }
        value = value.negate();
        if (value.bitLength() >= length) {
            throw new RuntimeException("Value cannot be negated, since the value becomes out of bounds.");
        }
        rawInput = format(value, numberSystem);
    }

    public void remove() {
        if (!rawInput.isEmpty()) {
            rawInput = rawInput.substring(0, rawInput.length() - 1);
        }
    }

    public void clear() {
        rawInput = "";
    }

    public void setNumberSystem(int radix) {
        BigInteger value = getValue(rawInput);
        numberSystem = radix;
        rawInput = value == null ? "" : format(value, radix);
    }

    public String getBinaryRepresentation() {
        return getRepresentation(2);
    }

    public String getOctalRepresentation() {
        return getRepresentation(8);
    }

    public String getDecimalRepresentation() {
        return getRepresentation(10);
    }

    public String getHexadecimalRepresentation() {
        return getRepresentation(16);
    }

    public String getRawInput() {
        return rawInput;
    }

    private String getRepresentation(int radix) {
        BigInteger value = getValue(rawInput);
        return value == null ? "" : format(value, radix);
    }

    /**
     * Returns the signed value of the input, or null while it is empty. Throws when it needs more
     * than length bits.
     */
    private BigInteger getValue(String input) {
        if (input.isEmpty() || input.equals("-")) {
            return null;
        }
        BigInteger value = new BigInteger(input, numberSystem);
        BigInteger size = BigInteger.ONE.shiftLeft(length);
        boolean outOfBounds;
        if (numberSystem == 10) {
            outOfBounds = value.bitLength() >= length;
        } else {
            outOfBounds = numberSystem == 2 ? input.length() > length : value.compareTo(size) >= 0;
            value = value.testBit(length - 1) ? value.subtract(size) : value;
        }
        if (outOfBounds) {
            throw new RuntimeException("Value is out of bounds.");
        }
        return value;
    }

    /**
     * Decimal gives the signed value, the other systems the bit pattern (binary zero padded).
     */
    private String format(BigInteger value, int radix) {
        if (radix == 10) {
            return value.toString();
        }
        String pattern = (value.signum() < 0 ? value.add(BigInteger.ONE.shiftLeft(length)) : value).toString(radix);
        return radix == 2 ? String.format("%" + length + "s", pattern).replace(' ', '0') : pattern.toUpperCase();
    }
}
