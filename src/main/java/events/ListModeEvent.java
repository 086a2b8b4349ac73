package events;

/**
 * Posted (sticky) when the user switches between the list and the grid view.
 */
public class ListModeEvent {
    /**
     * True for the list layout, false for the grid.
     */
    public final boolean isList;

    public ListModeEvent(boolean isList) {
        this.isList = isList;
    }
}
