/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dallatia.eagleee.base.support;

public abstract class SupportBaseI{
}
