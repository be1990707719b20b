/*
 * Declares an empty public class with no members or behaviour.
 */
package com.quavidex.rottkron;

public class DataBindingTriggerClass {
}
