// Stand-in for Mintegral's CampaignEx: a Campaign that also carries a video URL made from its unit id.
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

public class CampaignEx extends Campaign {

    public CampaignEx(String unitId) {
        super(unitId);
    }

    public String getVideoUrlEncode() {
        return "https://mintegral.invalid/" + unitId + "/video.mp4";
    }
}
