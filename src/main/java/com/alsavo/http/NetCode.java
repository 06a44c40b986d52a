package com.alsavo.http;

/**
 * Result codes: RESULT_OK is the API envelope's success code, the others are network failures.
 */
public enum NetCode {
	RESULT_OK(0, "成功"),
	/**
	 * -1 is also ResultBean's code for an unreadable body, so both report as code -1.
	 */
	NET_ERROR(-1, "网络连接失败，请稍后重试");

	public final int code;
	public final String codeStr;

	NetCode(int code, String codeStr) {
		this.code = code;
		this.codeStr = codeStr;
	}
}
