/*
 * Declares an empty Cache class with no fields or methods.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

public class Cache {
}
