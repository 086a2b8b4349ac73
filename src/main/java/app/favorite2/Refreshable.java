package app.favorite2;

/**
 * A titled section whose content can be reloaded on demand.
 */
public interface Refreshable {

    /**
     * Returns the title.
     */
    public String getTitle();

    /**
     * Updates the content.
     */
    public void refresh();
}
