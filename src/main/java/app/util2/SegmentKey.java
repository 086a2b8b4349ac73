/*
 * Bundles Lottie ShapeGroup segments with a kind, weight, scale, label and name; hashCode uses
 * only kind, name and label.
 */
package app.util2;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

public class SegmentKey {
	private final List<ShapeGroup> segments;
	private final char kind;
	private final double weight;
	private final double scale;
	private final String label;
	private final String key;

	public SegmentKey(final List<ShapeGroup> segments, final char kind, final double weight, final double scale, final String label, final String name) {
		this.segments = segments;
		this.kind = kind;
		this.weight = weight;
		this.scale = scale;
		this.label = label;
		this.key = name;
	}

	/**
	 * Folds the three inputs with multiplier 31; name and label must be non-null. For kind 'a',
	 * name "b" and label "c": 97, then 31*97+98=3105, then 31*3105+99=96354.
	 */
	public static int computeHash(final char kind, final String name, final String label) {
		int result = 0;
		result = 31 * result + kind;
		result = 31 * result + name.hashCode();
		result = 31 * result + label.hashCode();
		return result;
	}

	public List<ShapeGroup> getSegments() {
		return this.segments;
	}

	public double getScale() {
		return this.scale;
	}

	public int hashCode() {
		return computeHash(this.kind, this.key, this.label);
	}
}
