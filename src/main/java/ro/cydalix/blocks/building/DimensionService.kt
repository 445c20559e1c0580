/*
 * Sizes grid cells so that a fixed count of cells and gaps fits the screen on both axes. Each axis
 * is sized on its own, and the one giving smaller cells wins.
 */
package ro.cydalix.blocks.building

import kotlin.math.roundToInt

class DimensionService {
    companion object {
        const val SPACE_SIZE_PERCENT = 0.25
        const val HORIZONTAL_ELEMENT_COUNT = 15
        const val VERTICAL_ELEMENT_COUNT = 30
    }

    fun computeDimensions(screenWidth: Int, screenHeight: Int): Dimension {
        val horizontalDimension = computeDimension(screenWidth, HORIZONTAL_ELEMENT_COUNT)
        val verticalDimension = computeDimension(screenHeight, VERTICAL_ELEMENT_COUNT)
        // The tighter axis's Dimension is returned whole, its margin included.
        return if (horizontalDimension.elementSize < verticalDimension.elementSize) horizontalDimension else verticalDimension
    }

    private fun computeDimension(availableSpace: Int, elementCount: Int): Dimension {
        // A row holds its cells plus one more gap than cells, each gap a quarter cell. For width
        // 450 and 15 cells, 23.68 rounds to 24 with gaps of 6, totalling 456, which is too wide,
        // so the floors give 23 and 5, totalling 425 with a margin of 12.
        val elementSize = availableSpace / (elementCount + (elementCount + 1) * SPACE_SIZE_PERCENT)
        val spaceSize = elementSize * SPACE_SIZE_PERCENT
        var intElementSize = elementSize.roundToInt()
        var intSpaceSize = spaceSize.roundToInt()
        // Rounding up may overflow the available space; fall back to rounding down
        if (intElementSize * elementCount + intSpaceSize * (elementCount + 1) > availableSpace) {
            intElementSize = Math.floor(elementSize).toInt()
            intSpaceSize = Math.floor(spaceSize).toInt()
        }
        val margin = (availableSpace - (intElementSize * elementCount + intSpaceSize * (elementCount + 1))) / 2
        return Dimension(intElementSize, intSpaceSize, margin)
    }

}
