/*
 * Converts PID XML with the Simple XML framework: getPidData parses a string into PidData, and
 * getPidOptionsXML writes PidOptions out as an XML string. One shared instance is handed out, and
 * each call builds its own Persister.
 */
package in.dravivo.uicontrollibrary.activities.biometric;

import in.dravivo.aadhaar.piddata.PidData;
import in.dravivo.aadhaar.pidoptions.PidOptions;

import java.io.StringWriter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class PidDataHelper {

    private static PidDataHelper instance = new PidDataHelper();

    private PidDataHelper() {
    }

    public static PidDataHelper getInstance() {
        if (instance == null) {
            instance = new PidDataHelper();
        }
        return instance;
    }

    /**
     * Any parse failure from the Persister is passed on to the caller.
     */
    public PidData getPidData(String xmlString) throws Exception {
        Serializer serializer = new Persister();
        return serializer.read(PidData.class, xmlString);
    }

    public String getPidOptionsXML(PidOptions pidOptions) throws Exception {
        Serializer serializer = new Persister();
        final StringWriter writer = new StringWriter();
        serializer.write(pidOptions, writer);
        return writer.toString();
    }

}
