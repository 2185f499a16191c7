package unnamed;

/**
 * Gives indexed access to a list of attributes: their count, the positions
 * of the ID and NOTATION attributes, and lookup of an attribute's index.
 */

public interface AttributeIndex {

    int getAttributeCount();

    int getIdAttributeIndex();

    int getNotationAttributeIndex();

    /**
     * The lookup takes both the attribute name and its type.
     */
    int findAttributeIndex(String name, String type);
}
