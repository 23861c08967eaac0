/*
 * An empty class with no fields or members; only its type can carry meaning.
 */
package entity

class UserCenterStatusBarResetChange
