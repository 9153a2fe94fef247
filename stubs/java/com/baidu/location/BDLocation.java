// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocation), which no registry reachable
// here serves. Only what this app calls.
package com.baidu.location;

/**
 * One location report. Its address is never null; its fields are null when there is no fix or
 * the address was not asked for.
 */
public class BDLocation {

    private final Address mAddress;

    public BDLocation(Address address) {
        mAddress = address != null ? address : new Address(null, null, null);
    }

    public Address getAddress() {
        return mAddress;
    }
}
