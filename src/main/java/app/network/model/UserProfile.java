/*
 * Gson-mapped user record: identity, first and last name, email, two picture fields, an access and
 * refresh token pair, plus status, message and code. isSuccess reduces the nullable status to a
 * strict boolean, so callers check it before using the other fields. Because the class is
 * Serializable, both tokens go along whenever an instance is serialized.
 */
package app.network.model;

import java.io.Serializable;

public class UserProfile implements Serializable {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("user_id")
	private String userId;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("firstname")
	private String firstname;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("lastname")
	private String lastname;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("message")
	private String message;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("code")
	private Integer code;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("status")
	private Boolean status;
	/**
	 * The two picture fields are kept apart and returned as they are; choosing between them when
	 * one is null is left to callers.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("profile_picture")
	private String profilePicture;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("social_profile_pic")
	private String socialProfilePicture;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("access_token")
	private String accessToken;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("refresh_token")
	private String refreshToken;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("email_id")
	private String emailId;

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

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getEmailId() {
		return emailId;
	}

	/**
	 * A null or false status both give false, so a reply without a status key reads as failure.
	 */
	public boolean isSuccess() {
		return Boolean.TRUE.equals(status);
	}
}
