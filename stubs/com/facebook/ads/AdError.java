// Stand-in for Facebook's AdError: the message of a failed load or show.
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) { this.message = message; }

    public String getErrorMessage() { return message; }
}
