/*
 * Static color helpers: theme attribute lookups through MaterialAttributes, and alpha and
 * compositing arithmetic through androidx ColorUtils.
 */
package app.ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class ColorUtils {

  public static int scaleAlpha(int color, int alphaScale) {
    // Alpha is scaled by alphaScale/255 with integer division, so 255 keeps it and 0 clears it;
    // alpha 200 with scale 128 gives 25600/255 = 100.
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Color.alpha(color) * alphaScale / 255);
  }

  public static int resolveColorAttr(Context context, int attr, int defaultValue) {
    TypedValue value = MaterialAttributes.resolve(context, attr);
    // A null from resolve falls back to the default instead of failing.
    if (value != null) {
      return value.data;
    } else {
      return defaultValue;
    }
  }

  public static int resolveNamedColor(Context context, int themeAttrId, String resourceName) {
    return MaterialAttributes.resolveOrThrow(context, themeAttrId, resourceName);
  }

  public static int resolveViewColorAttr(View view, int attrId) {
    return MaterialAttributes.resolveOrThrow(view, attrId);
  }

  public static int resolveViewColorAttrOr(View view, int attr, int defaultValue) {
    return resolveColorAttr(view.getContext(), attr, defaultValue);
  }

  public static boolean isLightColor(int color) {
    // Zero, fully transparent black, is never counted light; otherwise luminance above 0.5 is.
    return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5D;
  }

  /**
   * Draws overlayColor over backgroundColor.
   */
  public static int layer(int backgroundColor, int overlayColor) {
    return androidx.core.graphics.ColorUtils.compositeColors(overlayColor, backgroundColor);
  }

  public static int blendWithAlpha(int targetColor, int sourceColor, float scale) {
    // scale multiplies the source alpha before compositing: alpha 255 with scale 0.5 gives
    // round(127.5) = 128, so the source covers the target at about half strength.
    return layer(targetColor, androidx.core.graphics.ColorUtils.setAlphaComponent(sourceColor, Math.round(scale * Color.alpha(sourceColor))));
  }

  public static int blendViewColors(View view, int targetColorAttr, int sourceColorAttr, float scale) {
    return blendWithAlpha(resolveViewColorAttr(view, targetColorAttr), resolveViewColorAttr(view, sourceColorAttr), scale);
  }
}
