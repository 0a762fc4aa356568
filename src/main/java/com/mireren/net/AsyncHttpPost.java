/*
 * Sends form POST requests through xTools.Post and turns each response into ThreadCallBack calls
 * or login events. The three callback constructors record the resultCode, build the posted map
 * with ParameterUtils.setPub and start the request at once. The xUtils callback then decodes the
 * body, reads errorCode through BaseModel, and on "0" parses the caller's model class. Codes
 * 20004, 20010, 10010 and 5000 go to the static OnAgainLoginListener instead, so
 * setAgainLoginState must be called first for them to be handled. The constructors differ in base
 * URL, logging and whether the loading dialog is optional.
 */
package com.mireren.net;

import android.content.Context;

import co.cymebex.mian.net.ParameterUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAgainLoginListener;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.UnicodeUtils;
import com.mireren.utils.xTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class AsyncHttpPost<T> {
	/**
	 * Static record of the resultCode of every callback-constructor request, appended before
	 * sending; duplicates are kept and nothing in this class removes entries.
	 */
	public static List<Integer> listcache = new ArrayList<>();
	/**
	 * One static listener serves all requests; while it is null the 20004, 20010, 10010 and 5000
	 * branches do nothing.
	 */
	private static OnAgainLoginListener onAgainLoginListener;

	/**
	 * Built with the empty constructor, so it sends nothing; getAsyncHttpPost hands it out for
	 * instance methods such as sort.
	 */
	private static AsyncHttpPost asyncHttpPost = new AsyncHttpPost();

	//获取共享的AsyncHttpPost实例
	public static AsyncHttpPost getAsyncHttpPost(){
		return asyncHttpPost;
	}

	//线程回调
	public AsyncHttpPost(final ThreadCallBack callBack, String urlVal, Map<String, String> params, final int resultCode
			, final Class<T> modelClass, final Context context) {
		listcache.add(resultCode);
		final StringBuffer stringBuffer = new StringBuffer();
		// sort needs a non-null params map, or the constructor throws before any request or dialog
		// starts; the buffered line is logged from onSuccess and onError.
		stringBuffer.append("请求：" + urlVal + "?" + sort(params) + "\n");

        DialogUtil.startDialogLoading(context);
		// ParameterUtils resolves to the imported class, because a single-type import takes
		// precedence over the same-package class of that name; its map, not params, is what gets
		// posted.
		Map<String, Object> map = ParameterUtils.getInstance().setPub(params, urlVal, context);

        // urlVal is a path appended to AppConfig.API; the anonymous callback captures the final
        // parameters and stringBuffer.
        xTools.Post(AppConfig.API + urlVal, map,
				new Callback.CommonCallback<String>() {

					@Override
					public void onSuccess(String response) {
                        response = UnicodeUtils.decodeUnicode(response);
						stringBuffer.append("返回值：" + response);
						L.e(stringBuffer.toString());
                        try {
                            Object t = null;
                            L.json(response);
                            // This parse only reads errorCode to pick a branch; a body that is not
                            // valid JSON throws here and ends in the 504 path.
                            BaseModel baseModel = JSON.parseObject(response, BaseModel.class);
                            if ("0".equals(baseModel.getErrorCode())) {
                                // Only a top-level errorCode of "0" reaches the caller's type;
                                // modelClass must be a BaseModel subtype or the cast below throws
                                // ClassCastException and the 504 path runs.
                                t = JSON.parseObject(response, modelClass);
                                BaseModel baseModelVal = (BaseModel) t;
                                // The toast keyed by resultCode shows before any callback, for
                                // every top-level "0" response.
                                CheckInputTypeUtils.getInstaces(context).showToast(resultCode);
                                // A null errorCode on the typed model makes equals throw, which
                                // also lands in the 504 path.
                                if (baseModelVal.getErrorCode().equals("0")) {
                                    // Each outcome calls both interface forms, first without and
                                    // then with resultCode; they run inside the try, so an
                                    // exception thrown by a callback is caught and followed by the
                                    // 504 error calls.
                                    callBack.onCallbackFromThread(response, t);
                                    callBack.onCallBackFromThread(response, resultCode, t);
                                } else {
                                    callBack.onCallbackFromThreadError(response, t);
                                    callBack.onCallBackFromThreadError(response, resultCode, t);
                                }
                            } else if ("20004".equals(baseModel.getErrorCode())) {
                                // Codes 20004, 20010 and 10010 all trigger onAgainLogin and 5000
                                // triggers onOutLogin, in every constructor; in these branches
                                // callBack is not invoked at all.
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("20010".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("10010".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("5000".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onOutLogin(baseModel);
                                }

                            } else {
                                // Any other code, including a missing errorCode, goes to both
                                // error callbacks with the BaseModel parsed above.
                                callBack.onCallbackFromThreadError(response, baseModel);
                                callBack.onCallBackFromThreadError(response, resultCode, baseModel);
                            }
                        } catch (Exception ex) {
                            // Parse, cast or callback exceptions become a synthetic BaseModel with
                            // errorCode "504"; resultData is still the decoded body.
                            BaseModel baseModel6 = new BaseModel();
                            baseModel6.setErrorCode("504");
                            baseModel6.setErrorMessage("数据解析异常，请联系管理员！");
                            callBack.onCallbackFromThreadError(response, baseModel6);
                            callBack.onCallBackFromThreadError(response, resultCode, baseModel6);
                        }
					}

					@Override
					public void onError(Throwable e, boolean b) {
						// Every transport failure is reported as errorCode "404" carrying the
						// exception message, which may be null.
						String result = e.getMessage() ;
                        BaseModel baseModel6 = new BaseModel();
                        baseModel6.setErrorCode("404");
                        baseModel6.setErrorMessage(result);
                        L.e(stringBuffer.toString());
						// resultData is empty here, while the isDialog constructor passes the
						// message.
						callBack.onCallbackFromThreadError("",  baseModel6);
						callBack.onCallBackFromThreadError("", resultCode, baseModel6);
					}

					@Override
					public void onCancelled(CancelledException e) {

					}

					@Override
					public void onFinished() {
                        // xUtils calls onFinished after success, error or cancellation, so the
                        // dialog started above closes in each case.
                        DialogUtil.stopDialogLoading(context);
                    }
				});
	}

	//线程回调
	public AsyncHttpPost(final ThreadCallBack callBack, String urlVal, Map<String, String> params, final int resultCode
            , final Class<T> modelClass, final Context context, int temp) {
        listcache.add(resultCode);
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("请求：" + urlVal + "?" + sort(params) + "\n");

        DialogUtil.startDialogLoading(context);

        // urlVal is posted as given, without the AppConfig.API prefix, so it must be a full URL;
        // the rest matches the first constructor.
        xTools.Post(urlVal, ParameterUtils.getInstance().setPub(params, urlVal, context),
				new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String response) {
                        response = UnicodeUtils.decodeUnicode(response);
						stringBuffer.append("返回值：" + response);
						L.e(stringBuffer.toString());
						try {
							Object t = null;
                            L.json(response);
                            BaseModel baseModel = JSON.parseObject(response, BaseModel.class);
                            if ("0".equals(baseModel.getErrorCode())) {
								t = JSON.parseObject(response, modelClass);
								BaseModel baseModelVal = (BaseModel) t;
								CheckInputTypeUtils.getInstaces(context).showToast(resultCode);
								if (baseModelVal.getErrorCode().equals("0")) {
									callBack.onCallbackFromThread(response, t);
									callBack.onCallBackFromThread(response, resultCode, t);
								} else {
									callBack.onCallbackFromThreadError(response, t);
									callBack.onCallBackFromThreadError(response, resultCode, t);
								}
                            } else if ("20004".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("20010".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("10010".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("5000".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onOutLogin(baseModel);
                                }

                            } else {
                                callBack.onCallbackFromThreadError(response, baseModel);
                                callBack.onCallBackFromThreadError(response, resultCode, baseModel);
                            }
						} catch (Exception ex) {
							BaseModel baseModel6 = new BaseModel();
							baseModel6.setErrorCode("504");
							baseModel6.setErrorMessage("数据解析异常，请联系管理员！");
							callBack.onCallbackFromThreadError(response, baseModel6);
							callBack.onCallBackFromThreadError(response, resultCode, baseModel6);
						}
					}

					@Override
					public void onError(Throwable e, boolean b) {
						String result = e.getMessage() ;
                        BaseModel baseModel6 = new BaseModel();
                        baseModel6.setErrorCode("404");
                        baseModel6.setErrorMessage(result);
                        L.e(stringBuffer.toString());
						callBack.onCallbackFromThreadError("",  baseModel6);
						callBack.onCallBackFromThreadError("", resultCode, baseModel6);
					}

					@Override
					public void onCancelled(CancelledException e) {

					}

					@Override
					public void onFinished() {
                        DialogUtil.stopDialogLoading(context);
                    }
				});
	}

	//线程回调
	public AsyncHttpPost(final ThreadCallBack callBack, String urlVal, Map<String, String> params, final int resultCode
            , final Class<T> modelClass, final Context context, final boolean isDialog) {
		// Here the dialog is optional and, when shown, is closed in onSuccess or onError rather
		// than onFinished.
		if(isDialog){
            DialogUtil.startDialogLoading(context);
		}
        listcache.add(resultCode);

		final StringBuffer stringBuffer = new StringBuffer();

        Map<String, Object> map = ParameterUtils.getInstance().setPub(params, urlVal, context);
        xTools.Post(AppConfig.API + urlVal, map,
				new Callback.CommonCallback<String>() {

					@Override
					public void onSuccess(String response) {
						if(isDialog){
                            DialogUtil.stopDialogLoading(context);
						}
						// The errorCode check and the callbacks use the decoded text, while the
						// typed model is built from this undecoded copy.
						String rawResponse = response;
                        response = UnicodeUtils.decodeUnicode(response);
						try {
                            // Parsing precedes logging, so a body that fails to parse is never
                            // logged and goes straight to the 504 path; no request line is logged
                            // in this constructor.
                            BaseModel baseModel = JSON.parseObject(response, BaseModel.class);
							stringBuffer.append("返回值：" + response);
							L.e(stringBuffer.toString());
                            L.json(response);
                            if ("0".equals(baseModel.getErrorCode())) {
								// 结果模型用未解码的原始响应解析
								Object t = JSON.parseObject(rawResponse, modelClass);
								BaseModel baseModelVal = (BaseModel) t;
								CheckInputTypeUtils.getInstaces(context).showToast(resultCode);
								if (baseModelVal.getErrorCode().equals("0")) {
									callBack.onCallbackFromThread(response, t);
									callBack.onCallBackFromThread(response, resultCode, t);
								} else {
									callBack.onCallbackFromThreadError(response, t);
									callBack.onCallBackFromThreadError(response, resultCode, t);
								}
                            } else if ("20004".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("20010".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("10010".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onAgainLogin();
                                }
                            } else if ("5000".equals(baseModel.getErrorCode())) {
                                if (onAgainLoginListener != null) {
                                    onAgainLoginListener.onOutLogin(baseModel);
                                }

                            } else {
                                callBack.onCallbackFromThreadError(response, baseModel);
                                callBack.onCallBackFromThreadError(response, resultCode, baseModel);
                            }
						} catch (Exception ex) {
							BaseModel baseModel6 = new BaseModel();
							baseModel6.setErrorCode("504");
							baseModel6.setErrorMessage("数据解析异常，请联系管理员！");
							callBack.onCallbackFromThreadError(response, baseModel6);
							callBack.onCallBackFromThreadError(response, resultCode, baseModel6);
						}
					}

					@Override
					public void onError(Throwable e, boolean b) {
						if(isDialog){
                            DialogUtil.stopDialogLoading(context);
						}
						String result = e.getMessage() ;
                        BaseModel baseModel6 = new BaseModel();
                        baseModel6.setErrorCode("404");
                        baseModel6.setErrorMessage(result);
						// resultData carries the exception message instead of an empty string.
						callBack.onCallbackFromThreadError(result,  baseModel6);
						callBack.onCallBackFromThreadError(result, resultCode, baseModel6);
					}

					@Override
					public void onCancelled(CancelledException e) {

					}

					// Empty because the dialog, when used, is closed in onSuccess and onError.
					@Override
					public void onFinished() {
					}
				});
	}

	/**
	 * Builds a key-sorted query string for logging, e.g. {b=2, a=1} gives "a=1&b=2"; keys follow
	 * String natural order, so uppercase sorts before lowercase, and a null value prints as
	 * "null".
	 */
	public String sort(Map<String, String> params) {
		//实例化一个ArrayList对象
		List<String> list = new ArrayList<>();
		for (Object value : params.keySet()) {
			list.add(value.toString());
		}
		Collections.sort(list);
		StringBuilder sb = new StringBuilder();
		for (String key : list) {
			// True on every pass, so each pair gets a leading '&'; the substring below drops the
			// first.
			if (list.size() > 0) {
				sb.append("&");
			}
			sb.append("" + key);
			sb.append("=");
			sb.append("" + params.get("" + key));
		}
		String sg = "";
		try {
			// For an empty map the builder is empty, substring(1, 0) throws
			// StringIndexOutOfBoundsException, and the catch leaves "".
			sg = sb.toString().substring(1, sb.toString().length());
		} catch (Exception e) {

		}
		return sg;
	}

	//上传文件
	public AsyncHttpPost(String urlVal, Map<String, String> params, String filename, File file, Callback.CommonCallback callback, Context context){

		// Uploads skip the dialog, listcache and response parsing; the caller's xUtils callback
		// gets the result directly, and urlVal is used without the API prefix.
		Map<String, Object> map = ParameterUtils.getInstance().setPub(params, urlVal, context);
		// The file is added after setPub returns, so setPub never sees it.
		map.put(filename, file);
        xTools.UpLoadFile(urlVal, map, callback);
	}
	
	public AsyncHttpPost(){
		
	}


	/**
	 * Replaces the single static listener for all later responses; null turns the login-code
	 * handling off.
	 */
	public static void setAgainLoginState(OnAgainLoginListener onAgainLoginListener) {
        AsyncHttpPost.onAgainLoginListener = onAgainLoginListener;
    }
	
}
