package com.alsavo.http.data;

import com.alsavo.http.NetCode;
import com.android.volley.RequestCallBack;

import java.lang.reflect.ParameterizedType;

/**
 * Reads the API's envelope: success hands on its data, anything else goes to onFail with its message.
 */
abstract class EnvelopeRCB<T> extends RequestCallBack<String> {
	private String data;

	@Override
	public void onResponse(String body) {
		ResultBean result = new ResultBean(body);
		// Stored before dispatch so that getData also works inside onFail.
		data = result.data;
		if (result.code == NetCode.RESULT_OK.code) {
			onSuccess(result.code, result.message, result.data);
		} else {
			onFail(result.code, result.message);
		}
	}

	public String getData() {
		return data;
	}

	@SuppressWarnings("unchecked")
	protected Class<T> dataClass() {
		// Reads T from the direct superclass. It works for new ObjectRCB<Foo>() {}, and a further
		// subclass fails the cast.
		return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
