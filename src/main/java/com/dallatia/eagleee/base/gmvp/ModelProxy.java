/*
 * Empty marker type for the model object handed to presenters.
 */
package com.dallatia.eagleee.base.gmvp;

public interface ModelProxy {
}
