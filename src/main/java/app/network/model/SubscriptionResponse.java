/*
 * Gson-mapped subscription reply with a status flag, a paid-ads flag, the remaining days and a
 * list of Language entries that callers can sort by name.
 */
package app.network.model;

import java.io.Serializable;
import java.util.List;

public class SubscriptionResponse implements Serializable {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("status")
	private Boolean status;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("code")
	private Integer code;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("isPaidAds")
	private Boolean paidAds;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("language_list")
	private List<Language> languageList = null;
	/**
	 * Remaining days arrive twice: as a number here, read by getRemainingDays, and as text in
	 * remainingDaysDb, which has no getter.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("remainingDays")
	private Integer remainingDays;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("remainingDaysDB")
	private String remainingDaysDb;

	public Boolean getPaidAds() {
		return paidAds;
	}

	public List<Language> getLanguageList() {
		return languageList;
	}

	public Integer getRemainingDays() {
		return remainingDays;
	}

	public Boolean getStatus() {
		return status;
	}

}
