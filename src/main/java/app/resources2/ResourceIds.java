/*
 * Holds a single compile-time int constant named id for other code to reference.
 */
package app.resources2;

public final class ResourceIds
{

    public static final int id = 2131297445;

}
