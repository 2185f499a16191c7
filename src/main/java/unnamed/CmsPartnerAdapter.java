package unnamed;

import in.dravivo.network.response.CmsPartnersResponse;

import java.util.List;

/**
 * Lending partners whose collections can be deposited (CMS), by name.
 */
public class CmsPartnerAdapter extends NameSpinnerAdapter<CmsPartnersResponse.Partner> {

    public CmsPartnerAdapter(List<CmsPartnersResponse.Partner> partners) {
        super(partners);
    }

    @Override
    protected String labelOf(CmsPartnersResponse.Partner item) {
        return item.getName();
    }
}
