/*
 * Wraps the animatable properties of a Lottie transform in keyframe animations and combines their
 * current values into one android.graphics.Matrix. The constructor creates an animation only for
 * each property the model defines and leaves the others null. addListener and setProgress forward
 * to each non-null animation, so all properties advance together. getMatrix and
 * getMatrixForRepeater both reset and return the same matrix instance, so a caller that keeps the
 * result must copy it before the next call. applyValueCallback can install a StaticAnimation for a
 * missing property, and later calls then read that instead.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

public class AnimatableTransform {
    /**
     * Shared output of getMatrix and getMatrixForRepeater. Each call resets it, so a reference
     * returned earlier is overwritten by the next call.
     */
    private final Matrix matrix = new Matrix();

    /**
     * Any animation that yields a PointF can be held here. applyValueCallback may replace it with
     * a StaticAnimation, and its POSITION_X and POSITION_Y branches act only when it is a
     * SplitDimensionPathKeyframeAnimation.
     */
    private BaseKeyframeAnimation<?, PointF> position;
    private BaseKeyframeAnimation<Float, Float> rotation;
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    /**
     * The constructor casts the created animation to FloatKeyframeAnimation, so getMatrix can read
     * skew and skewAngle through getFloatValue.
     */
    private FloatKeyframeAnimation skew;
    private FloatKeyframeAnimation skewAngle;
    /**
     * When applyValueCallback creates this because the model had none, it starts from a value of
     * 100.
     */
    private BaseKeyframeAnimation<Integer, Integer> opacity;

    /**
     * Start and end opacity exist only when the model defines them. applyValueCallback never
     * creates them and reports false instead.
     */
    private BaseKeyframeAnimation<?, Float> endOpacity;
    private BaseKeyframeAnimation<?, Float> startOpacity;

    public AnimatableTransform(com.airbnb.lottie.model.animatable.AnimatableTransform transform) {
        // Each property is null when the model lacks it. A null property is skipped by getMatrix,
        // addListener and setProgress.
        anchorPoint = transform.getAnchorPoint() == null ? null : transform.getAnchorPoint().createAnimation();
        position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();
        scale = transform.getScale() == null ? null : transform.getScale().createAnimation();
        rotation = transform.getRotation() == null ? null : transform.getRotation().createAnimation();
        skew = transform.getSkew() == null ? null : (FloatKeyframeAnimation) transform.getSkew().createAnimation();
        // The skew scratch matrices and value array are allocated only when skew exists. getMatrix
        // touches them only inside its skew != null branch.
        if (this.skew != null) {
            skewMatrixX = new Matrix();
            skewMatrixY = new Matrix();
            skewMatrixZ = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrixX = null;
            skewMatrixY = null;
            skewMatrixZ = null;
            skewValues = null;
        }
        skewAngle = transform.getSkewAngle() == null ? null : (FloatKeyframeAnimation) transform.getSkewAngle().createAnimation();
        // Without a model opacity the field keeps its default null.
        if (transform.getOpacity() != null) {
            opacity = transform.getOpacity().createAnimation();
        }
        if (transform.getStartOpacity() != null) {
            startOpacity = transform.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }

        if (transform.getEndOpacity() != null) {
            endOpacity = transform.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes each field to the layer as it stands, including null ones for properties the model
     * lacks.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    /**
     * The same listener is attached to every non-null property, so a change in any one of them
     * reaches it.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }

        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }

        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }

        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Installs a value callback for one property and returns whether it was applied. A missing
     * anchor point, position, scale, rotation or opacity is replaced by a StaticAnimation seeded
     * with a default: a new PointF, a new ScaleXY, 0 degrees or 100. Start and end opacity, skew
     * and skew angle are only updated when they already exist; otherwise the result is false.
     * POSITION_X and POSITION_Y apply only to a SplitDimensionPathKeyframeAnimation position and
     * fall through to false for any other kind.
     */
    public <T> boolean applyValueCallback(T value, LottieValueCallback<T> callback) {
        // Properties are matched by identity against the LottieProperty constants, so only those
        // exact constant objects select a branch.
        if (value == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
            } else {
                anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (value == LottieProperty.TRANSFORM_POSITION) {
            if (this.position == null) {
                position = new StaticAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
            } else {
                position.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (value == LottieProperty.TRANSFORM_POSITION_X && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setXValueCallback((LottieValueCallback<Float>) callback);
        } else if (value == LottieProperty.TRANSFORM_POSITION_Y && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setYValueCallback((LottieValueCallback<Float>) callback);
        } else if (value == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new StaticAnimation<>((LottieValueCallback<ScaleXY>) callback, new ScaleXY());
            } else {
                scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
            }
        } else if (value == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                // A rotation of 0 is the identity, so the new StaticAnimation adds no rotation
                // until its callback returns something else.
                rotation = new StaticAnimation<>((LottieValueCallback<Float>) callback, 0f);
            } else {
                rotation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (value == LottieProperty.TRANSFORM_OPACITY) {
            if (opacity == null) {
                opacity = new StaticAnimation<>((LottieValueCallback<Integer>) callback, 100);
            } else {
                opacity.setValueCallback((LottieValueCallback<Integer>) callback);
            }
        }  else if (value == LottieProperty.TRANSFORM_START_OPACITY) {

            if(startOpacity!=null){
                if (startOpacity == null) {
                    this.startOpacity = new StaticAnimation(callback, 100);
                } else {
                    this.startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
                }
            } else {
                return false;
            }
        } else if (value == LottieProperty.TRANSFORM_END_OPACITY) {

            if(endOpacity!=null){
                if (endOpacity == null) {
                    this.endOpacity = new StaticAnimation(callback, 100);
                } else {
                    this.endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
                }
            } else {
                return false;
            }
        } else if (value == LottieProperty.TRANSFORM_SKEW && skew != null) {
            if (skew == null) {
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(0f)));
            }
            skew.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (value == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
            if (skewAngle == null) {
                skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(0f)));
            }
            skewAngle.setValueCallback((LottieValueCallback<Float>) callback);
        } else {
            return false;
        }
        // Reached by every branch that installed a callback. Only the explicit return false paths
        // report failure.
        return true;
    }


    /**
     * Scratch array of nine entries in Matrix.setValues order. It is shared by the three skew
     * matrices and is cleared by resetSkewValues before each fill.
     */
    private final float[] skewValues;
    private final Matrix skewMatrixX;
    private final Matrix skewMatrixY;
    private final Matrix skewMatrixZ;

    /**
     * Uses pre-multiplication, so a point goes through the steps in reverse order of the calls:
     * anchor offset, then scale, skew, rotation and finally position. For example, with anchor
     * (10,10), scale 2 and position (100,0), the point (15,10) becomes (5,0), then (10,0), then
     * (110,0).
     */
    public Matrix getMatrix() {
        matrix.reset();
        if (position != null) {
            PointF position = this.position.getValue();
            // Zero translations are skipped; the result is the same either way.
            if (position.x != 0 || position.y != 0) {
                matrix.preTranslate(position.x, position.y);
            }
        }

        if (rotation != null) {
            float rotationFloat;

            // A StaticAnimation has no keyframes, so its value comes from the callback. Any other
            // rotation is cast to FloatKeyframeAnimation and read as a primitive float.
            if (rotation instanceof StaticAnimation) {
                rotationFloat = rotation.getValue();
            } else {
                rotationFloat = ((FloatKeyframeAnimation) rotation).getFloatValue();
            }
            // Zero rotation is skipped for the same reason.
            if (rotationFloat != 0) {
                matrix.preRotate(rotationFloat);
            }
        }

        // Builds a rotate, shear, rotate-back chain so the shear runs along the skew-angle axis.
        // With no skew angle, cos is 0 and sin is 1, and the chain reduces to x' = x - tan(skew)*y
        // with y unchanged. For example, skew 45 maps (0,10) to (-10,10).
        if (skew != null) {
            float mCos = skewAngle == null ? 0f : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float mSin = skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));

            // The tangent grows without bound as skew nears plus or minus 90 degrees.
            float aTan = (float) Math.tan(Math.toRadians((skew.getFloatValue())));
            // The array is shared and each fill writes only some of its entries, so it must be
            // cleared first. MPERSP_2 is set to 1 to keep the matrix affine.
            resetSkewValues();
            skewValues[Matrix.MSCALE_X] = mCos;
            skewValues[Matrix.MSKEW_X] = mSin;
            skewValues[Matrix.MSKEW_Y] = -mSin;
            skewValues[Matrix.MSCALE_Y] = mCos;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrixX.setValues(skewValues);

            resetSkewValues();
            skewValues[Matrix.MSCALE_X] = 1;
            // MSKEW_Y is row 1, column 0, so this shear adds tan times x to y before the rotations
            // reorient it.
            skewValues[Matrix.MSKEW_Y] = aTan;
            skewValues[Matrix.MSCALE_Y] = 1;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrixY.setValues(skewValues);

            resetSkewValues();
            skewValues[Matrix.MSCALE_X] = mCos;
            skewValues[Matrix.MSKEW_X] = -mSin;
            skewValues[Matrix.MSKEW_Y] = mSin;
            skewValues[Matrix.MSCALE_Y] = mCos;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrixZ.setValues(skewValues);

            // Composes Z*Y*X so that points pass through X first. The scratch matrices are
            // refilled on every call, so the chain must be rebuilt each time.
            skewMatrixY.preConcat(skewMatrixX);
            skewMatrixZ.preConcat(skewMatrixY);
            matrix.preConcat(skewMatrixZ);
        }
        // A scale of exactly 1 on both axes is skipped.
        if (this.scale != null) {
            ScaleXY scale = this.scale.getValue();
            if (scale.getScaleX() != 1 || scale.getScaleY() != 1) {
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }
        // Called last, so it is applied first: it moves the anchor point to the origin before
        // scale and rotation.
        if (this.anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            if (anchorPoint.x != 0 || anchorPoint.y != 0) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }
        return matrix;
    }

    /**
     * Zeroes all nine entries so that values from the previous matrix fill do not leak into the
     * next.
     */
    private void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0;
        }
    }

    /**
     * Builds the transform for a repeater copy, weighted by amount. Position is multiplied by
     * amount, scale is raised to the power amount, and rotation is multiplied by amount and pivots
     * on the anchor point, or on the origin when there is none. For example, amount 3 with
     * position (5,0), scale 2 and rotation 10 gives translate (15,0), scale 8 and rotate 30. Skew
     * and the anchor offset are not applied here.
     */
    public Matrix getMatrixForRepeater(float amount) {
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();

        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            double scaleX = Math.pow(scale.getScaleX(), amount);
            double scaleY = Math.pow(scale.getScaleY(), amount);
            matrix.preScale((float) scaleX, (float) scaleY);
        }
        if (this.rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            matrix.preRotate(rotation * amount, anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0 : anchorPoint.y);
        }

        return matrix;
    }

    /**
     * The getters return the live animation objects, which are null when the property is absent.
     */
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Passes the same progress to each non-null animation. It must run before getMatrix for the
     * matrix to reflect that progress.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAngle != null) {
            skewAngle.setProgress(progress);
        }
    }
}
