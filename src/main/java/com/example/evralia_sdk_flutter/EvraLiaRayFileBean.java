package com.example.evralia_sdk_flutter;

public class EvraLiaRayFileBean {
    public int fileType;
    public String name;
    public String path;
    public long fileSize;
    public long writeTime;

    /**
     * Used by the logging in EvraLiaRayFile; it prints every field.
     */
    public String toString() {
        return "fileType:" + this.fileType + " name=" + this.name + " path=" + this.path + " fileSize=" + this.fileSize + " writeTime=" + this.writeTime;
    }
}
