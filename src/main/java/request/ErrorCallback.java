package request;

/** Told that a request failed. */
public interface ErrorCallback {
    void onError(int code, String message);
}
