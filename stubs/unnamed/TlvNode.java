// Stand-in for the decoded TLV node of the PNSOL (Miura) SDK (kept under its unnamed name): a tag's
// name and shown value, its position in the source and its child nodes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TlvNode {

    private final TagId tag;
    private final String name;
    private final String value;
    private final int startIndex;
    private final int endIndex;
    private final List<TlvNode> children;

    public TlvNode(String name, String value, int startIndex, int endIndex, List<TlvNode> children) {
        this(null, name, value, startIndex, endIndex, children);
    }

    public TlvNode(TagId tag, String name, String value, int startIndex, int endIndex, List<TlvNode> children) {
        this.tag = tag;
        this.name = name;
        this.value = value;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.children = children != null ? children : new ArrayList<TlvNode>();
    }

    public TagId getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public List<TlvNode> getChildren() {
        return children;
    }
}
