package ro.cydalix.blocks.building

import org.junit.Assert.assertEquals
import org.junit.Test

class DimensionServiceTest {
    private val service = DimensionService()

    @Test
    fun keepsTheAxisWithTheSmallerElement() {
        // At 450 by 800, 30 cells of 21 and 31 gaps of 5 fill 785, margin 7.
        assertEquals(Dimension(21, 5, 7), service.computeDimensions(450, 800))
        assertEquals(Dimension(105, 26, 4), service.computeDimensions(2000, 4000))
    }

    @Test
    fun roundsDownOnlyWhenRoundingUpOverflowsAndCentresWithTheMargin() {
        // The comment's example: 24 and 6 need 456 > 450, so 23 and 5 fill 425, margin 12.
        assertEquals(Dimension(23, 5, 12), service.computeDimensions(450, 2000))
        // 52.98 rounds up to 53 and 13 fills 1993 of 2000, margin 3.
        assertEquals(Dimension(53, 13, 3), service.computeDimensions(2000, 2000))
    }
}
