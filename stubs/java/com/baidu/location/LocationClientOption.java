// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClientOption), which no registry
// reachable here serves. Only what this app calls.
package com.baidu.location;

/**
 * Settings of a LocationClient.
 */
public class LocationClientOption {

    private boolean mIsNeedAddress = false;

    /**
     * Whether reports carry the address (province, city, district).
     */
    public void setIsNeedAddress(boolean isNeed) {
        mIsNeedAddress = isNeed;
    }

    public boolean isNeedAddress() {
        return mIsNeedAddress;
    }
}
