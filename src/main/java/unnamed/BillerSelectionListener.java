/*
 * Callback for code that reports which fetched biller was chosen.
 */
package unnamed;

import in.dravivo.network.response.FetchBillerResponse;

public interface BillerSelectionListener {
    void onBillerSelected(FetchBillerResponse.Biller providerModel);
}
