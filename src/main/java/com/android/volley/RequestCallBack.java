package com.android.volley;

import com.alsavo.http.NetCode;

/**
 * Callback of an API request: onResponse gets the body, onError a network failure; subclasses report
 * the envelope's outcome through onSuccess or onFail.
 */
public abstract class RequestCallBack<T> {
	public abstract void onResponse(T response);

	public abstract void onError(NetCode netCode);

	protected abstract void onSuccess(int code, String msg, String data);

	protected abstract void onFail(int code, String msg);
}
