package form;

/** A field's end action. */
public interface ActionHolder {
    void performAction();
}
