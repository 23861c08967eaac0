/*
 * An empty public class with no fields or methods.
 */
package com.zaltalor.mobileprint;

public class DataBindingTriggerClass {
}
