/*
 * Response model with no fields beyond those inherited from BaseResponse.
 */
package in.dravivo.networklib.response;

import in.dravivo.networklib.base.BaseResponse;

public class AepsEkycFingpayResponse extends BaseResponse {

}
