package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Attributes are stored as {namespace, name, value} arrays and namespace declarations as {prefix,
 * uri} arrays. Both vectors stay null until first use.
 */
public class XmlElement2 extends XmlNode {

    public String name;
    public String namespace;
    public Vector attributes;
    public Vector namespaces;
    public XmlNode parent;

    /**
     * Returns the namespace URI corresponding to the given prefix,
     * recursing up the hierachy as required.
     *
     * @param prefix The prefix to lookup
     * @return the URI for the given namespace prefix or null if not found
     */

    public String getUri(String prefix) {
        // The first matching declaration on this element wins. Reference equality lets a null
        // prefix match a null entry.
        int cnt = getNamespaceCount();
        for (int i = 0; i < cnt; i++) {
            if (prefix == getNamespacePrefix(i)
                    || prefix != null && prefix.equals(getNamespacePrefix(i))
                    ) {
                return getNamespaceUri(i);
            }
        }
        // The lookup continues upward only through XmlElement2 parents; any other parent ends the
        // search with null.
        return (parent instanceof XmlElement2) ? ((XmlElement2) parent).getUri(prefix) : null;
    }

    /**
     * Returns the parent node.
     */

    public XmlNode getParent() {
        return parent;
    }

    /**
     * Walks up through XmlElement2 parents and stops at the first parent of another type,
     * returning that parent as the root.
     */
    public XmlNode getRoot() {
        XmlElement2 current = this;
        while (true) {
            if (current.parent == null) {
                return current;
            }
            if (!(current.parent instanceof XmlElement2)) {
                return current.parent;
            }
            current = (XmlElement2) current.parent;
        }
    }

    public void putAttribute(String namespace, String name, String value) {
        if (attributes == null) {
            attributes = new Vector();
        }

        // A null namespace is stored as "", so a later lookup with null or "" finds the same
        // attribute.
        if (namespace == null) {
            namespace = "";
        }

        // An existing namespace and name pair is replaced in place, or removed when value is null.
        // Otherwise a new entry is appended.
        for (int i = attributes.size() - 1; i >= 0; i--) {
            String[] attribute = (String[]) attributes.elementAt(i);
            if (attribute[0].equals(namespace) &&
                    attribute[1].equals(name)) {
                if (value == null) {
                    attributes.removeElementAt(i);
                } else {
                    attribute[2] = value;
                }
                return;
            }
        }

        attributes.addElement(new String[]{namespace, name, value});
    }

    /**
     * sets the Element name.
     *
     * @param name String
     */

    public void setName(String name) {
        this.name = name;
    }

    /**
     * sets the XML namespace
     *
     * @param namespace String
     */

    public void setNamespace(String namespace) {
        // Null is rejected here; the empty namespace must be given as "".
        Objects.requireNonNull(namespace, "Use \"\" for empty namespace");
        this.namespace = namespace;
    }

    public void setParent(XmlNode parent) {
        this.parent = parent;
    }

    public void addNamespace(String prefix, String uri) {
        if (namespaces == null) {
            namespaces = new Vector();
        }
        // Duplicate prefixes are kept. getUri returns the earliest one.
        namespaces.addElement(new String[]{prefix, uri});
    }


    /**
     * Looks up a child element of this element with the given
     * namespace and name
     *
     * @param namespace
     * @param name
     * @return the element or null if not found
     */

    @Override
    public XmlElement2 getElement(String namespace, String name) {
        // The lookup runs on this element's own children.
        return super.getElement(namespace, name);
    }

