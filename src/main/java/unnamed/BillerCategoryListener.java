package unnamed;

/**
 * Selection of one biller category.
 */
public interface BillerCategoryListener<T> {

    void onSelected(T category);
}
