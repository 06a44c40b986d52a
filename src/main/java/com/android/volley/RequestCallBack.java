package com.android.volley;

import com.alsavo.http.NetCode;

/**
 * An API request's callback: the body, or a network failure.
 */
public abstract class RequestCallBack<T> {
	public abstract void onResponse(T response);

	public abstract void onError(NetCode netCode);

	/**
	 * Protected, so only subclasses and classes in com.android.volley can call these two.
	 */
	protected abstract void onSuccess(int code, String msg, String data);

	protected abstract void onFail(int code, String msg);
}
