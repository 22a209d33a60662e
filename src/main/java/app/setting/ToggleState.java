/*
 * Two-state setting; value holds 0 for Disable and 1 for Enable.
 */
package app.setting;

public enum ToggleState {
    Disable(0),
    Enable(1);

    public int value;

    ToggleState(int value) {
        this.value = value;
    }
}
