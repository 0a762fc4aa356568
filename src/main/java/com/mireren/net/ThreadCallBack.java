/*
 * Receives request outcomes as success or error, each with and without the request's resultCode;
 * AsyncHttpPost calls both forms per reported outcome.
 */
package com.mireren.net;

import java.io.Serializable;

public interface ThreadCallBack extends Serializable{
	//正确的回调
	void onCallbackFromThread(String resultData, Object obj);
	//错误的回调
	void onCallbackFromThreadError(String resultData, Object obj);

	//正确的回调
	void onCallBackFromThread(String resultData, int resultCode, Object obj);

	//错误的回调
	void onCallBackFromThreadError(String resultData, int resultCode, Object obj);
}
