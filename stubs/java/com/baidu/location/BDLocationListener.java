// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocationListener), which no registry
// reachable here serves. Only what this app calls.
package com.baidu.location;

/**
 * Receives the reports of a LocationClient, on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
