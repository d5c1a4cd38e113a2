/*
 * Builds AdNetworkConfig from a server-style JSON response and checks which fields it reads: the
 * placement key and serve domain come from PLACEMENT.NETWORK_DATA, and the channel and tracking
 * come from the top level. A missing placement or placement key makes the constructor throw, while
 * a missing channel or click URL gives null.
 */
package com.nordenor.android.sdk.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkConfigTest {

    private static JSONObject response(String networkData) throws JSONException {
        // Wraps the given NETWORK_DATA in a fixed envelope with a channel, network type 3 and only
        // an impression URL, so each test varies just the network data.
        return new JSONObject("{\"CHANNEL\":\"sports\",\"PLACEMENT\":{\"NETWORK_TYPE\":3,"
                + "\"NETWORK_DATA\":" + networkData + "},"
                + "\"TRACKING\":{\"IMPRESSION_URL\":\"https://t.example/i\"}}");
    }

    @Test
    public void parsesPlacementKeyBaseUrlChannelAndTracking() throws Exception {
        AdNetworkConfig config = new AdNetworkConfig(response(
                "{\"PLACEMENT_KEY\":\"key-1\",\"SERVE_DOMAIN\":\"serve.example.com\"}"));

        assertEquals("key-1", config.getPlacementKey());
        assertEquals("https://serve.example.com/ads/", config.getBaseUrl());
        assertEquals("sports", config.getChannel());
        assertEquals("https://t.example/i", config.getSyncResult().getImpressionUrl());
        // A tracking URL that the JSON lacks reads as null.
        assertNull(config.getSyncResult().getClickUrl());
    }

    @Test
    public void channelIsOptional() throws Exception {
        JSONObject json = response("{\"PLACEMENT_KEY\":\"k\",\"SERVE_DOMAIN\":\"s.example\"}");
        // CHANNEL is removed after the response is built, leaving the rest valid.
        json.remove("CHANNEL");

        AdNetworkConfig config = new AdNetworkConfig(json);

        assertNull(config.getChannel());
    }

    @Test(expected = JSONException.class)
    public void missingPlacementKeyThrows() throws Exception {
        // Without PLACEMENT_KEY the constructor throws, even though the serve domain is present.
        new AdNetworkConfig(response("{\"SERVE_DOMAIN\":\"serve.example.com\"}"));
    }

    @Test(expected = JSONException.class)
    public void missingPlacementThrows() throws Exception {
        new AdNetworkConfig(new JSONObject("{\"CHANNEL\":\"c\"}"));
    }
}
