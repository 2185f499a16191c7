/*
 * Stand-in for com.morefun.model.CardData of the MoreFun mPOS SDK: a card read through PosDriver.
 */
package com.morefun.model;

import com.morefun.enums.CardType;

public class CardData {
    private CardType cardType;
    private CardInfo cardInfo;
    private EmvCardInfo emvCardInfo;

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setEmvCardInfo(EmvCardInfo emvCardInfo) {
        this.emvCardInfo = emvCardInfo;
    }
}
