// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.cardReader.CardInfoEntity: the card
// data the terminal read (swipe/insert/tap), or an error code when reading failed.
package com.nexgo.oaf.api.cardReader;

public class CardInfoEntity {

    private byte[] data;
    private byte errCode;

    public CardInfoEntity() {
        this.data = new byte[0];
    }

    public CardInfoEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    public byte[] getData() {
        return data.clone();
    }

    public byte getErrCode() {
        return errCode;
    }

    public void setErrCode(byte errCode) {
        this.errCode = errCode;
    }
}
