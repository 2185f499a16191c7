package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import in.dravivo.merchant.common.entities.MasterData;

import io.realm.Realm;

/**
 * Web page addresses of the transactions that are shown as web pages (life insurance, wallet-load
 * FAQ, dashboard ...). The address of a transaction comes from the master data: type
 * PARTNER_APP_LINK of partner DRAVIVO, with the transaction code as sub-type, the same record kind
 * the gold shop link is read from.
 */
public class UrlHelper {

    private static final String PARTNER_ID = "DRAVIVO";
    private static final String TYPE_PARTNER_APP_LINK = "PARTNER_APP_LINK";

    private UrlHelper() {
    }

    /**
     * The web page of the transaction now in progress (AppPreferences current txn): its master data
     * link, else the string resource named after the transaction ("life_insurance_url" for
     * LIFE_INSURANCE), or null if neither is configured.
     */
    public static String getUrl(Context context) {
        String txnCode = AppPreferences.getInstance(context).getCurrentTxn(context);
        String link = getLinkForTxn(txnCode);
        int page = TextUtils.isEmpty(txnCode) ? 0 : context.getResources().getIdentifier(txnCode.toLowerCase(Locale.ROOT) + "_url", "string", context.getPackageName());
        return link != null || page == 0 ? link : context.getString(page);
    }

    /** The FAQ page of the transaction now in progress, or null if none is configured. */
    public static String getFaqUrl(Context context) {
        return getLinkForTxn(AppPreferences.getInstance(context).getCurrentTxn(context));
    }

    private static String getLinkForTxn(String txnCode) {
        if (TextUtils.isEmpty(txnCode)) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            MasterData link = realm.where(MasterData.class)
                    .equalTo("partnerId", PARTNER_ID)
                    .and()
                    .equalTo("type", TYPE_PARTNER_APP_LINK)
                    .and()
                    .equalTo("dataSubType", txnCode)
                    .findFirst();
            return link != null ? link.getValue() : null;
        } finally {
            realm.close();
        }
    }
}
