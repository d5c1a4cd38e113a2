// Stand-in for Vungle's event listener type: the events a VunglePub reports to its listeners.
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdAvailabilityUpdate(String placementReferenceId, boolean available);

    void onAdStart(String placementReferenceId);

    void onAdEnd(String placementReferenceId, boolean completed);
}
