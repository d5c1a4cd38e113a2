// Stand-in for PubNative's PNAdTargetingModel: the targeting values, unset while null.
package net.pubnative.sdk.core.request;

import java.util.List;

public class PNAdTargetingModel {

    public Integer age;
    public String gender;
    public List<String> interests;
}
