/*
 * Builds protobuf service requests for a self-onboarding flow and sends each one through
 * SendRequestTask to the server URL read from Preferences. Public operations assemble a list of
 * named ServiceData entries, and sendDefaultVersion tags that list with version "1.0".
 * buildServiceRequest adds the header, a ServiceContext naming the device and user, and the GCM_ID
 * and TXN_ID entries. One instance is shared through getInstance and holds the first Context it
 * was given.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.lantelio.module.document.model.DocumentModel;
import com.lantelio.service.core.model.ServiceModel;

import in.dravivo.sob.utils.AppUtils;
import in.dravivo.sob.utils.DeviceUtil;
import in.dravivo.sob.utils.Log;
import in.dravivo.sob.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class OnboardingService {

    public static OnboardingService instance;

    public final Context context;
    public final String serverUrl;

    public OnboardingService(Context appContext){
        context = appContext;
        // The server URL is read once here, so later changes to the stored URL do not reach an
        // existing instance.
        serverUrl = Preferences.getInstance(appContext).getServerUrl(context);
    }

    public static OnboardingService getInstance(Context context) {
        // Created lazily on the first call; later calls return the same object and ignore their
        // context argument.
        if(instance ==null){
            instance = new OnboardingService(context);
        }
        return instance;
    }

    public final void sendRequest(String serviceName, String serviceIntent, String serviceVersion,
                             List<ServiceModel.ServiceData> serviceData) {
        ServiceModel.ServiceRequest request = buildServiceRequest(serviceName, serviceIntent, serviceVersion, serviceData);
        // SendRequestTask receives the fully built request, and nothing is returned to the caller.
        new SendRequestTask(context, request, serverUrl).execute();
    }


    /**
     * Every operation in this class sends through here, so all of them use version "1.0".
     */
    public void sendDefaultVersion(String serviceName, String serviceIntent,
                                   List<ServiceModel.ServiceData> serviceData) {
        sendRequest(serviceName, serviceIntent, "1.0", serviceData);

    }

    public final ServiceModel.ServiceData buildDocumentData(String name, String docType, List<byte[]> documentPages,
                                                       String serviceDataName) {
        DocumentModel.Document.Builder builder = DocumentModel.Document.newBuilder();
        builder.setName(name);
        builder.setType(DocumentModel.DocumentContentType.IMAGE);
        builder.setDocumentType(docType);

        // Pages are numbered from 1 in list order, so three images become pages 1, 2 and 3; each
        // page's bytes are copied into a ByteString.
        for (int i = 0; i < documentPages.size(); i++) {
            byte[] data = documentPages.get(i);
            DocumentModel.DocumentPage.Builder pageBuilder
                    = DocumentModel.DocumentPage.newBuilder();
            pageBuilder.setPageNo(i + 1);
            pageBuilder.setData(ByteString.copyFrom(data));
            builder.addPages(pageBuilder);
        }
        // The whole document is serialized to bytes and stored as one binary entry under
        // serviceDataName, which may differ from the document name.
        byte[] data = builder.build().toByteArray();
        return ServiceDataUtils.createBinaryData(serviceDataName, data);
    }

    /**
     * Wraps a single byte array as a one-page document numbered page 1.
     */
    public final ServiceModel.ServiceData buildSinglePageDocumentData(String name, String docType, byte[] page,
                                                                 String serviceDataName) {
        List<byte[]> pages = new ArrayList<>();
        pages.add(page);
        return buildDocumentData(name, docType, pages, serviceDataName);
    }

    public ServiceModel.ServiceContext.Builder buildServiceContext(List<ServiceModel.ServiceData> serviceData) {
        ServiceModel.ServiceContext.Builder contextBuilder
                = ServiceModel.ServiceContext.newBuilder().setDeviceId(DeviceUtil.getDeviceId(context));

        // The user id comes from the stored mobile number if one is set, else from a MOBILE_NO
        // entry in serviceData, else from the fixed string "EXAMPLE_MERCHANT_APP"; the id type is
        // MSISDN in all three cases.
        if (!TextUtils.isEmpty(Preferences.getInstance(context).getMobile(context))) {
            contextBuilder.setUserId(Preferences.getInstance(context).getMobile(context))
                    .setUserIdType("MSISDN");
        } else if (AppUtils.isNotEmpty(serviceData) && ServiceDataUtils.findData(serviceData, "MOBILE_NO") != null ) {
            contextBuilder.setUserId(ServiceDataUtils.findData(serviceData, "MOBILE_NO").getStringValue())
                    .setUserIdType("MSISDN");
        } else {
            contextBuilder.setUserId("EXAMPLE_MERCHANT_APP")
                    .setUserIdType("MSISDN");
        }

        return contextBuilder;
    }

    public ServiceModel.ServiceRequest buildServiceRequest(String serviceName, String serviceIntent, String serviceVersion,
                                                              List<ServiceModel.ServiceData> serviceData) {

        // The context is built before GCM_ID and TXN_ID are appended, so it sees only the caller's
        // own entries.
        ServiceModel.ServiceContext.Builder contextBuilder = buildServiceContext(serviceData);

        ServiceModel.ServiceRequest.Builder builder =
                ServiceModel.ServiceRequest.newBuilder()
                        .setHeader(ServiceModel.ServiceHeader.newBuilder().setServiceName(serviceName)
                                .setServiceIntent(serviceIntent).setServiceVersion(serviceVersion)
                                .setServiceContext(contextBuilder)
                                .build());

        String gcmId = Preferences.getInstance(context).getGcmId(context);
        if(!TextUtils.isEmpty(gcmId)){
            Log.d("Sending GCM ID - "+gcmId);
            // These add calls modify the caller's list, so serviceData must be mutable, and the
            // added entries stay in it after the request is built.
            serviceData.add(ServiceDataUtils.createStringData("GCM_ID", gcmId));
        }

        // A TXN_ID supplied by the caller is kept; otherwise one is made from the stored mobile, a
        // hyphen and the current epoch milliseconds, or from the milliseconds alone when no mobile
        // is stored.
        if(ServiceDataUtils.findData(serviceData, "TXN_ID") == null){
            if (!TextUtils.isEmpty(Preferences.getInstance(context).getMobile(context))) {
                serviceData.add(ServiceDataUtils.createStringData("TXN_ID", Preferences.getInstance(context).getMobile(context) + "-" + System.currentTimeMillis()));
            } else {
                serviceData.add(ServiceDataUtils.createStringData("TXN_ID", String.valueOf(System.currentTimeMillis())));
            }
        }

        if (AppUtils.isNotEmpty(serviceData)) {
            builder.addAllData(serviceData);
        }

        return builder.build();
    }



    public void searchRetailer(String mobileNo) {
        List<ServiceModel.ServiceData> serviceData = new ArrayList<>();
        // MOBILE_NO here also serves as the user id fallback when Preferences holds no mobile.
        serviceData.add(ServiceDataUtils.createStringData("MOBILE_NO",mobileNo));
        sendDefaultVersion("SELF_ONBOARDING", "SEARCH_RETAILER",
                serviceData);
    }

    public void initiateOnboarding(String mobileNo) {
        List<ServiceModel.ServiceData> serviceData = new ArrayList<>();
        serviceData.add(ServiceDataUtils.createStringData("MOBILE_NO",mobileNo));
        sendDefaultVersion("SELF_ONBOARDING", "INITIATE",
                serviceData);
    }


    public void submitLeadData(String leadMobileNo, String promoterMobileNo,String bussiness_type,String  other_bussuness_type, String store_name , String  lead_name , String store_address , String state , String city , String pin_code ,
                               boolean panAvailable,String panNumber,
                               boolean poaAvailable,
                               List<byte[]> panPages,
                               String poiType,List<byte[]> idProofPages,
                               List<byte[]> poaProofPages,
                               List<byte[]> outletPage,
                               List<byte[]> leadPhoto,
                               List<byte[]> npAgreementPage) {


        // Entries are added in a fixed order: lead details, the T&C flag, the PAN and POA flags,
        // and the document collection last.
        List<ServiceModel.ServiceData> serviceData = new ArrayList<>();
        serviceData.add(ServiceDataUtils.createStringData("MOBILE_NO",leadMobileNo));
        serviceData.add(ServiceDataUtils.createStringData("REFERRER_MOBILE",promoterMobileNo));
        serviceData.add(ServiceDataUtils.createStringData("LEAD_BUSINESS_TYPE",bussiness_type));
        // OTHER_BUSINESS_TYPE is sent only when it is non-empty; every other text field is added
        // unconditionally.
        if(!TextUtils.isEmpty(other_bussuness_type)){
            serviceData.add(ServiceDataUtils.createStringData("OTHER_BUSINESS_TYPE",other_bussuness_type));
        }
        serviceData.add(ServiceDataUtils.createStringData("SHOP_NAME",store_name));

        serviceData.add(ServiceDataUtils.createStringData("LEAD_NAME",lead_name));

        serviceData.add(ServiceDataUtils.createStringData("LEAD_ADDRESS_LINE_1",store_address));

        serviceData.add(ServiceDataUtils.createStringData("STATE_CODE",state));

        serviceData.add(ServiceDataUtils.createStringData("DISTRICT_CODE",city));

        serviceData.add(ServiceDataUtils.createStringData("LEAD_ADDRESS_ZIP",pin_code));

        serviceData.add(ServiceDataUtils.createStringData("HAS_ACCEPTED_TNC","YES"));


        // A single COMPOSITE entry holds one serialized document per proof; the outlet photo, lead
        // photo and agreement are always built, so those page lists must not be null.
        ServiceModel.ServiceData.Builder documentsCollection = ServiceModel.ServiceData.newBuilder().setName("DOCUMENT_COLLECTION")
                .setType(ServiceModel.ServiceData.Type.COMPOSITE);
        documentsCollection.addListValue(buildDocumentData("LEAD_OUTLET_PHOTO", "LEAD_OUTLET_PHOTO", outletPage,
                "LEAD_OUTLET_PHOTO"));
        documentsCollection.addListValue(buildDocumentData("LEAD_PHOTO", "LEAD_PHOTO", leadPhoto,
                "LEAD_PHOTO"));
        documentsCollection.addListValue(buildDocumentData("NP_AGREEMENT", "NP_AGREEMENT", npAgreementPage,
                "NP_AGRREEMENT_PAGES"));


        // With a PAN, the PAN number is sent as ID_PROOF_NUMBER and panPages become the POI
        // document; without one, only ID_PROOF_TYPE from poiType is sent, idProofPages are used,
        // and no ID_PROOF_NUMBER is added.
        if(panAvailable){
            serviceData.add(ServiceDataUtils.createStringData("IS_PAN_AVAILABLE","YES"));
            serviceData.add(ServiceDataUtils.createStringData("ID_PROOF_NUMBER",panNumber));
            serviceData.add(ServiceDataUtils.createStringData("ID_PROOF_TYPE","PAN"));

            documentsCollection.addListValue(buildDocumentData("POI", "POI", panPages,
                    "ID_PROOF_PAGES"));

        }else {
            serviceData.add(ServiceDataUtils.createStringData("IS_PAN_AVAILABLE","NO"));
            serviceData.add(ServiceDataUtils.createStringData("ID_PROOF_TYPE",poiType));

            documentsCollection.addListValue(buildDocumentData("POI", "POI", idProofPages,
                    "ID_PROOF_PAGES"));
        }


        // A POA document is added only when poaAvailable is false; when it is true,
        // IS_POA_SAME_AS_POI is sent as YES and poaProofPages are ignored.
        if(poaAvailable){
            serviceData.add(ServiceDataUtils.createStringData("IS_POA_SAME_AS_POI","YES"));


        }else {
            serviceData.add(ServiceDataUtils.createStringData("IS_POA_SAME_AS_POI","NO"));
            documentsCollection.addListValue(buildDocumentData("POA", "POA", poaProofPages,
                    "POA_PAGES"));
        }


        serviceData.add(documentsCollection.build());



        sendDefaultVersion("SELF_ONBOARDING", "SUBMIT_LEAD_DATA", serviceData);

    }



    public void  matchSmsMessage (String leadMobileNo,String matchMessage){
        List<ServiceModel.ServiceData> serviceData = new ArrayList<>();
        serviceData.add(ServiceDataUtils.createStringData("MOBILE_NO",leadMobileNo));
        // The SMS text is sent with the MATCH intent together with the lead's number.
        serviceData.add(ServiceDataUtils.createStringData("SMS_MESSAGE",matchMessage));
        sendDefaultVersion("SELF_ONBOARDING", "MATCH", serviceData);
    }
}
