/*
 * Checked exception that carries a message together with the underlying cause.
 */
package in.dravivo.merchant.utils.crypto;

public class CryptoException extends Exception {

	private static final long serialVersionUID = 1L;

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}

}
