/*
 * Reads a result code and the text nested under result_data from a Jackpot response.
 */
package com.peldatia.android.api.service.bang.entity;

public class JackpotResponse {
	int result_code;
	Message result_data;

	public int getCode() {
		return result_code;
	}

	public String getMessage() {
		return result_data.message;
	}

	public class Message {
		String message;
	}
}
