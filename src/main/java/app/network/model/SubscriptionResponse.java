package app.network.model;

import java.io.Serializable;
import java.util.List;

public class SubscriptionResponse implements Serializable {

	@yc.a_2
	@yc.c_2("status")
	private Boolean status;
	@yc.a_2
	@yc.c_2("code")
	private Integer code;
	@yc.a_2
	@yc.c_2("isPaidAds")
	private Boolean paidAds;
	/**
	 * Starts null, not empty; check it before iterating.
	 */
	@yc.a_2
	@yc.c_2("language_list")
	private List<Language> languageList = null;
	/**
	 * Remaining days appear twice, as an Integer here and as a String in remainingDaysDb; only the
	 * Integer has a getter.
	 */
	@yc.a_2
	@yc.c_2("remainingDays")
	private Integer remainingDays;
	@yc.a_2
	@yc.c_2("remainingDaysDB")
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
