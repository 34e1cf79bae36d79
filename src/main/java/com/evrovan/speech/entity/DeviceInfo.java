/*
 * Immutable device identity. It pairs a uuid with the manufacturer and phone type joined by "_",
 * so "a" and "b" give "a_b", and a null part prints as "null".
 */
package com.evrovan.speech.entity;

public class DeviceInfo {
    private final String uuid;
    private final String manufacturer;
    private final String phoneType;

    public DeviceInfo(String uuid, String manufacturer, String phoneType) {
        this.uuid = uuid;
        this.manufacturer = manufacturer;
        this.phoneType = phoneType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getManufacturerAndmodel() {
        return manufacturer + "_" + phoneType;
    }
}
