/*
 * Models the sliding bar of one grid row and how it lands on the stack. update moves a fractional
 * position back and forth between the grid edges and floors it into column x. addToStack trims the
 * bar to its overlap with the stack's last level before appending a snapshot of it, or throws when
 * nothing overlaps.
 */
package ro.cydalix.blocks.building

class Cursor(private val horizontalGridCells: Int, private val initialLength: Int) {
    companion object {
        const val INITIAL_SPEED = 15
    }

    /**
     * Unfloored position, so movement smaller than one cell per frame still adds up.
     */
    private var preciseX: Float = 0f
    var x: Int = 0
        private set
    var y: Int = 0
        private set
    var speed: Int = INITIAL_SPEED
    private var direction = 1
    var length: Int = initialLength
        private set

    fun update(deltaTime: Float) {
        updateX(preciseX, deltaTime)
        // Bounce off the grid edges by reversing direction
        if (x + length > horizontalGridCells) {
            // With a grid of 15, length 6 and x 10, the bar resumes from column 9 and moves left.
            direction = -1
            updateX(x - 1f, deltaTime)
        } else if (x < 0) {
            direction = 1
            updateX(1f, deltaTime)
        }
    }

    private fun updateX(startPosition: Float, deltaTime: Float) {
        preciseX = startPosition + direction * deltaTime * speed
        x = Math.floor(preciseX.toDouble()).toInt()
    }

    fun reset() {
        x = 0
        preciseX = 0f
        y = 0
        length = initialLength
    }

    fun goToNextLevel() = y++

    fun addToStack(stack: MutableList<StackLevel>) {
        if (!stack.isEmpty()) {
            val originalX = x
            val originalLength = length

            val latestStackLevel = stack.last()
            dropExtraLeft(latestStackLevel)
            dropExtraRight(latestStackLevel)

            // No overlap remains, so x and length are restored and the stack is left unchanged.
            if (length <= 0) {
                x = originalX
                length = originalLength
                throw CursorNotOverStackException()
            }
        }
        stack.add(StackLevel(this))
    }

    private fun dropExtraLeft(latestStackLevel: StackLevel) {
        val extraLeft = latestStackLevel.x - x
        if (extraLeft > 0) {
            x += extraLeft
            length -= extraLeft
        }
    }

    private fun dropExtraRight(latestStackLevel: StackLevel) {
        // With the top level at 3 and length 6, and the cursor at 5 with length 6, 2 cells
        // overhang and length becomes 4.
        val extraRight = x + length - (latestStackLevel.x + latestStackLevel.length)
        if (extraRight > 0) {
            length -= extraRight
        }
    }

}
