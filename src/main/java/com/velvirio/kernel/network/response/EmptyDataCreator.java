/*
 * Supplies a value of type T each time create is called.
 */
package com.velvirio.kernel.network.response;

public interface EmptyDataCreator<T> {

    T create();
}
