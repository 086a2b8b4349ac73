/*
 * Holds one compile-time int constant; callers inline it, so changing it means recompiling them.
 */
package app.resources.ids;

public final class LayoutIds {

  public static final int LAYOUT_MAIN = 2130969020;
}
