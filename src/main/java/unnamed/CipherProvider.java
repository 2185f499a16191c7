/*
 * Supplies a block cipher instance to callers that need one.
 */
package unnamed;

import org.spongycastle.crypto.BlockCipher;

public interface CipherProvider {

    BlockCipher getCipher();

}
