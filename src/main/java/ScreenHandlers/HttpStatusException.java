/*
 * Hands code and message to network.HttpStatusException unchanged and adds nothing, so a catch of
 * the network type also catches this one.
 */
package ScreenHandlers;

/** The HTTP error status, as the ad back end's result handlers name it. */
public class HttpStatusException extends network.HttpStatusException {
    public HttpStatusException(int code, String message) {
        super(code, message);
    }
}
