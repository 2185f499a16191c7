package unnamed;

import android.content.Context;

/**
 * The agent's own details as stored at login, read through AppPreferences.
 */
public class AgentPreferences {

    private static AgentPreferences instance;

    private final AppPreferences appPreferences;

    private AgentPreferences(Context context) {
        appPreferences = AppPreferences.getInstance(context);
    }

    public static synchronized AgentPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AgentPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /** The logged-in agent's mobile number. */
    public String getMobile(Context context) {
        return appPreferences.getMobile(context);
    }
}
