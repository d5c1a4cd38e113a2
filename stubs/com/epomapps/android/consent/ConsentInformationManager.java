// Stand-in for the consent library's ConsentInformationManager: answers as for a new user, nothing asked yet.
package com.epomapps.android.consent;

import android.content.Context;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

public class ConsentInformationManager {

    public static ConsentInformationManager getInstance(Context context) {
        return new ConsentInformationManager();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    public LocationStatus getLocationStatus() {
        return LocationStatus.UNKNOWN;
    }
}
