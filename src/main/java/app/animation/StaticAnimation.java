/*
 * Keyframe animation with no keyframes whose value always comes from its LottieValueCallback, with
 * a fixed staticValue given as both start and end. Progress is stored but never interpolated; the
 * callback receives the current progress in every progress argument.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class StaticAnimation<K, A> extends ValueCallbackKeyframeAnimation<K, A> {
    private final LottieFrameInfo<A> valueCache = new LottieFrameInfo<>();
    private final A staticValue;

    public StaticAnimation(LottieValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    /**
     * The staticValue is passed into the {@link LottieValueCallback} as both the start and the end
     * value.
     */
    public StaticAnimation(LottieValueCallback<A> valueCallback, A staticValue) {
        super(valueCallback, staticValue);
        setValueCallback(valueCallback);
        this.staticValue = staticValue;
    }

    @Override
    public void notifyListeners() {
        // Listeners are notified only when a callback is present.
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public A getValue() {
        // Needs a non-null callback. The frame arguments are always 0.
        return valueCallback.getValueInternal(0, 0, staticValue, staticValue, getProgress(), getProgress(), getProgress());
    }

    float getStartProgress() {
        return 1f;
    }

    A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void setProgress(float progress) {
        // Replaces the base implementation and only stores the field, so changing progress
        // notifies no listener here.
        this.progress = progress;
    }
}
