/*
 * Holds seven values about the input method and the app it serves. All are fixed in the
 * constructor and read back unchanged through getters; with no setters, a changed value needs a
 * new instance.
 */
package com.evrovan.speech.entity;

public class ImeInfo {
    private final String imeVersion;
    private final String passportid;
    /**
     * The input and action types are plain ints, stored as given with no range check.
     */
    private final int hostAppInputType;
    private final int hostAppActionType;
    private final String fr;
    private final String userKey;
    private final String hostAppName;

    public ImeInfo(String imeVersion, String passportid, int hostAppInputType, int hostAppActionType, String fr,
                   String userKey, String hostAppName) {
        this.imeVersion = imeVersion;
        this.passportid = passportid;
        this.hostAppInputType = hostAppInputType;
        this.hostAppActionType = hostAppActionType;
        this.fr = fr;
        this.userKey = userKey;
        this.hostAppName = hostAppName;
    }

    public String getImeVersion() {
        return imeVersion;
    }

    public String getPassportid() {
        return passportid;
    }

    public int getHostAppInputType() {
        return hostAppInputType;
    }

    public int getHostAppActionType() {
        return hostAppActionType;
    }

    public String getFr() {
        return fr;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getHostAppName() {
        return hostAppName;
    }
}
