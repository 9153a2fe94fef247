// Stand-in for the Baidu Location SDK (com.baidu.location.Address), which no registry reachable
// here serves. Only what this app calls.
package com.baidu.location;

/**
 * The address of a location fix. Fields are null when the fix has no address.
 */
public class Address {

    public final String province;
    public final String city;
    public final String district;

    public Address(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
