// Stand-in for the map SDK's clock (the SDK is not served): the device's time.
package com.atakmap.coremap.maps.time;

import java.util.Date;

public final class CoordinatedTime {
    private CoordinatedTime() {
    }

    public static Date currentDate() {
        return new Date();
    }
}
