/*
 * Single-method callback that hands one value back to its caller.
 */
package com.braderia.victers.common;

public interface Callback<T> {
    void execute(T value);
}
