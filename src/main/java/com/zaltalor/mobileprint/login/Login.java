/*
 * Declares an empty class with no fields or methods.
 */
package com.zaltalor.mobileprint.login;

public class Login {
}
