package app.network.model;

import java.io.Serializable;

/**
 * Status is a boxed Boolean; handle null before unboxing it.
 */
public class StatusMessageResponse implements Serializable {

	@yc.a_2
	@yc.c_2("status")
	private Boolean status;
	@yc.a_2
	@yc.c_2("message")
	private String message;

	public String getMessage() {
		return message;
	}

	public Boolean getStatus() {
		return status;
	}

}
