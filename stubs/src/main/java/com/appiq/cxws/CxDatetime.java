// Stands in for AppIQ CXWS's com.appiq.cxws.CxDatetime: CIM datetime strings
// (yyyymmddHHMMSS.mmmmmmsUUU, the last part the offset from UTC in minutes).
package com.appiq.cxws;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CxDatetime {

    public static String now() {
        return valueOf(new Date());
    }

    public static String valueOf(Date date) {
        int offset = TimeZone.getDefault().getOffset(date.getTime()) / 60000;
        return new SimpleDateFormat("yyyyMMddHHmmss.SSS'000'").format(date)
            + (offset < 0 ? '-' : '+') + String.format("%03d", Math.abs(offset));
    }
}
