/*
 * Lists Setu repayment partners in a spinner through NameSpinnerAdapter, which shows each partner
 * by the label given here, its name.
 */
package unnamed;

import in.dravivo.network.response.PartnersForSetuResponse;

import java.util.List;

/**
 * Partners of the Setu loan repayment collection, by name.
 */
public class SetuPartnersAdapter extends NameSpinnerAdapter<PartnersForSetuResponse.Partner> {

    public SetuPartnersAdapter(List<PartnersForSetuResponse.Partner> partners) {
        super(partners);
    }

    @Override
    protected String labelOf(PartnersForSetuResponse.Partner item) {
        return item.getName();
    }
}