    @Override
    public void parse(XmlPullParser xPP) throws IOException, XmlPullParserException {

        // Declarations from the previous depth's count up to the current depth's count are the
        // ones made on this start tag.
        for (int i = xPP.getNamespaceCount(xPP.getDepth() - 1);
             i < xPP.getNamespaceCount(xPP.getDepth()); i++) {
            addNamespace(xPP.getNamespacePrefix(i), xPP.getNamespaceUri(i));
        }

        int cnt = xPP.getAttributeCount();
        for (int i = 0; i < cnt; i++) {
            putAttribute(xPP.getAttributeNamespace(i),
                    xPP.getAttributeName(i), xPP.getAttributeValue(i));
        }

        // Namespaces and attributes are filled in first so that onStart already sees them.
        onStart();
        if (!xPP.isEmptyElementTag()) {
            xPP.nextToken();
            super.parse(xPP);
            // A non-empty tag with no content gets one empty child, so it stays apart from a
            // self-closing tag, which gets none.
            if (getChildCount() == 0) {
                addChild(7, "");
            }

        } else {
            // For an empty tag the next token is its matching end tag.
            xPP.nextToken();
        }
        // Throws unless the parser sits on this element's end tag. The following nextToken leaves
        // the parser just after it.
        xPP.require(XmlPullParser.END_TAG, getNamespace(), getName());
        xPP.nextToken();
    }

    @Override
    public void write(XmlSerializer xw) throws IOException {
        // Prefixes must be set before the startTag they apply to.
        if (namespaces != null) {
            for (int i = 0; i < namespaces.size(); i++) {
                xw.setPrefix(getNamespacePrefix(i), getNamespaceUri(i));
            }
        }

        xw.startTag(getNamespace(), getName());

        // Attributes must be written after startTag and before any child content.
        for (int i = 0; i < getAttributeCount(); i++) {
            xw.attribute(getAttributeNamespace(i),
                    getAttributeName(i),
                    getAttributeValue(i));
        }

        writeChildren(xw);

        xw.endTag(getNamespace(), getName());
    }


    /**
     * A method to be overwritten by sub classes in order to
     * add functionality that must be performed at the
     * beginning of an xml element
     */

    public void onStart() {
    }

    /**
     * Remove all attributes and children
     */

    public void reset() {
        // Name, namespace and namespace declarations are kept.
        attributes = null;
        children = null;
    }


    /**
     * Return the total number of attributes
     *
     * @return int
     */

    public int getAttributeCount() {
        return (attributes == null) ? 0 : attributes.size();
    }


    /**
     * Return the attribute name at the specified position.
     *
     * @param index int
     * @return String
     */

    public String getAttributeName(int index) {
        // The index must be below getAttributeCount(). With no attributes set, the vector is null
        // and any index fails.
        return ((String[]) attributes.elementAt(index))[1];
    }


    /**
     * Return the attribute namespace at the given position.
     *
     * @param index int
     * @return String
     */

    public String getAttributeNamespace(int index) {
        return ((String[]) attributes.elementAt(index))[0];
    }


    /**
     * Return the attribute value at the given position.
     *
     * @param index
     * @return String
     */

    public String getAttributeValue(int index) {
        return ((String[]) attributes.elementAt(index))[2];
    }

    /**
     * Searches an return the attribute value from the given namespace and name
     *
     * @param namespace String
     * @param name      String
     * @return String
     */

    public String findAttributeValue(String namespace, String name) {
        for (int i = 0; i < getAttributeCount(); i++) {
            // A null namespace matches any attribute namespace. The name must be non-null.
            if (name.equals(getAttributeName(i))
                    && (namespace == null || namespace.equals(getAttributeNamespace(i)))) {
                return getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Returns the Element name
     *
     * @return String
     */

    public String getName() {
        return name;
    }

    /**
     * Returns the Element Namespace
     *
     * @return String
     */

    public String getNamespace() {
        return namespace;
    }

    public int getNamespaceCount() {
        return (namespaces == null) ? 0 : namespaces.size();
    }

    public String getNamespacePrefix(int i) {
        return ((String[]) namespaces.elementAt(i))[0];
    }

    public String getNamespaceUri(int i) {
        return ((String[]) namespaces.elementAt(i))[1];
    }

}
