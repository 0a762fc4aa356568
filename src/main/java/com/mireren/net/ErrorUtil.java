/*
 * Builds a JSON error object from a code and message, escaping both so quotes and control
 * characters stay valid.
 */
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
		// Code 7 and message bad give {"errorCode":"7" ,"errorMessage":"bad"}, space before the
		// comma included.
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\"errorCode\":");
		builder.append("\"");
		builder.append(escapeJson(code));
		builder.append("\" ");
		builder.append(",");
		builder.append("\"errorMessage\":");
		builder.append("\"");
		builder.append(escapeJson(message));
		builder.append("\"");
		builder.append("}");
		return builder.toString();
	}

	private static String escapeJson(String s) {
		// Null returns null, which StringBuilder.append writes as the text null inside the quotes.
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
	
	
}
