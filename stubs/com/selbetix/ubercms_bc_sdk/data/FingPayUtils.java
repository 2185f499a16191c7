// Stand-in for the Ubercms BC SDK helper com.selbetix.ubercms_bc_sdk.data.FingPayUtils: the URLs of
// the CMS server. The SDK's login screen sets the server's base URL with setBaseUrl from the app's
// domain setting; until then every URL is null.
package com.selbetix.ubercms_bc_sdk.data;

public class FingPayUtils {

    private static volatile String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String url(String path) {
        return baseUrl != null && !baseUrl.isEmpty() ? baseUrl + path : null;
    }

    public static String getLoginUrl() {
        return url("/fpcms/login");
    }

    public static String getpayworldCorporateUrl(int operatorId) {
        return url("/fpcms/payworld/" + operatorId + "/corporate");
    }

    public static String getInitiatePaymentUrlTag() {
        return url("/fpcms/payworld/initiatePayment");
    }

    public static String getConfirmPaymentUrl() {
        return url("/fpcms/payworld/confirmPayment");
    }
}
