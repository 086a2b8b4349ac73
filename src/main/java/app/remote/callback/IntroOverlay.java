/*
 * Describes an overlay that can be shown and removed, plus a builder that gathers its settings.
 * The builder is created from an Activity and a menu item and collects optional text, a dismiss
 * listener and a single-shot flag through chained setters. Build then hands the whole builder to
 * IntroOverlayImpl, which reads the values back through the final getters.
 */
package app.remote.callback;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.internal.cast.AnalyticsEvent;
import com.google.android.gms.internal.cast.AnalyticsLogger;
import com.google.android.gms.internal.cast.IntroOverlayImpl;

import com.google.android.gms.common.internal.Preconditions;

public interface IntroOverlay {
    void remove();

    void show();

    public interface DismissListener{
        void onDismiss();
    }

    class Builder {
        private final Activity activity;
        private final View anchorView;
        private String text;
        private DismissListener dismissListener;
        private boolean singleShot;
        private int color;

        public Builder(Activity activity, MenuItem item) {
            super();
            // Both arguments are checked, so a null activity or menu item throws at construction
            // rather than when the overlay is built.
            this.activity = Preconditions.checkNotNull(activity);
            // The anchor is the item's action view, which Android returns as null when the item
            // has none; that null is stored without a check.
            this.anchorView = Preconditions.checkNotNull(item).getActionView();
        }

        public IntroOverlay build() {
            // An instructions-view analytics event is logged on every build call, even when the
            // same builder is built more than once.
            AnalyticsLogger.log(AnalyticsEvent.INSTRUCTIONS_VIEW);
            return new IntroOverlayImpl(this);
        }

        public Builder setDismissListener(DismissListener l) {
            this.dismissListener = l;
            return this;
        }

        /**
         * No setter clears the flag, so once it is set the builder stays single-shot.
         */
        public Builder setSingleShot() {
            this.singleShot = true;
            return this;
        }

        public Builder setText(String s) {
            this.text = s;
            return this;
        }

        public final int getColor() {
            return this.color;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        public final View getAnchorView() {
            return this.anchorView;
        }

        public final DismissListener getDismissListener() {
            return this.dismissListener;
        }

        public final String getText() {
            return this.text;
        }

        public final boolean isSingleShot() {
            return this.singleShot;
        }
    }
}
