/*
 * Holds an actor type, a balance-after-transaction value and a wallet type as strings, and prints
 * them as JSON via Gson.
 */
package in.dravivo.network.response;

import android.text.TextUtils;

import com.google.gson.Gson;

public class BalanceDetails {
    private String actorType;
    private String balanceAfterTransaction;
    private  String walletType="";

    public String getActorType() {
        return actorType;
    }

    public String getBalanceAfterTransaction() {
        return balanceAfterTransaction;
    }

    /**
     * Returns the empty string for both null and empty values, so callers never receive null. For
     * example, setWalletType(null) followed by getWalletType() yields "".
     */
    public String getWalletType() {
        return TextUtils.isEmpty(walletType)?"":walletType;
    }

    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    public void setBalanceAfterTransaction(String balanceAfterTransaction) {
        this.balanceAfterTransaction = balanceAfterTransaction;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
