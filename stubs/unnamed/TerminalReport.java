// Stand-in for the dspread SDK terminal test report (kept under its unnamed name): the named
// values of a terminal test run that HttpClient posts as JSON.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class TerminalReport {

    public final Map<String, String> values = new LinkedHashMap<>();
}
