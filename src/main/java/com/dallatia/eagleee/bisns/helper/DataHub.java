/*
 * Declares a public class with no fields or methods.
 */
package com.dallatia.eagleee.bisns.helper;

public class DataHub {
}
