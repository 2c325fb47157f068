// Stand-in for the QQ SDK's UiError: the error a failed share reports (the app reads none of its details).
package com.tencent.tauth;

public class UiError {

	public UiError(int errorCode, String errorMessage, String errorDetail) {
	}
}
