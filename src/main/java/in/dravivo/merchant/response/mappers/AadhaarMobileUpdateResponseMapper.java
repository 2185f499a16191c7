/*
 * Builds the label/value rows shown after an Aadhaar mobile update result. The constructor runs
 * process once, which replaces transactionResultPairs with three rows in a fixed order: charges,
 * the update reference number and the response's reference number.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.AadhaarMobileUpdateResponse;

import java.util.ArrayList;

public class AadhaarMobileUpdateResponseMapper extends GenericResponseMapper {

    public AadhaarMobileUpdateResponseMapper(Context context, AadhaarMobileUpdateResponse aadhaarMobileUpdateResponse){
        process(context, aadhaarMobileUpdateResponse);
    }

    public void process(Context context, AadhaarMobileUpdateResponse aadhaarMobileUpdateResponse){
        // Only the charges half of the pair from getTxnAmountAndCharges is used.
        // Double.parseDouble below throws if that string is null or not numeric, so the pair must
        // carry a numeric charge.
        final String charges = getTxnAmountAndCharges(aadhaarMobileUpdateResponse.getTransactionDetails()).second;

        this.transactionResultPairs = new ArrayList<>();
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
                context.getString(R.string.rupees, Utils.parseAmount(Double.parseDouble(charges)))));
        this.transactionResultPairs.add(new Pair<>("URN:",
                aadhaarMobileUpdateResponse.getUpdateReferenceNumber()));
        this.transactionResultPairs.add(new Pair<>("reference:",
                aadhaarMobileUpdateResponse.getDravivoRefNumber()));
    }
}
