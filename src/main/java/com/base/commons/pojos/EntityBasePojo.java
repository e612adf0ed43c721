/*
 * Common base for transfer objects, holding an optional ErrorPojo and a date-formatting helper for
 * subclasses.
 */
package com.base.commons.pojos;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class EntityBasePojo implements Serializable {
	private ErrorPojo error;

	public ErrorPojo getError() {
		return error;
	}

	public void setError(ErrorPojo error) {
		this.error = error;
	}
	
	/**
	 * Builds a new SimpleDateFormat on every call. It returns null for a null date, and also when
	 * format throws, after printing the stack trace.
	 */
	protected String convertDateToString(Date date, String format){
		if(date != null){
			DateFormat dateFormat = new SimpleDateFormat(format);
			try{
				return dateFormat.format(date);
			}catch(Exception ex){
				ex.printStackTrace();
				return null;
			}
		}else return null;
	}
}
