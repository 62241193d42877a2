/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.dallatia.eagleee;

public abstract class ReservedBaseC {
}
