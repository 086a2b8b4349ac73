/*
 * Covers four small helpers: case-insensitive line matching, segment keys whose hash ignores the
 * list and both doubles, the shared object cache keyed by id, and a two-value pair with
 * value-based equality.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.airbnb.lottie.LottieComposition;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Util2Test {

    @Test
    public void lineMatcherIgnoresCaseAndOneTrailingCarriageReturn() {
        assertTrue(new LineMatcher("Intro", 0f, 0f).matchesText("INTRO"));
        // One trailing carriage return on the stored text is ignored but one on the tested text is
        // not, and a null candidate never matches.
        assertTrue(new LineMatcher("intro\r", 0f, 0f).matchesText("Intro"));
        assertFalse(new LineMatcher("intro", 0f, 0f).matchesText("intro\r"));
        assertFalse(new LineMatcher("intro", 0f, 0f).matchesText(null));
    }

    @Test
    public void segmentKeysHashOnKindNameAndLabelOnly() {
        SegmentKey a = new SegmentKey(Collections.emptyList(), 'a', 1.0, 2.0, "Regular", "Arial");
        // b differs from a in the list (null instead of empty) and in both doubles, yet hashes the
        // same, because only the char and the two strings feed computeHash; changing the char from
        // 'a' to 'b' changes the hash.
        SegmentKey b = new SegmentKey(null, 'a', 9.0, 3.0, "Regular", "Arial");
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(SegmentKey.computeHash('a', "Arial", "Regular"), a.hashCode());
        assertFalse(a.hashCode() == new SegmentKey(null, 'b', 1.0, 2.0, "Regular", "Arial").hashCode());
    }

    @Test
    public void objectCacheKeepsEntriesByIdAndIgnoresNullIds() {
        // getInstance hands back a shared cache, and assertSame shows that the stored composition
        // object itself comes back.
        ObjectCache cache = ObjectCache.getInstance();
        LottieComposition composition = new LottieComposition();
        cache.putCachedEntry("intro", composition);
        // A put with a null id leaves nothing readable: a lookup by null returns null, like a
        // lookup of an unknown id.
        cache.putCachedEntry(null, new LottieComposition());
        assertSame(composition, cache.getCachedEntry("intro"));
        assertNull(cache.getCachedEntry(null));
        assertNull(cache.getCachedEntry("missing"));
    }

    @Test
    public void simplePairEqualsASimplePairWithTheSameValues() {
        SimplePair<String> pair = new SimplePair<>();
        pair.setValues("a", null);
        SimplePair<String> same = new SimplePair<>();
        same.setValues("a", null);
        assertTrue(pair.equals(same));
        // equals and hashCode agree, so a hash set holding one pair finds an equal pair.
        assertTrue(new HashSet<>(Collections.singleton(same)).contains(pair));
        same.setValues("a", "b");
        assertFalse(pair.equals(same));
        // An androidx Pair holding the same values is not equal to a SimplePair.
        assertFalse(pair.equals(Pair.create("a", null)));
        // With a null second value, the hash equals the first value's own hash.
        assertEquals("a".hashCode(), pair.hashCode());
    }
}
