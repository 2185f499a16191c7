/*
 * Orders XPath nodes of any tree that the Navigator can walk, placing a node after its ancestors
 * and earlier siblings before later ones. Attribute and namespace nodes sort after ordinary
 * children. When both are attribute or namespace nodes they are ordered by their parent elements,
 * and within one parent namespaces come first, then ordering is by prefix or qualified name. If
 * the navigator is missing or an axis is unsupported, the result is 0.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

import nu.xom.jaxen.Navigator;
import nu.xom.jaxen.UnsupportedAxisException;

/**
 * A {@link Comparator} for sorting in Document Order.
 *
 */
public class DocumentOrderComparator implements Comparator {

  public Navigator navigator;

  public DocumentOrderComparator(Navigator navigator) {
    this.navigator = navigator;
  }

  /**
   * The two nodes must share a parent; the method returns -1 only when node2 occurs among node1's
   * following siblings.
   */
  public final int compareSiblings(Object node1, Object node2)
      throws UnsupportedAxisException {
    // handle the case of an attribute or namespace
    if (isAttributeOrNamespace(node1)) {
      return 1;
    } else if (isAttributeOrNamespace(node2)) {
      return -1;
    }

    // Walks the following siblings of node1 in order; finding node2 means node1 comes first.
    Iterator i = navigator.getFollowingSiblingAxisIterator(node1);
    while (i.hasNext()) {
      if (i.next().equals(node2)) {
        return -1;
      }
    }

    // If node2 is never reached, node2 is taken to come earlier.
    return 1;

  }

  /**
   * Counts the ancestors of a node, so a node with no parent has depth 0 and its children have
   * depth 1.
   */
  public final int depth(Object node) throws UnsupportedAxisException {
    int depth = 0;
    node = navigator.getParentNode(node);
    while (node != null) {
      depth++;
      node = navigator.getParentNode(node);
    }
    return depth;
  }

  public final boolean isAttributeOrNamespace(Object o) {
    return navigator.isAttribute(o) || navigator.isNamespace(o);
  }

  @Override
  public int compare(Object o1, Object o2) {
    if (o1 == o2) {
      return 0;
    }

    if (navigator == null) {
      return 0;
    }

    if (isAttributeOrNamespace(o1) && isAttributeOrNamespace(o2)) {
      try {
        Object p1 = navigator.getParentNode(o1);
        Object p2 = navigator.getParentNode(o2);
  
        // Parents are compared by identity, so only nodes that share the very same parent object
        // are ranked directly.
        if (p1 == p2) {
            if (navigator.isNamespace(o1) && navigator.isAttribute(o2)) {
                return -1;
            } else if (navigator.isNamespace(o2) && navigator.isAttribute(o1)) {
                return 1;
            } else if (navigator.isNamespace(o1)) {
                return navigator.getNamespacePrefix(o1).compareTo(navigator.getNamespacePrefix(o2));
            } else if (navigator.isAttribute(o1)) {
                return navigator.getAttributeQName(o1).compareTo(navigator.getAttributeQName(o2));
            }
        }
        // Nodes whose parents differ take the order of their parent elements.
        return compare(p1, p2);
      } catch (UnsupportedAxisException e) {
        return 0;
      }
    }

    try {
      int depth1 = depth(o1);
      int depth2 = depth(o2);
      Object n1, n2;
      // The deeper node is lifted to the depth of the other. For example, with o1 at depth 3 and
      // o2 at depth 1, n1 becomes o1's grandparent.
      for (n1 = o1; depth1 > depth2; depth1--) {
        n1 = navigator.getParentNode(n1);
      }
      // A lifted o1 that reaches o2 shows that o2 is its ancestor, and the ancestor sorts first.
      if (n1 == o2) {
        return 1;
      }
      for (n2 = o2; depth2 > depth1; depth2--) {
        n2 = navigator.getParentNode(n2);
      }
      if (n2 == o1) {
        return -1;
      }
      // Both nodes climb in step until they share a parent, and then the two sibling branches
      // decide the order.
      while (true) {
        Object p1 = navigator.getParentNode(n1);
        Object p2 = navigator.getParentNode(n2);
        if (p1 == p2) {
          return compareSiblings(n1, n2);
        }
        n1 = p1;
        n2 = p2;
      }
    } catch (UnsupportedAxisException e) {
      return 0;
    }

  }

}
