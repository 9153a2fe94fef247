/*
 * Builds a JSON request body by appending "key":value, pairs to a buffer and wrapping them as
 * {"data":{...}} in build(), or as one escaped JSON object string in buildEscapeCharacter().
 */
package com.jalmeren.util.okhttp;

import com.google.gson.JsonPrimitive;
import com.jalmeren.util.LogUtils;

public class JsonParameter {
	BaseToken baseToken ;
	StringBuilder sb = new StringBuilder();
	public JsonParameter() {

	}
	public JsonParameter(BaseToken baseToken) {
		this.baseToken =baseToken;
	}

	/**
	 * @param key
	 *            key
	 * @param value
	 *            value
	 * @return 当前对象
	 */
	public JsonParameter add(String key, String value) {
		// A null value becomes the string "null" and is quoted, so add("a", null) appends
		// "a":"null", and build() later turns it into "a":"".
		sb.append("\"" + key + "\":" + new JsonPrimitive(String.valueOf(value)) + ",");
		return this;
	}

	public JsonParameter addListValue(String key, String value) {
		// The value is inserted raw, unquoted, so the caller must pass valid JSON such as an array
		// literal.
		sb.append("\"" + key + "\":" + value + ",");
        return this;
	}
	/**
	 * @return String类型的参数
	 */
	public String build() {
		sb.insert(0, "{\"data\":{");
		// This drops only the trailing comma; with no pairs the check fails and the result is
		// {"data":{}}.
		if (sb.lastIndexOf(",") == sb.length() - 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		sb.append("}");
		LogUtils.e("JSON", sb.toString().replace("null", ""));
		return sb.toString().replace(":\"null\"", ":\"\"");
	}

	public String buildEscapeCharacter() {
		// This removes the trailing comma unconditionally, so on an empty buffer deleteCharAt(-1)
		// throws StringIndexOutOfBoundsException.
		sb.deleteCharAt(sb.length() - 1);
		sb.insert(0, "{");
		sb.append("}");
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again.
		return sb.toString().replace(":\"null\"", ":\"\"").replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
