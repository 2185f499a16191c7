package unnamed;

import in.dravivo.merchant.common.entities.CMSBillerEntity;

/**
 * Selection of one cash collection biller on the home screen.
 */
public interface CmsBillerSelectionListener {

    void onBillerSelected(CMSBillerEntity biller);
}
