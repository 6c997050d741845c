// Stand-in for the Baidu location SDK's LocationClientOption: the coordinate and address kinds asked for.
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    String addrType = "noaddr";

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
