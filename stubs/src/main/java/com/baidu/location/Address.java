/*
 * Stand-in for the Baidu location SDK (com.baidu.location, BaiduLBS, not served by any registry).
 * The address of a location fix, built with Address.Builder. address is the parts joined in
 * order (country, province, city, district, street, street number).
 */
package com.baidu.location;

public final class Address {

    public final String address;
    public final String country;
    public final String countryCode;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;

    private Address(Builder b) {
        this.country = b.country;
        this.countryCode = b.countryCode;
        this.province = b.province;
        this.city = b.city;
        this.district = b.district;
        this.street = b.street;
        this.streetNumber = b.streetNumber;
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{b.country, b.province, b.city, b.district, b.street, b.streetNumber}) {
            if (part != null) {
                sb.append(part);
            }
        }
        this.address = sb.toString();
    }

    @Override
    public String toString() {
        return "Address{" + address + "}";
    }

    public static class Builder {
        private String country;
        private String countryCode;
        private String province;
        private String city;
        private String district;
        private String street;
        private String streetNumber;

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder streetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
