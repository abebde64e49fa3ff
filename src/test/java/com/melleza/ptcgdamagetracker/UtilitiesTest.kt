/*
 * Checks convertString: 1 adds ten, 0 subtracts ten, results stay within 0 to 800, and another
 * value such as 2 leaves the number unchanged.
 */
package com.melleza.ptcgdamagetracker

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilitiesTest {
    private val utilities = Utilities()

    @Test
    fun stepsByTenWithinZeroToEightHundred() {
        assertEquals("50", utilities.convertString(40, 1))
        assertEquals("30", utilities.convertString(40, 0))
        assertEquals("800", utilities.convertString(800, 1))
        assertEquals("0", utilities.convertString(0, 0))
        assertEquals("40", utilities.convertString(40, 2))
    }
}
