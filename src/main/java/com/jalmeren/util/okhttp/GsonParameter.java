/*
 * Wraps an already-serialized JSON string as the data member of a request envelope, next to the
 * token taken from the BaseToken.
 */
package com.jalmeren.util.okhttp;

import com.jalmeren.util.LogUtils;

public class GsonParameter {
	String gsonString;
	BaseToken baseToken ;
	StringBuilder sb = new StringBuilder();

	public GsonParameter(BaseToken baseToken,String gsonString) {
		this.baseToken =baseToken;
		this.gsonString = gsonString;
	}

	public String build() {
		sb.insert(0, "{\"data\": ");
		sb.append(gsonString);
		// Example: data {"a":1} with a null token gives {"data": {"a":1},"token": ""}, because the
		// return replaces the printed "null" token; each call edits the same buffer again.
		sb.append(",\"token\": \"" + baseToken.getToken() + "\"}");
		LogUtils.e("JSON", sb.toString().replace("null", ""));
		return sb.toString().replace("\"token\": \"null\"", "\"token\": \"\"");
	}

}
