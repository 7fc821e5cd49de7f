/*
 * Tests the logic calculator: results for each gate on two inputs, and inputs that keep their
 * value when a number system changes.
 */
package com.zentarex.binaircalculator.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LogicCalculatorTest {

    @Test
    public void gatesApplyBitwise() {
        LogicCalculator calculator = new LogicCalculator(0, 2, 2, 2);
        calculator.addInputOne("1100");
        // The result stays empty until both inputs have a value.
        assertEquals("", calculator.getResult());
        calculator.addInputTwo("1010");
        // For 1100 and 1010 these are AND, NAND, OR, XOR and NOR within four bits, with leading
        // zeros dropped.
        String[] expected = {"1000", "111", "1110", "110", "1"};
        for (int operation = 0; operation < expected.length; operation++) {
            calculator.setOperation(operation);
            assertEquals(expected[operation], calculator.getResult());
        }
    }

    @Test
    public void inputsKeepTheirValueAcrossNumberSystems() {
        LogicCalculator calculator = new LogicCalculator(0, 16, 2, 10);
        calculator.addInputOne('f');
        calculator.addInputTwo("101");
        assertEquals("F", calculator.getInputOne());
        // F is 15, or 1111, and 1111 AND 101 gives 5 in the decimal output.
        assertEquals("5", calculator.getResult());
        calculator.setInputOneNumberSystem(2);
        assertEquals("1111", calculator.getRawInputOne());
        assertEquals("5", calculator.getResult());
        RuntimeException e = assertThrows(RuntimeException.class, () -> calculator.addInputTwo("12"));
        assertEquals("Invalid input.", e.getMessage());
        assertEquals("101", calculator.getRawInputTwo());
    }
}
