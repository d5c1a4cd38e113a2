// Stand-in for InMobi's InMobiAdRequestStatus: the message of a failed request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    InMobiAdRequestStatus(String message) { this.message = message; }

    public String getMessage() { return message; }
}
