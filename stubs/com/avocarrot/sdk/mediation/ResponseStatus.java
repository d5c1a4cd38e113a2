// Stand-in for Avocarrot's ResponseStatus: why a load failed, as text.
package com.avocarrot.sdk.mediation;

public class ResponseStatus {

    private final String message;

    public ResponseStatus(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
