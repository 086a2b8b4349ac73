package app.network.model;

import java.io.Serializable;

/**
 * Mixes profile fields with a status and message pair; every field may be null, including the
 * boxed status.
 */
public class UserProfile implements Serializable {

	@yc.a_2
	@yc.c_2("user_id")
	private String userId;
	@yc.a_2
	@yc.c_2("firstname")
	private String firstname;
	@yc.a_2
	@yc.c_2("lastname")
	private String lastname;
	@yc.a_2
	@yc.c_2("message")
	private String message;
	@yc.a_2
	@yc.c_2("code")
	private Integer code;
	@yc.a_2
	@yc.c_2("status")
	private Boolean status;
	/**
	 * profilePicture and socialProfilePicture are independent, so callers must choose between them
	 * and handle either being null.
	 */
	@yc.a_2
	@yc.c_2("profile_picture")
	private String profilePicture;
	@yc.a_2
	@yc.c_2("social_profile_pic")
	private String socialProfilePicture;

	public String getFirstname() {
		return firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public String getMessage() {
		return message;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

	public String getSocialProfilePicture() {
		return socialProfilePicture;
	}

	public Boolean getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}
}
