package in.dravivo.networklib.request;

import android.content.Context;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Body of the face-authentication flag call. No screen fills it yet, so it carries only the headers.
 */
public class GetFaceAuthRequest extends BaseRequest implements Serializable {


    public GetFaceAuthRequest(Context context) {
        super(context);
    }
}
