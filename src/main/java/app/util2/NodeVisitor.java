package app.util2;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Interface for visiting nodes in a node hierarchy.
 */
public interface NodeVisitor {

	/**
	 * Gets the node with its depth, a list of nodes and the selected node.
	 */
	void visit(KeyPath node, int depth, List<KeyPath> items, KeyPath selection);

	<T> void dispatch(T value, LottieValueCallback<T> callback);
}
