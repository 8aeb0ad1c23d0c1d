package network;

/** An HTTP call that came back with an error status; code is that status. */
public class HttpStatusException extends RuntimeException {
    public final int code;

    public HttpStatusException(int code, String message) {
        super(message);
        this.code = code;
    }
}
