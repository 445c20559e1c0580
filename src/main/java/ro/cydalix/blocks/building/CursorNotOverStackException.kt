/*
 * Signals that a placed bar shares no column with the level below.
 */
package ro.cydalix.blocks.building

class CursorNotOverStackException : Exception()
