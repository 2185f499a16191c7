/*
 * Runs the shared balance and amount extraction when built, which saves the agent balance to the
 * profile; results are read through the inherited getters, and its row list stays empty.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import in.dravivo.network.response.GenericResponse;

public class RblDepositMapper extends GenericResponseMapper {

  public RblDepositMapper(Context context, GenericResponse genericResponse) {
    process(context, genericResponse);
  }

  public void process(Context context, GenericResponse genericResponse) {
    getAgentBalance(genericResponse.getBalanceDetails());
    getTxnAmountAndCharges(genericResponse.getTransactionDetails());
  }
}
