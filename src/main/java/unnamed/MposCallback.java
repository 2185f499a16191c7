package unnamed;

import com.pnsol.sdk.vo.response.ICCTransactionResponse;

/**
 * Implemented by the host activity of the mPOS submit dialog: a device error to retry after, or
 * the card transaction response.
 */
public interface MposCallback {

    void onRetryMpos(String deviceError);

    void onSuccessResponseReceive(ICCTransactionResponse iccTransactionResponse);
}
