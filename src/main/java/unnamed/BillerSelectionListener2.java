package unnamed;

import in.dravivo.merchant.common.entities.CMSBillerEntity;

/**
 * Selection of one cash collection biller.
 */
public interface BillerSelectionListener2 {

    void onBillerSelected(CMSBillerEntity biller);
}
