/*
 * A read-only, serializable pair of error code and message; the service tests read one from a
 * pojo's getError after a failed save.
 */
package com.base.commons.pojos;

import java.io.Serializable;

public class ErrorPojo implements Serializable {

	public ErrorPojo(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	// fields of class
	private String code;
	private String message;
}
