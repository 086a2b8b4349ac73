/*
 * Holds one compile-time int constant; callers inline it, so changing it means recompiling them.
 */
package app.resources.ids;

public final class DimenIds {

  public static final int DIMEN_MARGIN = 2131165343;
}
