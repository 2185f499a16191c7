/*
 * Lists the user's certificates and saves a chosen one as a PDF. onCreate attaches an empty list,
 * then getCertificate sends a request keyed by the stored mobile number. The reply comes back as a
 * GeoFenceResponseEvent on onEventMainThread, which routes it by API name to the list handler or
 * the download handler. Clicking an item sends a download request with that item's value as the
 * document code, and a successful reply is passed to AppHelper.savePdfDocument. A scroll listener
 * keeps paging state in offset, totalCount and isLoading.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.request.CertificateApiRequest;
import in.dravivo.networklib.request.DownloadDocumentRequest;
import in.dravivo.networklib.response.CertificateApiResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.networklib.response.DownloadDocumentResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.CertificateAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.NetworkUtils;

public class CertificateList extends TransactionActivity implements CertificateAdapter.OnItemClickListener {

    /**
     * Size of one page for the scroll check; the row watched is the last of the current page, at
     * offset + PAGE_SIZE - 1.
     */
    private static final int PAGE_SIZE = 10;
    public CertificateAdapter mCertificateAdapter;
    public RecyclerView recyclerView;
    private String fileNameForSave;
    /**
     * Start position of the current page; only the scroll listener changes it.
     */
    private int offset = 0;
    /**
     * Document code of the most recently clicked certificate.
     */
    private String value = "";


    private RecyclerView.LayoutManager layoutManager;
    private List<CertificateApiResponse.CertificateUrnList> certificateUrnLists = new ArrayList<>();
    private int totalCount;
    private boolean isLoading;

    /**
     * Carries only the stored mobile number, with function code and sub code both set to DEFAULT.
     */
    private CertificateApiRequest certificateRequest() {
        CertificateApiRequest.Request request = new CertificateApiRequest.Request();
        request.setMobileNumber(AppPreferences.getInstance(this).getMobile(this));
        CertificateApiRequest apiRequest = new CertificateApiRequest(this);
        apiRequest.getHeaders().setFunction_sub_code("DEFAULT");
        apiRequest.getHeaders().setFunction_code("DEFAULT");
        apiRequest.setRequest(request);
        return apiRequest;
    }


    /**
     * Asks for file number 1 of the given document. Progress is shown only when the device is
     * online, and onEventMainThread hides it when the reply arrives; offline, only a message is
     * shown.
     */
    private void downloadDocument(String value) {
        DownloadDocumentRequest downloadDocumentRequest = new DownloadDocumentRequest(this);
        downloadDocumentRequest.getRequest().setDocument_code(value);
        downloadDocumentRequest.getRequest().setFile_number("1");
        if (NetworkUtils.isConnected(getApplicationContext())) {
            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(CertificateList.this).getMobile(this)).downloadDocument(downloadDocumentRequest);
        } else {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    /**
     * Status 0 replaces the whole list with the reply's certificates and rebuilds the
     * RecyclerView, so earlier items are not kept; status 2 reads the body as a
     * CheckGeoFenceResponse to show its message, 3 shows the event's message, and any other code
     * changes nothing.
     */
    private void parseCreateAccountResponse(GeoFenceResponseEvent event) {
        hideProgress();
        switch (event.getStatusCode()) {
            case 0:
                CertificateApiResponse certificateApiResponse = new Gson().fromJson(event.getResponseJson(), CertificateApiResponse.class);
                certificateUrnLists = certificateApiResponse.getCertificateUrnLists();
                setRecyclerView();
                break;
            case 2:
                CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                UXUtils.showMessage(this, checkGeoFenceResponse.getResponseStatus().getMessage());
                break;
            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;
        }
    }

    public CertificateList() {
    }

    /**
     * Runs once from onCreate with the empty initial list and again after each successful
     * response. Each call creates a new adapter and layout manager and replaces the scroll
     * listener on the same RecyclerView.
     */
    private void setRecyclerView() {
        mCertificateAdapter = new CertificateAdapter(certificateUrnLists, this);
        recyclerView.setAdapter(mCertificateAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // setRecyclerView runs again after each reply, so old listeners are removed first; without
        // this every rebuild would add another listener and one scroll could send several
        // requests.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) CertificateList.this.recyclerView.getLayoutManager();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int itemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading) {
                    // Example: with offset 0 and totalCount 25, reaching position 9 moves offset
                    // to 10 and, as 10 is below 25, requests again; the next check waits for
                    // position 19. offset still advances when the inner check then sends nothing.
                    if (lastVisibleItem == offset + PAGE_SIZE - 1 && !isLoading && offset < totalCount) {
                        offset += PAGE_SIZE;
                        if (offset < totalCount) {
                            getCertificate();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /**
     * Unlike downloadDocument this shows no progress; offline it only shows a message.
     */
    public void getCertificate() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            ApiClient.getInstance(CertificateList.this, AppPreferences.getInstance(CertificateList.this).getMobile(this)).getCertificateApi(certificateRequest());
        } else {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_certificate_list);
        recyclerView = findViewById(R.id.recycler_view_certificate);
        actionButton.setVisibility(View.GONE);
        setRecyclerView();
        getCertificate();
    }

    /**
     * Replies for both requests arrive here, told apart by the end of the API name; events with
     * any other name or a null name only get progress hidden and are removed.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();

        String methodName = event.getApiName();
        if (methodName != null) {
            if (methodName.endsWith("getCertificateApi")) {
                parseCreateAccountResponse(event);
            } else if (methodName.endsWith("downloadDocument")) {
                switch (event.getStatusCode()) {
                    case 0:
                        DownloadDocumentResponse response = new Gson().fromJson(event.getResponseJson(), DownloadDocumentResponse.class);
                        setPDFView(response);
                        break;
                    case 2:
                        CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(CertificateList.this, checkGeoFenceResponse.getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(CertificateList.this, event.getMessage());
                        break;
                }
            }
        }
        // Removing the sticky event keeps the same reply from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean isError, String message) {

    }

    @Override
    public void onItemClick(int position, CertificateApiResponse.CertificateUrnList certificateApiResponseObj) {
        // The certificate's value is used as the document code to download.
        value = certificateApiResponseObj.getValue();
        downloadDocument(value);
    }


    /**
     * Reached only from a download reply with status 0.
     */
    public void setPDFView(DownloadDocumentResponse response) {
        String inputFilePath = response.getEncoded_image();
        // The encoded image string from the response is handed over as the input, and the file is
        // saved under "/Dravivo".
        String outputDir = "/Dravivo";
        AppHelper.savePdfDocument(inputFilePath, outputDir, "Certificate PDF", this);
    }
}
