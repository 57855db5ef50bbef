// Stand-in for the Baidu location SDK's request settings; only scanSpan changes what the stand-in
// does (it has no GPS, its fixes are in the map's coordinates and always name the city).
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
