package internal;

/** Makes a new, empty instance (a collection or map) for a reader to fill. */
public interface ContentSource {
    Object create();
}
