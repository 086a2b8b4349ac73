package app.util2;

import java.util.List;

import callback.ValueCallback;

/**
 * Interface for visiting nodes in a node hierarchy.
 */
public interface NodeVisitor {

	/**
	 * Gets the node with its depth, a list of nodes and the selected node.
	 */
	void visit(NodePath node, int depth, List<NodePath> items, NodePath selection);

	<T> void dispatch(T value, ValueCallback<T> callback);
}
