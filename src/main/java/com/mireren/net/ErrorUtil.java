package com.mireren.net;

public class ErrorUtil {

	/**
	 * @param code
	 * 				错误编号
	 * @param message
	 * 				错误的信息
	 * @return
	 * 			Json格式的错误码加信息
	 */
	public static String errorJson(String code, String message){
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\"errorCode\":");
		builder.append("\"");
		builder.append(code);
		builder.append("\" ");
		builder.append(",");
		builder.append("\"errorMessage\":");
		builder.append("\"");
		builder.append(message);
		builder.append("\"");
		builder.append("}");
		return builder.toString();
	}
	
	
}
