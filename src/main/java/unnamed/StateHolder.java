/*
 * Mutable holder of an int and an enabled flag; enabled starts false and, like value, can be set
 * through its setter or the public field.
 */
package unnamed;

public class StateHolder {
    public int value;
    public boolean enabled;

    public StateHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
