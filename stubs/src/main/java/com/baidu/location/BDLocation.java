/*
 * Stand-in for the Baidu location SDK (com.baidu.location, BaiduLBS, not served by any registry).
 * One location fix. A test builds one with the setters and hands it to
 * LocationClient.setStandInLocation; the address parts (city, street, ...) come from its Address.
 * getAcc gives the same accuracy as getRadius.
 */
package com.baidu.location;

public class BDLocation {

    /** A GPS/GNSS fix. */
    public static final int TypeGpsLocation = 61;
    /** The location server failed; the fix carries no position. */
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private double altitude;
    private float direction = -1f;
    private Address address;
    private String buildingName;
    private int mockGnssStrategy;

    public BDLocation() {
    }

    /** A copy of other. */
    public BDLocation(BDLocation other) {
        this.locType = other.locType;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.radius = other.radius;
        this.altitude = other.altitude;
        this.direction = other.direction;
        this.address = other.address;
        this.buildingName = other.buildingName;
        this.mockGnssStrategy = other.mockGnssStrategy;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getAcc() {
        return radius;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddr(Address address) {
        this.address = address;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }

    public String getCountry() {
        return address == null ? null : address.country;
    }

    public String getCountryCode() {
        return address == null ? null : address.countryCode;
    }

    public String getProvince() {
        return address == null ? null : address.province;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }

    public String getStreet() {
        return address == null ? null : address.street;
    }

    public String getStreetNumber() {
        return address == null ? null : address.streetNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /** 0: not simulated; 3 marks a position faked by software. */
    public int getMockGnssStrategy() {
        return mockGnssStrategy;
    }

    public void setMockGnssStrategy(int mockGnssStrategy) {
        this.mockGnssStrategy = mockGnssStrategy;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", radius=" + radius + ", address=" + address + "}";
    }
}
