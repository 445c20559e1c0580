/*
 * Tests the sliding bar: update moves it along the row and turns it at each end, and addToStack
 * appends only its overlap with the top level, or throws when they share no cell.
 */
package ro.cydalix.blocks.building

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CursorTest {
    /** A six-cell bar on a 15-cell row; 0.1 s moves it 1.5 cells. */
    private fun cursorAt(steps: Int) = Cursor(15, 6).apply { repeat(steps) { update(0.1f) } }

    @Test
    fun placedBarIsTrimmedToTheLevelBelow() {
        // Bar at cell 1 spans 1 to 6 over a level spanning 3 to 8, leaving cells 3 to 6.
        val leftStack = mutableListOf(StackLevel(3, 0, 6))
        cursorAt(1).addToStack(leftStack)
        assertEquals(StackLevel(3, 0, 4), leftStack.last())

        val rightStack = mutableListOf(StackLevel(0, 0, 6))
        cursorAt(1).addToStack(rightStack)
        assertEquals(StackLevel(1, 0, 5), rightStack.last())
    }

    @Test
    fun firstLevelIsPlacedUntrimmed() {
        val stack = mutableListOf<StackLevel>()
        cursorAt(1).addToStack(stack)
        assertEquals(listOf(StackLevel(1, 0, 6)), stack)
    }

    @Test
    fun barWithNoOverlapThrowsAndStaysAsItWas() {
        val stack = mutableListOf(StackLevel(0, 0, 2))
        // Five steps put the bar on cells 7 to 12, clear of cells 0 and 1.
        val cursor = cursorAt(5)
        assertThrows(CursorNotOverStackException::class.java) { cursor.addToStack(stack) }
        assertEquals(7, cursor.x)
        assertEquals(6, cursor.length)
        assertEquals(1, stack.size)
    }

    @Test
    fun barBouncesAtEachEdge() {
        val cursor = Cursor(15, 6)
        val xs = List(13) { cursor.update(0.1f); cursor.x }
        assertEquals(listOf(1, 3, 4, 6, 7, 9, 7, 6, 4, 3, 1, 0, 2), xs)
    }
}
