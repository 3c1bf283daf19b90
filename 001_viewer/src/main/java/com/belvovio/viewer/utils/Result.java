/*
 * Pairs a success flag with a message. empty returns one shared unsuccessful instance with a null
 * message, and ofMessage creates a successful result that carries the given text.
 */
package com.belvovio.viewer.utils;

public class Result {

    private static final Result Empty = new Result(false, null);

    private boolean success;
    private String message;

    private Result(boolean success, String message) {
        this.success = success;
        this.setMessage(message);
    }

    public static Result empty() {
        return Empty;
    }

    public static Result ofMessage(String message) {
        return new Result(true, message);
    }

    public final boolean isSuccess() {
        return success;
    }

    public final String getMessage() {
        return message;
    }
    
    /**
     * Private and called only from the constructor, so a Result's state never changes after it is
     * created.
     */
    private void setMessage(String message) {
        this.message = message;
    }
}
