// Stand-in for the Aadhaar device helper com.lantelio.aadhaar.util.ISO8601: the current local time
// in the ISO 8601 form the Aadhaar Pid timestamp uses (yyyy-MM-dd'T'HH:mm:ss).
package com.lantelio.aadhaar.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ISO8601 {

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }
}
