package unnamed;

/**
 * Basic implementation of {@link HeaderElement}.
 *
 */
@gf1
public class BasicHeaderElement
    implements HeaderElement, Cloneable {

    public final String name;
    public final String value;
    public final NameValuePair[] parameters;

    /**
     * Constructor with name, value and parameters.
     *
     * @param name  header name
     * @param value header value
     * @param parameters header parameters, if any
     */
    public BasicHeaderElement(final String name, final String value,
                              final NameValuePair[] parameters) {
        super();
        this.name = Args.h(name, "Name");
        this.value = value;
        if (parameters != null) {
            // The array is kept as given, not copied, so later changes by the caller show through.
            this.parameters = parameters;
        } else {
            // A null array becomes an empty one, so the count, loops and hashing never see null.
            this.parameters = new NameValuePair[] {};
        }
    }

    /**
     * Constructor with name and value
     *
     * @param name  header name
     * @param value header value
     */
    public BasicHeaderElement(final String name, final String value) {
        this(name, value, null);
    }

    // non-javadoc, see interface HeaderElement
    @Override
    public String getName() {
        return this.name;
    }

    // non-javadoc, see interface HeaderElement
    @Override
    public String getValue() {
        return this.value;
    }

    // non-javadoc, see interface HeaderElement
    @Override
    public NameValuePair[] getParameters() {
        // Return a clone to prevent modification of this class's internals
        return this.parameters.clone();
    }

    // non-javadoc, see interface HeaderElement
    @Override
    public int getParameterCount() {
        return this.parameters.length;
    }

    // non-javadoc, see interface HeaderElement
    @Override
    public NameValuePair getParameter(final int index) {
        // ArrayIndexOutOfBoundsException is appropriate
        return this.parameters[index];
    }

    // non-javadoc, see interface HeaderElement
    @Override
    public NameValuePair getParameterByName(final String name) {
        Args.h(name, "Name");
        NameValuePair found = null;
        for (final NameValuePair current : this.parameters) {
            // Names match ignoring case, and the first match wins. The method returns null when no
            // parameter matches.
            if (current.getName().equalsIgnoreCase(name)) {
                found = current;
                break;
            }
        }
        return found;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares the same parameters array.
        return super.clone();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof BasicHeaderElement) {
            final BasicHeaderElement that = (BasicHeaderElement) object;
            return this.name.equals(that.name)
                && LangUtils.a(this.value, that.value)
                && LangUtils.b(this.parameters, that.parameters);
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Starts from 17 and folds in the name, then the value, then each parameter in array
        // order, so reordering the parameters changes the hash.
        int hash = LangUtils.d(LangUtils.d(17, this.name), this.value);
        for (final NameValuePair parameter : this.parameters) {
            hash = LangUtils.d(hash, parameter);
        }
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.name);
        // A null value prints the name alone. For example, name "a", value "b" and one parameter
        // give "a=b; " followed by that parameter.
        if (this.value != null) {
            buffer.append("=");
            buffer.append(this.value);
        }
        for (final NameValuePair parameter : this.parameters) {
            buffer.append("; ");
            buffer.append(parameter);
        }
        return buffer.toString();
    }

}
