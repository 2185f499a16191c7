package unnamed;

/**
 * Lets the step fragments of a multi-step screen change the label of the host's action button.
 */
public interface FragmentActivityCallback {

    void setActionButtonText(String text);
}
