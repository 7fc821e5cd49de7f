/*
 * Keeps two inputs as typed digit strings, each checked against its own radix, and combines them
 * bitwise with the selected gate whenever the result is asked for. numberSystems and rawInputs are
 * indexed by ONE, TWO and RESULT, so one set of private helpers serves both inputs. Nothing is
 * cached: getResult and the input getters parse the raw strings on every call, and an empty input
 * reads as null and shows as an empty string.
 */
package com.zentarex.binaircalculator.applications;

import java.math.BigInteger;

/**
 * Applies a logic gate bitwise to two inputs, each input and the result in its own number system.
 */
public class LogicCalculator {
    /**
     * Gate codes for setOperation; getResult treats any code other than XOR, AND and NAND as an
     * OR, so NOR is an OR followed by inversion.
     */
    private static final int AND = 0, NAND = 1, OR = 2, XOR = 3, NOR = 4;
    private static final int ONE = 0, TWO = 1, RESULT = 2;
    private static final String DIGITS = "0123456789ABCDEF";

    private int operation;
    /**
     * Each radix must stay at most 16, since the digit check takes that many characters of DIGITS.
     */
    private final int[] numberSystems;
    private final String[] rawInputs = {"", ""};

    public LogicCalculator(int operation, int numberSystemInputOne, int numberSystemInputTwo, int numberSystemResult) {
        this.operation = operation;
        numberSystems = new int[]{numberSystemInputOne, numberSystemInputTwo, numberSystemResult};
    }

    public void addInputOne(char raw) {
        add(ONE, String.valueOf(raw));
    }

    public void addInputTwo(char raw) {
        add(TWO, String.valueOf(raw));
    }

    public void addInputOne(String raw) {
        add(ONE, raw);
    }

    public void addInputTwo(String raw) {
        add(TWO, raw);
    }

    public void removeInputOne() {
        remove(ONE);
    }

    public void removeInputTwo() {
        remove(TWO);
    }

    public void clearInputOne() {
        rawInputs[ONE] = "";
    }

    public void clearInputTwo() {
        rawInputs[TWO] = "";
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setInputOneNumberSystem(int radix) {
        setNumberSystem(ONE, radix);
    }

    public void setInputTwoNumberSystem(int radix) {
        setNumberSystem(TWO, radix);
    }

    public void setResultNumberSystem(int radix) {
        numberSystems[RESULT] = radix;
    }

    /**
     * Shows the parsed value rather than the raw text, so a hexadecimal raw input of 00a reads as
     * A.
     */
    public String getInputOne() {
        return format(getValue(ONE), numberSystems[ONE]);
    }

    public String getInputTwo() {
        return format(getValue(TWO), numberSystems[TWO]);
    }

    public String getRawInputOne() {
        return rawInputs[ONE];
    }

    public String getRawInputTwo() {
        return rawInputs[TWO];
    }

    public String getResult() {
        BigInteger one = getValue(ONE), two = getValue(TWO);
        if (one == null || two == null) {
            return "";
        }
        // NAND and NOR invert within the bit length of the longer input.
        BigInteger mask = BigInteger.ONE.shiftLeft(Math.max(Math.max(one.bitLength(), two.bitLength()), 1)).subtract(BigInteger.ONE);
        BigInteger result = operation == XOR ? one.xor(two) : operation == AND || operation == NAND ? one.and(two) : one.or(two);
        return format(operation == NAND || operation == NOR ? result.xor(mask) : result, numberSystems[RESULT]);
    }

    private void add(int input, String raw) {
        if (!raw.toUpperCase().matches("[" + DIGITS.substring(0, numberSystems[input]) + "]*")) {
            throw new RuntimeException("Invalid input.");
        }
        rawInputs[input] += raw;
    }

    private void remove(int input) {
        if (!rawInputs[input].isEmpty()) {
            rawInputs[input] = rawInputs[input].substring(0, rawInputs[input].length() - 1);
        }
    }

    private void setNumberSystem(int input, int radix) {
        // The value must be read in the old radix before the radix changes; an empty input stays
        // empty.
        BigInteger value = getValue(input);
        numberSystems[input] = radix;
        rawInputs[input] = format(value, radix);
    }

    private BigInteger getValue(int input) {
        return rawInputs[input].isEmpty() ? null : new BigInteger(rawInputs[input], numberSystems[input]);
    }

    private String format(BigInteger value, int radix) {
        return value == null ? "" : value.toString(radix).toUpperCase();
    }
}
