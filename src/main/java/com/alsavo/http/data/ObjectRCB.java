/*
 * Parses the envelope's data with Gson into the subclass's type argument.
 */
package com.alsavo.http.data;

import com.google.gson.Gson;

public abstract class ObjectRCB<T> extends EnvelopeRCB<T> {
	protected abstract void onSuccess(T obj);

	@Override
	protected void onSuccess(int code, String msg, String data) {
		onSuccess(new Gson().fromJson(data, dataClass()));
	}
}
