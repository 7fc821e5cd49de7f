/*
 * Tests the calculator's expression model: operator precedence, negative and fractional results
 * that carry into later input or into other number systems, and the messages thrown for bad
 * expressions or pasted text, each of which leaves the input as it was.
 */
package com.zentarex.binaircalculator.applications;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class CalculatorTest {
    private static Calculator calculator(int numberSystem, String input) {
        Calculator calculator = new Calculator(numberSystem, 10);
        calculator.add(input);
        return calculator;
    }

    private static void assertFails(Calculator calculator, String message) {
        String input = calculator.getRawInput();
        assertEquals(message, assertThrows(RuntimeException.class, calculator::equal).getMessage());
        // equal() must not change the raw input when it throws.
        assertEquals(input, calculator.getRawInput());
    }

    @Test
    public void multiplicationAndDivisionFirstThenLeftToRight() {
        // 8/4/2 runs left to right as 1, not 4, so the sum is 2+12-1-1 = 12.
        Calculator calculator = calculator(10, "2+3*4-8/4/2-1");
        calculator.equal();
        assertEquals("12", calculator.getRawInput());
    }

    @Test
    public void negativeResultCanBeUsedFurther() {
        // In binary, 1-11 is 1-3 = -2, written -10; afterwards -2*3+1 = -5 gives -101.
        Calculator calculator = calculator(2, "1-11");
        calculator.equal();
        assertEquals("-10", calculator.getRawInput());
        assertEquals("-2", calculator.getDecimalEquation());
        calculator.add("*11+1");
        calculator.equal();
        assertEquals("-101", calculator.getRawInput());
    }

    @Test
    public void fractionResultKeepsValueAcrossSystems() {
        Calculator calculator = calculator(10, "7/2");
        calculator.equal();
        // 3.5 is 11.1 in binary; after the switch the typed decimal 10. becomes 1010 with its
        // trailing point dropped, and 3.5 reads 3.8 in hexadecimal.
        assertEquals("11.1", calculator.getBinaryEquation());
        calculator.add("+10.");
        calculator.setNumberSystem(2);
        assertEquals("11.1+1010", calculator.getRawInput());
        assertEquals("3.8+A", calculator.getHexadecimalEquation());
    }

    @Test
    public void malformedExpressionIsRejected() {
        assertFails(calculator(10, "1+"), "Parser failed.");
        assertFails(calculator(10, "1..1"), "Parser failed.");
    }

    @Test
    public void divisionByZeroIsRejected() {
        assertFails(calculator(10, "1/0"), "Division by zero.");
    }

    @Test
    public void invalidPasteIsRejected() {
        Calculator calculator = calculator(2, "1+");
        assertEquals("Invalid input.",
                assertThrows(RuntimeException.class, () -> calculator.add("12a")).getMessage());
        assertEquals("1+", calculator.getRawInput());
    }
}
