package in.dravivo.networklib.request;

import android.content.Context;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Body of the YBL BC certificate download. No screen fills it yet, so it carries only the headers.
 */
public class GetBCCertificateForYBLRequest extends BaseRequest implements Serializable {


    public GetBCCertificateForYBLRequest(Context context) {
        super(context);
    }
}
