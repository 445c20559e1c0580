/*
 * Cell side, gap between cells and margin for laying out the grid.
 */
package ro.cydalix.blocks.building

data class Dimension(val elementSize: Int, val spaceSize: Int, val margin: Int)
