/*
 * Fixed record of a placed bar's column, row and length, copied from a Cursor.
 */
package ro.cydalix.blocks.building

data class StackLevel(val x: Int, val y: Int, val length: Int) {
    constructor(cursor: Cursor) : this(cursor.x, cursor.y, cursor.length)
}
