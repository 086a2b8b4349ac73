package app.util2;

public class SimplePair<T> {

	/**
	 * The first element in this Pair.
	 */
	T first;
	/**
	 * The second element in this Pair.
	 */
	T second;

	/**
	 * Null-safe equality: two nulls are equal, and null never equals a non-null.
	 */
	private static boolean objectsEqual(Object a, Object b) {
		return (a == b) || (a != null && a.equals(b));
	}

	/**
	 * Sets the values.
	 *
	 * @param first the value for the first element
	 * @param second the value for the second element
	 */
	public void setValues(T first, T second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SimplePair)) {
			return false;
		}
		SimplePair other = (SimplePair) o;
		// Objects, including null, can be in a pair.
		return objectsEqual(other.first, this.first) && objectsEqual(other.second, this.second);
	}

	@Override
	public int hashCode() {
		// XOR of the element hashes, with null counting as 0. Swapping the elements gives the same
		// hash, and two equal elements give 0.
		return ((this.first == null) ? 0 : this.first.hashCode()) ^ ((this.second == null) ? 0 : this.second.hashCode());
	}

	@Override
	public String toString() {
		return "Pair{" + this.first + " " + this.second + "}";
	}
}
