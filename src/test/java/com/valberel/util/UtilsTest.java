/*
 * Checks two Utils helpers: changeDateFormat, which reparses a date string from one pattern into
 * another and returns input it cannot parse unchanged, and doubleDigit, which pads a number to two
 * digits.
 */
package com.valberel.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void changeDateFormatReformatsAndKeepsWhatDoesNotParse() {
        // The time part is parsed but left out by the output pattern, and the day and month swap
        // places.
        assertEquals("05/03/2019", Utils.changeDateFormat("yyyy-MM-dd hh:mm:ss", "dd/MM/yyyy", "2019-03-05 10:20:30"));
        assertEquals("Mar 5, 2019", Utils.changeDateFormat("MM-dd-yyyy hh:mm:ss", "MMM d, yyyy", "03-05-2019 10:20:30"));
        assertEquals("soon", Utils.changeDateFormat("yyyy/MM/dd", "MMM d, yyyy", "soon"));
    }

    @Test
    public void doubleDigitPadsToTwo() {
        assertEquals("05", Utils.doubleDigit(5));
        assertEquals("12", Utils.doubleDigit(12));
    }
}
