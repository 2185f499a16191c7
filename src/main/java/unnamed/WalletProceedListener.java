package unnamed;

/**
 * Answer of the wallet choice dialog: whether to go on, and with which wallet type.
 */
public interface WalletProceedListener {

    void onWalletProceedClicked(Boolean proceed, String walletType);
}
