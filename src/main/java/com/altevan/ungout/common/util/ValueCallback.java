/*
 * One-method callback that hands a single value of type T to accept.
 */
package com.altevan.ungout.common.util;

public interface ValueCallback<T> {

	void accept(T t);
}
