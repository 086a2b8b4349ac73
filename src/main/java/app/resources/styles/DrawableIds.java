/*
 * Holds one compile-time int constant; callers inline it, so changing it means recompiling them.
 */
package app.resources.styles;

public final class DrawableIds {

  public static final int ICON = 2131230807;
}
