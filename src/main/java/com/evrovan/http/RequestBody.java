/*
 * Request payload container whose type string, fixed at construction, selects which field
 * executeRequestBody sends: "file", "map", "byte" or "String", matched case-sensitively. With any
 * other type nothing is written. Only the field that matches the type is read, so values set
 * through the other setters are ignored.
 */
package com.evrovan.http;

import java.io.File;
import java.util.Map;

public class RequestBody {
    private String uploadString;
    private Map<String, String> uploadMap;
    private File uploadfile;
    private byte[] uploadByte;
    private String uploadDataType;

    public RequestBody(String uploadDataType) {
        this.uploadDataType = uploadDataType;
    }

    public byte[] getUploadByte() {
        return uploadByte;
    }

    public String getUploadDataType() {
        return uploadDataType;
    }

    public Map<String, String> getUploadMap() {
        return uploadMap;
    }

    public String getUploadString() {
        return uploadString;
    }

    public File getUploadfile() {
        return uploadfile;
    }

    public void setUploadByte(byte[] uploadByte) {
        this.uploadByte = uploadByte;
    }

    public void setUploadMap(Map<String, String> uploadMap) {
        this.uploadMap = uploadMap;
    }

    public void setUploadString(String uploadString) {
        this.uploadString = uploadString;
    }

    public void setUploadfile(File uploadfile) {
        this.uploadfile = uploadfile;
    }
}
