/*
 * Gson-mapped language entry with an id, a display name and a selection flag. Sorting and toString
 * both use the display name, so a sorted list shows in label order.
 */
package app.network.model;

public class Language implements Comparable<Language> {
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("language_id")
	private String languageId;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("language_name")
	private String languageName;
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("isSelected")
	private int selected;
	
	/**
	 * Uses case-sensitive String order, so "Zulu" sorts before "arabic"; a null name on either
	 * side throws NullPointerException.
	 */
	@Override
	public int compareTo(Language another) {
		return this.getLanguageName().compareTo(another.getLanguageName());
	}
	
	public int getSelected() {
		return selected;
	}
	
	public String getLanguageId() {
		return languageId;
	}
	
	public String getLanguageName() {
		return languageName;
	}
	
	public void setSelected(int selected) {
		this.selected = selected;
	}
	
	@Override
	public String toString() {
		return languageName;
	}
}
