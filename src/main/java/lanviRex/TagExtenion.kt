/*
 * Gives any object a log tag taken from its runtime class's simple name.
 */
package lanviRex

fun Any.getTAG():String {
    return this::class.java.simpleName
}
