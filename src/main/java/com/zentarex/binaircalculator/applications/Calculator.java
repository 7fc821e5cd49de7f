package com.zentarex.binaircalculator.applications;

import com.zentarex.binaircalculator.applications.converters.NumberConverter;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds an expression of numbers in the selected number system and the operators + - * /, shows
 * it in binary, octal, decimal and hexadecimal and evaluates it with the usual precedence.
 */
public class Calculator {
    private static final Pattern NUMBER = Pattern.compile("[^-+*/]+");

    private int numberSystem;
    private final int precision;
    private String input = "";

    public Calculator(int numberSystem, int precision) {
        this.numberSystem = numberSystem;
        this.precision = precision;
    }

    /**
     * A character that is neither a digit of the number system, a point nor an operator is
     * ignored.
     */
    public void add(char c) {
        if (isValid(String.valueOf(c))) {
            input += Character.toUpperCase(c);
        }
    }

    public void add(String text) {
        if (!isValid(text)) {
            throw new RuntimeException("Invalid input.");
        }
        input += text.toUpperCase();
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
        input = convert(radix);
        numberSystem = radix;
    }

    /**
     * Replaces the input with its result. A leading '-' signs the first number; on a failure the
     * input is kept.
     */
    public void equal() {
        String[] numbers = input.split("[-+*/]", -1);
        String operators = input.replaceAll("[^-+*/]", "");
        BigDecimal[] values = new BigDecimal[numbers.length];
        try {
            for (int i = 0; i < numbers.length; i++) {
                // An empty first number before a leading '-' counts as 0, so "-a" is 0 - a.
                if (numbers[i].isEmpty() && (i > 0 || !input.startsWith("-"))) {
                    throw new NumberFormatException();
                }
                values[i] = NumberConverter.parse(numbers[i], numberSystem);
            }
        } catch (NumberFormatException e) {
            throw new RuntimeException("Parser failed.");
        }
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal term = values[0];
        for (int i = 1; i < values.length; i++) {
            char operator = operators.charAt(i - 1);
            if (operator == '*') {
                term = term.multiply(values[i]);
            } else if (operator == '/') {
                if (values[i].signum() == 0) {
                    throw new RuntimeException("Division by zero.");
                }
                term = term.divide(values[i], MathContext.DECIMAL128);
            } else {
                sum = sum.add(term);
                term = operator == '+' ? values[i] : values[i].negate();
            }
        }
        input = NumberConverter.format(sum.add(term), numberSystem, precision);
    }

    public String getBinaryEquation() {
        return convert(2);
    }

    public String getOctalEquation() {
        return convert(8);
    }

    public String getDecimalEquation() {
        return convert(10);
    }

    public String getHexadecimalEquation() {
        return convert(16);
    }

    public String getRawInput() {
        return input;
    }

    private boolean isValid(String text) {
        return text.toUpperCase().matches("[" + "0123456789ABCDEF".substring(0, numberSystem) + ".+*/-]*");
    }

    /**
     * Writes every number of the input in radix; a run that is not a valid number stays as typed.
     * The selected number system shows the input itself.
     */
    private String convert(int radix) {
        if (radix == numberSystem) {
            return input;
        }
        Matcher matcher = NUMBER.matcher(input);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String number = matcher.group();
            try {
                number = NumberConverter.format(NumberConverter.parse(number, numberSystem), radix, precision);
            } catch (NumberFormatException ignored) {
                // Shown as typed.
            }
            matcher.appendReplacement(result, number);
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
