/*
 * Callback that draws onto a Canvas at a given scale, angle and style.
 */
package app.render;

import android.graphics.Canvas;

public interface CanvasPainter {
    void draw(Canvas canvas, float scale, float angle, int style);
}
