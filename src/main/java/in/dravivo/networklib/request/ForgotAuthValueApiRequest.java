package in.dravivo.networklib.request;

import android.content.Context;

/**
 * Starts the forgot-MPIN flow for a handle: the same body as the profile request.
 */
public class ForgotAuthValueApiRequest extends GetAgentProfileRequest {

    public ForgotAuthValueApiRequest(Context context) {
        super(context);
    }
}
