package app.util2;

/** A utility class for matching text lines. */
public class LineMatcher {

	private static String CARRIAGE_RETURN = "\r";

	private final String text;
	public final float offsetY;
	public final float offsetX;

	/**
	 * Creates an instance of <code>LineMatcher</code> with the specified text.
	 *
	 * @param text the text to match
	 */
	public LineMatcher(String text, float offsetX, float offsetY) {
		this.text = text;
		this.offsetY = offsetY;
		this.offsetX = offsetX;
	}

	/**
	 * Matches the stored text with the specified text.
	 *
	 * @param other the text to match
	 * @return <code>true</code> if the texts are equal ignoring case, also after dropping a trailing
	 *     carriage return from the stored text, otherwise <code>false</code>
	 */
	public boolean matchesText(String other) {
		// First an exact match ignoring case. Other is never trimmed, and null gives false.
		if (this.text.equalsIgnoreCase(other)) {
			return true;
		} else {
			// trim, if end with carriage return
			boolean isCR = this.text.endsWith(CARRIAGE_RETURN);
			if (isCR) {
				// Only the stored text is trimmed, by one trailing "\r", so "abc\r" matches "ABC".
				String resultString = this.text.substring(0, this.text.length() - 1);
				if (resultString.equalsIgnoreCase(other)) {
					return true;
				}
			}
		}
		return false;
	 }
}
