package app.resources2;

import androidx.lifecycle.y_2;
import androidx.savedstate.SavedStateRegistry;

/**
 * Adds access to the SavedStateRegistry on top of what y_2 requires.
 */
public interface SavedStateOwner extends y_2 {
    SavedStateRegistry getSavedStateRegistry();
}
