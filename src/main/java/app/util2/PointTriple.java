package app.util2;

import android.graphics.PointF;

/** Stores three points. */
public class PointTriple {

	/**
	 * The references are final, but the points are mutable: the setters change them in place, and
	 * the getters return the same objects.
	 */
	private final PointF first;
	private final PointF second;
	private final PointF third;

	/** Creates a new instance of <code>PointTriple</code> with three new points at the origin. */
	public PointTriple() {
		first = new PointF();
		second = new PointF();
		third = new PointF();
	}

	/**
	 * Creates a new instance of <code>PointTriple</code>.
	 *
	 * @param first the first point
	 * @param second the second point
	 * @param third the third point
	 */
	public PointTriple(final PointF first, final PointF second, final PointF third) {
		// The given points are stored as they are, so the caller and this triple share them and
		// see each other's changes.
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/** Returns the first point. */
	public PointF getPoint1() {
		return first;
	}

	/** Returns the second point. */
	public PointF getPoint2() {
		return second;
	}

	/** Returns the third point. */
	public PointF getPoint3() {
		return third;
	}

	/** Sets the coordinates of the first point. */
	public void setPoint1(final float x, final float y) {
		first.set(x, y);
	}

	/** Sets the coordinates of the second point. */
	public void setPoint2(final float x, final float y) {
		second.set(x, y);
	}

	/** Sets the coordinates of the third point. */
	public void setPoint3(final float x, final float y) {
		third.set(x, y);
	}
}
