// Stand-in for In Loco Media's AdError: a failure with its message.
package com.inlocomedia.android.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
