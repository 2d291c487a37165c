package com.app.core;

/**
 * Receives the result of an asynchronous call on the main thread.
 */
public interface ResultCallback<T> {
	/**
	 * Some callers pass null instead of a callback, as QuestionFilter does, so a callback may be
	 * absent.
	 */
	void onResult(T result);
}
