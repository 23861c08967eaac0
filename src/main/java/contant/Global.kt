/*
 * Holds app-wide settings; isUseNewUI is a getter that always returns true.
 */
package contant

object Global {
    val isUseNewUI: Boolean
        get() = true
}
