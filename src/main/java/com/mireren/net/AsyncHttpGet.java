/*
 * Generic GET request type built from a callback, URL, parameters, result code, model class and
 * context.
 */
package com.mireren.net;

import android.content.Context;

import java.util.Map;

public class AsyncHttpGet<T> {


	//线程回调
	public AsyncHttpGet(final ThreadCallBack callBack, String urlVal, Map<String, String> params, final int resultCode
			, final Class<T> modelClass, final Context context) {
	}

}
