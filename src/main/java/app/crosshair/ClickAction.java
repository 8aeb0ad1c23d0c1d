package app.crosshair;

/** An action run by a click. */
public interface ClickAction {
    void invoke();
}
