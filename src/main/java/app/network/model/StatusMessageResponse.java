/*
 * Gson-mapped reply with a nullable status flag and a message; it is Serializable, so it can be
 * passed whole through Java serialization.
 */
package app.network.model;

import java.io.Serializable;

public class StatusMessageResponse implements Serializable {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("status")
	private Boolean status;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("message")
	private String message;

	public String getMessage() {
		return message;
	}

	public Boolean getStatus() {
		return status;
	}

}
