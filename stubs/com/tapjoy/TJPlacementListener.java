// Stand-in for Tapjoy's placement listener type: the callbacks a TJPlacement reports to.
package com.tapjoy;

public interface TJPlacementListener {
    void onContentLoaded(TJPlacement placement);

    void onContentFailed(TJPlacement placement, String error);

    void onContentShown(TJPlacement placement);

    void onContentCompleted(TJPlacement placement);

    void onContentClosed(TJPlacement placement);
}
