// Stand-in for the Mosambee SDK listener com.mosambee.lib.TransactionResult: progress commands and
// the final result of a transaction.
package com.mosambee.lib;

public interface TransactionResult {
    void onCommand(String command);

    void onResult(ResultData resultData);
}
