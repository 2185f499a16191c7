package unnamed;

import in.dravivo.merchant.objects.GenericSearchObject;

/**
 * Selection of one search result.
 */
public interface OnItemSelectedListener {

    void onItemSelected(GenericSearchObject item);
}
