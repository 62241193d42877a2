/*
 * Declares Audio as a News subtype with no members of its own.
 */
package com.dallatia.eagleee.global.data.impl.info.obj;

public class Audio extends News {
}
