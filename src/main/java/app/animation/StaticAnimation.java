package app.animation;

import app.value.Keyframe;
import app.value.ValueCache;
import app.value.ValueCallback;

import java.util.Collections;

/**
 * An animation with no keyframes. Its value always comes from the value callback, so a callback
 * must be set before getValue is called.
 */
public class StaticAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    private final ValueCache<A> valueCache = new ValueCache<>();
    private final A staticValue;

    public StaticAnimation(ValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    /**
     * The staticValue is passed into the {@link ValueCallback} as both the start and the end value.
     */
    public StaticAnimation(ValueCallback<A> valueCallback, A staticValue) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.staticValue = staticValue;
    }

    /**
     * Listeners are notified only once a callback is set.
     */
    @Override
    public void notifyValueChanged() {
        if (valueCallback != null) {
            super.notifyValueChanged();
        }
    }

    @Override
    public A getValue() {
        // The frame arguments are 0 because there are no keyframes. Current progress fills all
        // three progress arguments.
        return valueCallback.compute(0, 0, staticValue, staticValue, getProgress(), getProgress(), getProgress());
    }

    @Override
    float getStartProgress() {
        return 1f;
    }

    @Override
    A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
