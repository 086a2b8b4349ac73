// Stand-in for the Cast SDK's intro overlay view (play-services-cast is not served): a full-window
// text view over the activity; a tap removes it and tells the dismiss listener. A single-shot
// overlay shows once per app install.
package com.google.android.gms.internal.cast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.remote.callback.IntroOverlay;

public final class IntroOverlayImpl implements IntroOverlay {
    private final IntroOverlay.Builder builder;
    private TextView view;

    public IntroOverlayImpl(IntroOverlay.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        Activity activity = builder.getActivity();
        SharedPreferences prefs = activity.getSharedPreferences("cast_intro_overlay", Context.MODE_PRIVATE);
        if (builder.isSingleShot()) {
            if (prefs.getBoolean("shown", false)) {
                return;
            }
            prefs.edit().putBoolean("shown", true).apply();
        }
        view = new TextView(activity);
        view.setText(builder.getText());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xCC000000);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> {
            remove();
            if (builder.getDismissListener() != null) {
                builder.getDismissListener().onDismiss();
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void remove() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }
}
