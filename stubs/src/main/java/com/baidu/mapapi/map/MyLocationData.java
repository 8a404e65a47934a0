/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map/_Search, not served by any registry).
 * The "my location" point drawn on the map, built with MyLocationData.Builder.
 */
package com.baidu.mapapi.map;

/**
 * Keeps only latitude, longitude, accuracy and direction, while the Baidu class and its Builder
 * also carry speed and satellite count, which this stub lacks.
 */
public class MyLocationData {

    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final float direction;

    private MyLocationData(Builder b) {
        this.latitude = b.latitude;
        this.longitude = b.longitude;
        this.accuracy = b.accuracy;
        this.direction = b.direction;
    }

    @Override
    public String toString() {
        return "MyLocationData{latitude=" + latitude + ", longitude=" + longitude + ", accuracy=" + accuracy
                + ", direction=" + direction + "}";
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
