/*
 * Plain JUnit checks of FormateUtil's date formatting, ID-number validation and two-decimal
 * rounding.
 */
package com.jalmeren.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FormateUtilTest {

    @Test
    public void datesThatMatchNoPatternComeBackAsGiven() {
        // A date with a time comes back as its date part, a non-date word comes back as given, and
        // an empty string stays empty.
        assertEquals("2014-03-10", FormateUtil.formatDate("2014-03-10 20:13"));
        assertEquals("昨天", FormateUtil.formatDate("昨天"));
        assertEquals("", FormateUtil.formatDateTime(""));
    }

    @Test
    public void idNumberMayEndInX() {
        // Eighteen-character ID numbers are accepted whether they end in X or in a digit.
        assertTrue(FormateUtil.checkIDCard("44030419900315123X"));
        assertTrue(FormateUtil.checkIDCard("440304199003151234"));
    }

    @Test
    public void amountsRoundHalfUpAsWritten() {
        // The doubles 1.005 and 2.675 lie just below those decimals in binary, so 1.01 and 2.68
        // result only if rounding works from the written decimal value.
        assertEquals("1.01", FormateUtil.formatToBigDouble(1.005));
        assertEquals("2.68", FormateUtil.formatToBigDouble(2.675));
    }
}
