/*
 * Robolectric tests of the app's AnimatableTransform, wrapped around a Lottie AnimatableTransform
 * model. One test sets position, rotation, scale and anchor through value callbacks and checks the
 * resulting layer and repeater matrices. One checks which callbacks a transform built from the
 * empty model refuses. One checks that a skew keyframe shears points. Each check maps a point
 * through the produced Matrix with map and compares it within 1e-4.
 */
package app.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnimatableTransformTest {
    /**
     * mapPoints overwrites the array in place, so the returned array holds the transformed
     * coordinates.
     */
    private static float[] map(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    /**
     * No setProgress is called here; the four callbacks carry constant values, and the expected
     * points follow from those values alone.
     */
    @Test
    public void callbacksBuildTheLayerMatrix() {
        AnimatableTransform transform = new AnimatableTransform(new com.airbnb.lottie.model.animatable.AnimatableTransform());
        // Each assertTrue requires applyValueCallback to report that the callback was taken for
        // that property.
        assertTrue(transform.applyValueCallback(LottieProperty.TRANSFORM_POSITION, new LottieValueCallback<>(new PointF(10, 0))));
        assertTrue(transform.applyValueCallback(LottieProperty.TRANSFORM_ROTATION, new LottieValueCallback<>(90f)));
        assertTrue(transform.applyValueCallback(LottieProperty.TRANSFORM_SCALE, new LottieValueCallback<>(new ScaleXY(2, 2))));
        assertTrue(transform.applyValueCallback(LottieProperty.TRANSFORM_ANCHOR_POINT, new LottieValueCallback<>(new PointF(1, 0))));
        // (2, 0) - anchor = (1, 0), scaled (2, 0), rotated (0, 2), moved (10, 2)
        assertArrayEquals(new float[]{10, 2}, map(transform.getMatrix(), 2, 0), 1e-4f);
        // repeater step 2: rotated 180 about the anchor (2, 0), scaled by 4 (8, 0), moved by (20, 0)
        assertArrayEquals(new float[]{28, 0}, map(transform.getMatrixForRepeater(2), 0, 0), 1e-4f);
    }

    @Test
    public void missingOptionalPropertiesRefuseCallbacks() {
        AnimatableTransform transform = new AnimatableTransform(new com.airbnb.lottie.model.animatable.AnimatableTransform());
        // For these three properties, the test expects false on a transform built from the
        // no-argument model: the callback is refused rather than installed.
        assertFalse(transform.applyValueCallback(LottieProperty.TRANSFORM_START_OPACITY, new LottieValueCallback<>(1f)));
        assertFalse(transform.applyValueCallback(LottieProperty.TRANSFORM_SKEW, new LottieValueCallback<>(1f)));
        assertFalse(transform.applyValueCallback(LottieProperty.TRANSFORM_POSITION_X, new LottieValueCallback<>(1f)));
    }

    @Test
    public void skewShearsAlongTheSkewAngle() {
        // A single keyframe holds 45 degrees at every progress, so progress 0 reads the same value
        // as any other.
        AnimatableFloatValue skew = new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(45f)));
        // Every slot of the nine-argument model is null except the skew value, so only the skew is
        // set.
        AnimatableTransform transform = new AnimatableTransform(new com.airbnb.lottie.model.animatable.AnimatableTransform(
                null, null, null, null, null, null, null, skew, null));
        transform.setProgress(0);
        // no skew angle: direction 90 degrees; a 45 degree shear takes (0, 1) to (-1, 1)
        assertArrayEquals(new float[]{-1, 1}, map(transform.getMatrix(), 0, 1), 1e-4f);
    }
}
