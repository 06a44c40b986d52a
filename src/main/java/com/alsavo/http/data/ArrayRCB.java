/*
 * Parses the envelope's data as a JSON list of the subclass's type argument and passes it to
 * onSuccess(list).
 */
package com.alsavo.http.data;

import com.alsavo.utils.DDJsonUtils;

import java.util.ArrayList;

public abstract class ArrayRCB<T> extends EnvelopeRCB<T> {
	public abstract void onSuccess(ArrayList<T> list);

	@Override
	protected void onSuccess(int code, String msg, String data) {
		onSuccess(DDJsonUtils.parseList(data, dataClass()));
	}
}
