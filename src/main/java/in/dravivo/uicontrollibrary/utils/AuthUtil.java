/*
 * Builds the payloads for biometric authentication requests and the PID-options XML strings handed
 * to fingerprint or face capture devices. createAuthData encrypts a locally built protobuf Pid
 * against a certificate through AuthRequestHelper. The createAuthDataFor… methods instead copy an
 * already encrypted PID block returned by a registered device (PidData) into AadhaarAuthData or
 * AadhaarAuthDataFingpay, then add device metadata and RD-service parameters. The PID-options
 * builders emit the same kind of request in different ways: DOM with a Transformer, simple-xml, a
 * model helper, or plain string concatenation. Almost every method reads static flags and fpsType
 * on FingerPrintScanningActivity, so those must be set before the call, and several methods
 * overwrite fields of the PidData passed in.
 */
package in.dravivo.uicontrollibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lantelio.aadhaar.device.AuthRequestHelper;
import com.lantelio.aadhaar.device.model.AuthRequestDataFromDevice;
import com.lantelio.aadhaar.device.model.PidBytes;
import com.lantelio.aadhaar.extensions.AuaModel;
import com.lantelio.aadhaar.util.ISO8601;

import in.gov.uidai.authserver.protobuf.Auth;
import in.dravivo.aadhaar.pidoptions.CustOpts;
import in.dravivo.aadhaar.pidoptions.Demo;
import in.dravivo.aadhaar.pidoptions.Opts;
import in.dravivo.aadhaar.pidoptions.PidOptions;
import in.dravivo.merchant.peripherals.FPSType;
import in.dravivo.network.request.AadhaarAuthData;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.networklib.request.AadhaarAuthDataFingpay;
import in.dravivo.uicontrollibrary.activities.biometric.FingerPrintScanningActivity;
import in.dravivo.uicontrollibrary.activities.biometric.PidDataHelper;
import in.dravivo.uicontrollibrary.model.Param;
import in.dravivo.uicontrollibrary.model.PidData;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.LocationHelper;
import unnamed.NetworkUtils;

/**
 * Static helpers only, with no instance state. The sole field is the certificate type used by
 * readCert. Results differ from call to call only through the static flags read from
 * FingerPrintScanningActivity and the live network and location lookups.
 */
public class AuthUtil {

    /**
     * Certificate format name passed to CertificateFactory.getInstance in readCert.
     */
    private static final String CERTIFICATE_TYPE = "X.509";

    /**
     * Builds a Pid protobuf with the current timestamp and version "1.0", then attaches demo and
     * bios only when they are non-null. prepareAUAData encrypts it against cert and returns the
     * encrypted PID, HMAC, session key, PID type and certificate identifier. These are
     * Base64-encoded into the result, along with fixed device metadata.
     */
    public static AadhaarAuthData createAuthData(Context context, Auth.Bios bios, Auth.Demo demo, X509Certificate cert, boolean isQrCode) {

        AadhaarAuthData authData = new AadhaarAuthData();

        // One timestamp is used twice, inside the encrypted Pid and as the result's pidTs, so the
        // two always match.
        String timestamp = ISO8601.now();

        Auth.Pid.Builder pidBuilder = Auth.Pid.newBuilder();
        // The timestamp and version are set before the optional parts, so a Pid with neither demo
        // nor bios still carries both fields.
        pidBuilder.setTs(timestamp);
        pidBuilder.setVer("1.0");

        if(demo != null)
            pidBuilder.setDemo(demo);

        if(bios != null)
            pidBuilder.setBios(bios);

        // PidBytes gets the serialized Pid plus the demo bytes separately. A missing demo becomes
        // an empty array rather than null, and the type is always P.
        PidBytes pid = new PidBytes(
                pidBuilder.build().toByteArray(),
                demo != null ? demo.toByteArray() : new byte[0],
                AuaModel.AadhaarDataFromDevice.PidType.P);

        AuthRequestHelper authRequestGenerator = new AuthRequestHelper(false);
        // The certificate is the encryption target. Any failure inside prepareAUAData propagates
        // to the caller, because nothing here catches it.
        AuthRequestDataFromDevice authRequestDataFromDevice = authRequestGenerator.prepareAUAData(cert,pid);

        // Android Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so
        // these strings contain line breaks.
        authData.setEncryptedPID(Base64.encodeToString(authRequestDataFromDevice.getEncryptedPid(),Base64.DEFAULT));
        authData.setEncryptedHMAC(Base64.encodeToString(authRequestDataFromDevice.getEncryptedHmac(),Base64.DEFAULT));
        // Takes the string form of the PID type returned by the helper and trims it only when it
        // mentions UTF-8.
        String pidType = authRequestDataFromDevice.getPidType().toString();

        // When the text contains "UTF-8", everything before index 55 is dropped. For example, a
        // 70-character string keeps its last 15 characters. The string must then be at least 55
        // characters long, or substring throws.
        if(pidType.contains("UTF-8"))
        {
            pidType = pidType.substring(55);

        }

        authData.setPidType(pidType);
        authData.setCertificateIdentifier(authRequestDataFromDevice.getCertificateIdentifier());
        authData.setPidTs(timestamp);
        // The session key is the third encrypted output and is Base64-encoded the same way as the
        // PID and HMAC.
        authData.setSessionKey(Base64.encodeToString(authRequestDataFromDevice.getSkeyValue(),Base64.DEFAULT));

        // The device metadata here is built from the device id and public IP reported by
        // NetworkUtils plus fixed codes. Fingerprint is "NC", iris is "NA", and the location is a
        // fixed PIN_CODE value. The device identifier is also a fixed literal here, not read from
        // hardware.
        AepsTxnRequest.DeviceMetaData deviceMetaData = new AepsTxnRequest.DeviceMetaData();
        deviceMetaData.setUniqueDeviceCode(NetworkUtils.getDeviceId(context));
        deviceMetaData.setFingerPrintDeviceCode("NC");
        deviceMetaData.setIrisDeviceCode("NA");
        // Passes true to NetworkUtils.getIpAddress, the same argument used at every call site in
        // this class.
        deviceMetaData.setClientPublicIP(NetworkUtils.getIpAddress(true));
        deviceMetaData.setLocationType("PIN_CODE");
        deviceMetaData.setLocationValue("560103");
        deviceMetaData.setDeviceIdentifier("4264189");

        authData.setDeviceMetaData(deviceMetaData);

        return authData;

    }

    /**
     * Maps a device-captured PidData into AadhaarAuthData without re-encrypting anything. The
     * encrypted PID and HMAC are copied as-is. The PID type and session key depend on
     * isRblEkycFlow and fpsType, and an extra set of RD-service parameters is filled only for four
     * specific calling activities. The context must be an Activity, because it is cast below.
     */
    public static AadhaarAuthData createAuthDataForRegisteredDevices(Context context, PidData pidData) {

        String timestamp = ISO8601.now();

        AadhaarAuthData authData = new AadhaarAuthData();

        // _Data.value is the device's already-encrypted PID block, passed through unchanged.
        authData.setEncryptedPID(pidData._Data.value);
        authData.setEncryptedHMAC(pidData._Hmac);
        // In the RBL eKYC flow the listed fpsType values keep the device's own PID type. Any other
        // device type gets the XML string built by xmlData("P").
        if(FingerPrintScanningActivity.isRblEkycFlow) {
            if(FingerPrintScanningActivity.fpsType == FPSType.TYPE_STARTEK|| FingerPrintScanningActivity.fpsType == FPSType.TYPE_STARTEKL1
                    || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRA || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MORPHO
                    || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MORPHOL1 || FingerPrintScanningActivity.fpsType == FPSType.TYPE_PRECISION
                    || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRAL1) {
                authData.setPidType(pidData._Data.type);

                // Only TYPE_MANTRA and TYPE_MANTRAL1 have newlines removed from the session key.
                // For example, "AB\nCD" becomes "ABCD". Other devices pass the key through
                // unchanged.
                if((FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRA || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRAL1) && pidData._Skey.value.contains("\n")) {
                    authData.setSessionKey(pidData._Skey.value.replace("\n", ""));
                } else {
                    authData.setSessionKey(pidData._Skey.value);
                }
            }else
            {
                // xmlData wraps the letter P in a serialized one-element document whose pidType
                // attribute is "P". The resulting XML text becomes the PID type.
                authData.setPidType(xmlData("P"));
            }
        }else
        {
            // Outside the RBL eKYC flow, the device's PID type and session key are always copied
            // verbatim.
            authData.setPidType(pidData._Data.type);
            authData.setSessionKey(pidData._Skey.value);
        }
        // The certificate identifier and the timestamp are set the same way in every branch above.
        authData.setCertificateIdentifier(pidData._Skey.ci);
        authData.setPidTs(timestamp);
        // Marks the request as coming from a registered device, as opposed to the locally
        // encrypted path in createAuthData.
        authData.setRdServiceEnabled(true);

        AepsTxnRequest.DeviceMetaData deviceMetaData = new AepsTxnRequest.DeviceMetaData();
        // The unique device code and vendor name come from the device's DeviceInfo rather than
        // from NetworkUtils as in createAuthData.
        deviceMetaData.setUniqueDeviceCode(pidData._DeviceInfo.dc);
        deviceMetaData.setDeviceVendorName(pidData._DeviceInfo.dpId);
        // Scans additional-info params for one named "srno". If several match, the last one wins.
        // If none match, the device identifier is simply not set.
        for (Param p : pidData._DeviceInfo.add_info.params) {
            if (p.name.equals("srno")) {
                deviceMetaData.setDeviceIdentifier(p.value);
            }
        }
        deviceMetaData.setFingerPrintDeviceCode("NC");
        deviceMetaData.setIrisDeviceCode("NA");
        deviceMetaData.setClientPublicIP(NetworkUtils.getIpAddress(true));
        deviceMetaData.setLocationType("PIN_CODE");
        deviceMetaData.setLocationValue("560103");

        authData.setDeviceMetaData(deviceMetaData);

        // The RD-service parameters repeat the DeviceInfo fields: device code, provider id, model
        // id, service id and service version.
        AadhaarAuthData.RdServiceParameters rdServiceParams = new AadhaarAuthData.RdServiceParameters();
        rdServiceParams.setDc(pidData._DeviceInfo.dc);
        rdServiceParams.setDpId(pidData._DeviceInfo.dpId);
        rdServiceParams.setMi(pidData._DeviceInfo.mi);
        rdServiceParams.setRdsId(pidData._DeviceInfo.rdsId);
        rdServiceParams.setRdsVer(pidData._DeviceInfo.rdsVer);
        // Only the three *L1 fpsType values report "L1". Every other device type, including those
        // outside the listed families, reports "L0".
        if(FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRAL1|| FingerPrintScanningActivity.fpsType == FPSType.TYPE_MORPHOL1|| FingerPrintScanningActivity.fpsType == FPSType.TYPE_STARTEKL1) {
            rdServiceParams.setDeviceType("L1");
        } else {
            rdServiceParams.setDeviceType("L0");
        }
        rdServiceParams.setMc(pidData._DeviceInfo.mc);
        // The cast throws ClassCastException if the context is not an Activity, for example an
        // application context.
        Activity activity = (Activity) context;
        // getLocalClassName is the activity class name relative to the app package. Comparison
        // ignores case, and the extended parameters are added only for these four screens.
        if (activity.getLocalClassName().equalsIgnoreCase("ui.activities.RBLAEPSWithdrawalActivity")
                || activity.getLocalClassName().equalsIgnoreCase("ui.activities.MiniStatementActivity")
                || activity.getLocalClassName().equalsIgnoreCase("ui.activities.RBLAEPSDepositActivity")
                || activity.getLocalClassName().equalsIgnoreCase("ui.activities.RBLAEPSBalanceEnquiryActivity")) {
            // Takes the first additional-info param's value whatever its name, unlike the "srno"
            // search above. An empty params list throws here.
            rdServiceParams.setSrno(pidData._DeviceInfo.add_info.params.get(0).value);
            // nmPoints is split on commas and only the first entry is kept. For example, "34,29"
            // becomes "34".
            rdServiceParams.setNmpoints(pidData._Resp.nmPoints.split(",")[0]);
            // A null, empty or literal "null" qScore falls back to "25". Otherwise the first
            // comma-separated entry is trimmed. For example, "70, 61" becomes "70".
            rdServiceParams.setQscore(pidData._Resp.qScore != null && !pidData._Resp.qScore.isEmpty() && !pidData._Resp.qScore.equalsIgnoreCase("null") ? pidData._Resp.qScore.split(",")[0].trim() : "25");
            rdServiceParams.setPi("n");
            rdServiceParams.setPa("n");
            rdServiceParams.setPfa("n");
            rdServiceParams.setBio("y");
            rdServiceParams.setBt("FMR,FIR");
            rdServiceParams.setPin("n");
            // getLastLocation is called twice per coordinate. If it returns null, fixed coordinate
            // strings are used instead.
            rdServiceParams.setGeoloclat(LocationHelper.getLastLocation(context) != null ? String.valueOf(LocationHelper.getLastLocation(context).getLatitude()) : "12.9140765");
            rdServiceParams.setGeoloclong(LocationHelper.getLastLocation(context) != null ? String.valueOf(LocationHelper.getLastLocation(context).getLongitude()) : "77.6650548");
            // Each of pincode, IP and carrier name is fetched once for the null/empty test and
            // again for the value. Null or empty falls back to a fixed string.
            rdServiceParams.setPincode(LocationHelper.getPincode(context) != null && !LocationHelper.getPincode(context).isEmpty() ? LocationHelper.getPincode(context) : "560103");
            rdServiceParams.setIpaddress(NetworkUtils.getIpAddress(true) != null && !NetworkUtils.getIpAddress(true).isEmpty() ? NetworkUtils.getIpAddress(true) : "203.0.113.87");
            rdServiceParams.setNetworkcarrier(NetworkUtils.getNetworkOperatorName(context) != null && !NetworkUtils.getNetworkOperatorName(context).isEmpty() ? NetworkUtils.getNetworkOperatorName(context) : "Airtel");
            // The remaining fields are fixed strings independent of the device: signal strength,
            // OS details, version markers and y/n switches. Only bio is "y", and the biometric
            // types list FMR and FIR.
            rdServiceParams.setNetworkstrength("-53dBm");
            rdServiceParams.setOsversion("11");
            rdServiceParams.setOsversiontype("Android");
            rdServiceParams.setAuthversion("2.5");
            rdServiceParams.setOtp("n");
            rdServiceParams.setApiversion("1.0");
            rdServiceParams.setAppversion("2");
        }
        authData.setRdServiceParameters(rdServiceParams);

        return authData;
    }

    /**
     * Builds the snake_case AadhaarAuthDataFingpay variant from device PidData. The PID type is
     * forced to "X" and the response counters are overwritten with fixed values. Aadhaar type is
     * "0", and the certificate identifier goes into the RD-service parameters. The caller's
     * PidData is modified in place by this call.
     */
    public static AadhaarAuthDataFingpay createAuthDataForRegisteredDevicesFingPay(Context context, PidData pidData, String pid) {

        String timestamp = ISO8601.now();

        AadhaarAuthDataFingpay authData = new AadhaarAuthDataFingpay();

        authData.setEncrypted_pid(pidData._Data.value);
        authData.setEncrypted_hmac(pidData._Hmac);
        // These writes change the caller's PidData. The setters below then read the fields back,
        // so the request carries the fixed values ("0", "Success", counts 1/2/0…) rather than what
        // the device reported. Keep the writes before the reads.
        pidData._Data.type = "X";
        pidData._Resp.errCode = "0";
        pidData._Resp.errInfo = "Success";
        pidData._Resp.fCount = "1";
        pidData._Resp.fType = "2";
        pidData._Resp.iCount = "0";
        pidData._Resp.iType = "0";
        pidData._Resp.pCount = "0";
        pidData._Resp.pType = "0";
        authData.setPid_type("X");
        // Unlike the Mantra branch of the other builders, the session key is copied without
        // stripping newlines.
        authData.setSession_key(pidData._Skey.value);
        authData.setErr_code(pidData._Resp.errCode);
        authData.setErr_info(pidData._Resp.errInfo);
        // nmPoints is passed whole here, with no splitting on commas.
        authData.setNm_points(pidData._Resp.nmPoints);
        // An empty qScore becomes "54". A null qScore would throw here, so the device response
        // must carry the field.
        if(pidData._Resp.qScore.isEmpty())
            authData.setQ_score("54");
        else
            authData.setQ_score(pidData._Resp.qScore);
        authData.setF_count(pidData._Resp.fCount);
        authData.setF_type(pidData._Resp.fType);
        authData.setI_count(pidData._Resp.iCount);
        authData.setI_type(pidData._Resp.iType);
        authData.setP_count(pidData._Resp.pCount);
        authData.setP_type(pidData._Resp.pType);
        authData.setAadhaar_type("0");
        authData.setPid_ts(timestamp);
        authData.setP_type(pidData._Resp.pType);

        AadhaarAuthDataFingpay.DeviceMetaData deviceMetaData = new AadhaarAuthDataFingpay.DeviceMetaData();
        // Same "srno" search as the other builders: the last match wins and no match leaves the
        // identifier unset.
        for (Param p : pidData._DeviceInfo.add_info.params) {
            if (p.name.equals("srno")) {
                deviceMetaData.setDevice_identifier(p.value);
            }
        }
        // The remaining metadata uses device values plus the same fixed "NC"/"NA" codes and fixed
        // PIN_CODE location as the other builders.
        deviceMetaData.setUnique_device_code(pidData._DeviceInfo.dc);
        deviceMetaData.setDevice_vendor_name(pidData._DeviceInfo.dpId);
        deviceMetaData.setFinger_print_device_code("NC");
        deviceMetaData.setIris_device_code("NA");
        deviceMetaData.setClient_public_ip(NetworkUtils.getIpAddress(true));
        deviceMetaData.setLocation_type("PIN_CODE");
        deviceMetaData.setLocation_value("560103");

        authData.setDevice_meta_data(deviceMetaData);

        AadhaarAuthDataFingpay.RdServiceParameters rdServiceParams = new AadhaarAuthDataFingpay.RdServiceParameters();
        rdServiceParams.setDc(pidData._DeviceInfo.dc);
        rdServiceParams.setDpId(pidData._DeviceInfo.dpId);
        rdServiceParams.setMi(pidData._DeviceInfo.mi);
        rdServiceParams.setRdsId(pidData._DeviceInfo.rdsId);
        rdServiceParams.setRdsVer(pidData._DeviceInfo.rdsVer);
        rdServiceParams.setMc(pidData._DeviceInfo.mc);
        // The certificate identifier is carried inside the RD-service parameters here, not as a
        // top-level field.
        rdServiceParams.setCi(pidData._Skey.ci);

        // Same L1/L0 rule as elsewhere: only the three *L1 fpsType values give "L1".
        if(FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRAL1|| FingerPrintScanningActivity.fpsType == FPSType.TYPE_MORPHOL1
                || FingerPrintScanningActivity.fpsType == FPSType.TYPE_STARTEKL1) {
            rdServiceParams.setDevice_type("L1");
        } else {
            rdServiceParams.setDevice_type("L0");
        }
        authData.setRd_service_parameters(rdServiceParams);

        return authData;

    }

    /**
     * Face-authentication variant, taking the face module's PidData type, whose response counters
     * are ints. With isEzypayEkyc, the pid string is UTF-8 Base64-encoded and the device is tagged
     * "FACEID". Otherwise the pid string is used as given. The PID type is forced to "X" and the
     * response fields are overwritten as in the other builders.
     */
    public static AadhaarAuthData createFaceAuthDataForRegisteredDevices(Context context, in.dravivo.uicontrollibrary.activities.faceauth.PidData
                                                                                 pidData, String pid) {
        String timestamp = ISO8601.now();
        AadhaarAuthData authData = new AadhaarAuthData();
        if(FingerPrintScanningActivity.isEzypayEkyc) {
            // encodeFacePID uses the CRLF flag, so the encoded PID has CRLF line breaks every 76
            // characters.
            authData.setEncryptedPID(encodeFacePID(pid));
            authData.setDevice("FACEID");
        }else {
            authData.setEncryptedPID(pid);
        }
        authData.setEncryptedHMAC(pidData.hmac);
        // The caller's data type is set to "X" here and again below. Both writes store the same
        // value.
        pidData.data.type = "X";
        authData.setPidType("X");

        authData.setSessionKey(pidData.skey.value);
        authData.setCertificateIdentifier(pidData.skey.ci);
        authData.setPidTs(timestamp);
        pidData.data.type = "X";
        // parseInt of constant strings just yields 0, 1, 2 and 0. The int fields are turned back
        // into strings with String.valueOf when copied to authData.
        pidData.resp.errCode = Integer.parseInt("0");
        pidData.resp.errInfo = "Success";
        pidData.resp.fCount = Integer.parseInt("1");
        pidData.resp.fType = Integer.parseInt("2");
        pidData.resp.iCount = Integer.parseInt("0");
        pidData.resp.iType = Integer.parseInt("0");
        pidData.resp.pCount = Integer.parseInt("0");
        pidData.resp.pType = "0";

        // The error code and counters sent are the fixed values written just above, not the
        // device's originals.
        authData.setErrCode(String.valueOf(pidData.resp.errCode));
        authData.setErrInfo(pidData.resp.errInfo);
        authData.setNmPoints(String.valueOf(pidData.resp.nmPoints));
        // As in the other builders, an empty qScore becomes "54" and a null qScore throws.
        if(pidData.resp.qScore.isEmpty())
            authData.setqScore("54");
        else
            authData.setqScore(pidData.resp.qScore);
        authData.setfCount(String.valueOf(pidData.resp.fCount));
        authData.setfType(String.valueOf(pidData.resp.fType));
        authData.setiCount(String.valueOf(pidData.resp.iCount));
        authData.setiType(String.valueOf(pidData.resp.iType));
        authData.setpCount(String.valueOf(pidData.resp.pCount));
        authData.setpType(pidData.resp.pType);

        authData.setRdServiceEnabled(true);


        // The face variant sets no device identifier, because there is no "srno" search here.
        AepsTxnRequest.DeviceMetaData deviceMetaData = new AepsTxnRequest.DeviceMetaData();
        deviceMetaData.setUniqueDeviceCode(pidData.deviceInfo.dc);
        deviceMetaData.setDeviceVendorName(pidData.deviceInfo.dpId);
        deviceMetaData.setFingerPrintDeviceCode("NC");
        deviceMetaData.setIrisDeviceCode("NA");
        deviceMetaData.setClientPublicIP(NetworkUtils.getIpAddress(true));
        deviceMetaData.setLocationType("PIN_CODE");
        deviceMetaData.setLocationValue("560103");

        authData.setDeviceMetaData(deviceMetaData);

        // Like the overloaded builder, this records the biometric types FMR and FIR and the
        // certificate identifier in the RD-service parameters.
        AadhaarAuthData.RdServiceParameters rdServiceParams = new AadhaarAuthData.RdServiceParameters();
        rdServiceParams.setDc(pidData.deviceInfo.dc);
        rdServiceParams.setDpId(pidData.deviceInfo.dpId);
        rdServiceParams.setMi(pidData.deviceInfo.mi);
        rdServiceParams.setRdsId(pidData.deviceInfo.rdsId);
        rdServiceParams.setRdsVer(pidData.deviceInfo.rdsVer);
        rdServiceParams.setMc(pidData.deviceInfo.mc);
        rdServiceParams.setCi(pidData.skey.ci);
        rdServiceParams.setBt("FMR,FIR");
        authData.setRdServiceParameters(rdServiceParams);
        // The device type is set to an empty string after the parameters object has been attached
        // to authData. No L0/L1 value is given for face capture.
        rdServiceParams.setDeviceType("");
        return authData;
    }

    /**
     * Builds device metadata with fdc "NC" when hasFinger is true and "NA" otherwise. idc follows
     * hasIris the same way. For example, (true, false) gives fdc NC and idc NA.
     */
    public static AuaModel.AadhaarDeviceMetaData createMetaData(Context context, boolean hasFinger, boolean hasIris) {
        AuaModel.AadhaarDeviceMetaData.Builder metaBuilder = AuaModel.AadhaarDeviceMetaData.newBuilder();
        metaBuilder.setFdc(hasFinger ? "NC" : "NA");
        metaBuilder.setIdc(hasIris ? "NC" : "NA");
        return metaBuilder.build();
    }

    /**
     * Parses one X.509 certificate from the stream and returns null on any failure instead of
     * throwing. The finally block closes the stream on every path, even after the explicit close,
     * and swallows any IOException from it. The caller should not use the stream afterwards.
     */
    public static X509Certificate readCert(InputStream fileStream) {
        X509Certificate certificate = null;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance(CERTIFICATE_TYPE).generateCertificate(fileStream);
            fileStream.close();
        } catch (Exception ignore) {
            // Returning inside the catch still runs the finally block, so the stream is closed on
            // the failure path too.
            return null;
        } finally {
            if (fileStream != null) {
                try {

                    fileStream.close();
                } catch (IOException ignore) {
                }
            }
        }
        return certificate;
    }

    /**
     * Fills a fixed PidOptions template with env "P" and pidVer 2.0, leaving the other Opts
     * attributes empty. Custom params are txnId, purpose "auth" and language "en". txn and
     * wadhValue are inserted without XML escaping, so they must not contain quotes, < or &.
     */
    public static String createPidOptions(String txn, String wadhValue) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<PidOptions ver=\"1.0\" env=\"P\">\n" +
                "  <Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\" wadh=\"" + wadhValue + "\" posh=\"\" />\n" +
                "  <CustOpts>\n" +
                "    <Param name=\"txnId\" value=\"" + txn + "\"/>\n" +
                "    <Param name=\"purpose\" value=\"auth\"/>\n" +
                "    <Param name=\"language\" value=\"en\"/>\n" +
                "  </CustOpts>\n" +
                "</PidOptions>";
    }

    /**
     * Encodes each character as one Windows-1252 byte, then applies Base64 with the CRLF flag, so
     * lines end in CRLF every 76 characters. Characters outside that charset become the
     * replacement byte '?'. For example, "é" is a single byte here but two bytes in encodeFacePID.
     */
    public static String encodePID(String data)
    {
        int base64value = android.util.Base64.CRLF;

        String utf8_encoded_string =data;
        byte[] wind1252_bytes = utf8_encoded_string.getBytes(Charset.forName("Windows-1252"));
        String base64encoded_string = Base64.encodeToString(wind1252_bytes, base64value);
        System.out.println("Encoded PID: "+base64encoded_string);

        return base64encoded_string;
    }


    /**
     * Same as encodePID but with UTF-8 bytes, so non-ASCII characters take two to four bytes
     * before Base64.
     */
    public static String encodeFacePID(String data)
    {
        int base64value = android.util.Base64.CRLF;

        String utf8_encoded_string = data;
        byte[] utf8_bytes = utf8_encoded_string.getBytes(StandardCharsets.UTF_8);
        String base64encoded_string = Base64.encodeToString(utf8_bytes, base64value);
        System.out.println("Encoded PID: "+base64encoded_string);

        return base64encoded_string;
    }


    /**
     * Builds PidOptions XML through DOM and a Transformer, then flattens it into one line. format
     * is "0" for the listed 2FA/eKYC flags and "1" otherwise. fType is "2" for the listed flows
     * and "0" otherwise. Fixed settings are timeout 20000, pidVer 2.0 and posh UNKNOWN. A Demo
     * element and one CustOpts Param are added. Failures come back as a string starting with
     * "ERROR :- " instead of an exception, so callers must check for that prefix.
     */
    public static String generatePidOptXmlForMaestro(String[] posh, int fCount, String sEnv, String paramName, String paramValue, String wadhvalue) {
        DocumentBuilderFactory dbFactory;
        DocumentBuilder dBuilder;
        Document doc;
        String strOut = "";
        String mode = "1";
        // Every branch assigns the same value, so the chain means "if any of these six flags is
        // true, format is 0". The order of the checks does not matter.
        if(FingerPrintScanningActivity.isRblEkycFlow){
            mode = "0";
        } else if(FingerPrintScanningActivity.isRbl2faFlow){
            mode = "0";
        } else if(FingerPrintScanningActivity.isYbl2faFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isRbl2faCWFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isNSDL2faFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isFingpay2faFlow){
            mode = "0";
        }
        try {
            dbFactory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is enabled here but not in getPIDOptionForPrecision. Neither
            // method creates namespaced nodes.
            dbFactory.setNamespaceAware(true);
            dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.newDocument();
            // Together with the standalone output property below, this makes the XML declaration
            // carry standalone="yes".
            doc.setXmlStandalone(true);
            Element PidOptions = doc.createElement("PidOptions");
            doc.appendChild(PidOptions);
            Attr attrType = doc.createAttribute("ver");
            attrType.setValue("1.0");
            PidOptions.setAttributeNode(attrType);

            Element eOpts = doc.createElement("Opts");
            PidOptions.appendChild(eOpts);
            Attr fcountAttr = doc.createAttribute("fCount");
            fcountAttr.setValue(String.valueOf(fCount));
            eOpts.setAttributeNode(fcountAttr);

            Attr ftypeAttr = doc.createAttribute("fType");
             // As with format, all branches except the else assign "2", so any listed flag yields
             // fType 2 and no flag yields 0. isRbl2faCWFlow, isNSDL2faFlow and isFingpay2faFlow
             // are not in this list, so alone they give fType 0.
             if(FingerPrintScanningActivity.isIndusindFlow){
                ftypeAttr.setValue("2");
            }else if(FingerPrintScanningActivity.isRBLFlow){
                ftypeAttr.setValue("2");
            }else if(FingerPrintScanningActivity.isYblEkycFlow){
                ftypeAttr.setValue("2");
            }else if(FingerPrintScanningActivity.isEzypayEkyc){
                ftypeAttr.setValue("2");
             }else if(FingerPrintScanningActivity.isFingpayEkycFlow){
                 ftypeAttr.setValue("2");
             }else if(FingerPrintScanningActivity.isAadhaarPay){
                 ftypeAttr.setValue("2");
             }else if(FingerPrintScanningActivity.isYBLAEPSFlow){
                 ftypeAttr.setValue("2");
             }else if(FingerPrintScanningActivity.isFINGPAYAEPSFlow){
                 ftypeAttr.setValue("2");
             }else if(FingerPrintScanningActivity.isRblEkycFlow){
                ftypeAttr.setValue("2");
            }else if(FingerPrintScanningActivity.isRbl2faFlow){
                ftypeAttr.setValue("2");
            }else {
                ftypeAttr.setValue("0");
            }


            eOpts.setAttributeNode(ftypeAttr);
            Attr icountAttr = doc.createAttribute("iCount");
            icountAttr.setValue("0");
            eOpts.setAttributeNode(icountAttr);

            Attr itypeAttr = doc.createAttribute("iType");
            // iType, pType and otp are present but empty, while the counts are "0".
            itypeAttr.setValue("");
            eOpts.setAttributeNode(itypeAttr);
            Attr pcountAttr = doc.createAttribute("pCount");
            pcountAttr.setValue("0");
            eOpts.setAttributeNode(pcountAttr);
            Attr ptypeAttr = doc.createAttribute("pType");
            ptypeAttr.setValue("");
            eOpts.setAttributeNode(ptypeAttr);

            Attr formatAttr = doc.createAttribute("format");
            formatAttr.setValue(mode);
            eOpts.setAttributeNode(formatAttr);

            Attr pidVerAttr = doc.createAttribute("pidVer");
            pidVerAttr.setValue("2.0");
            eOpts.setAttributeNode(pidVerAttr);

            Attr timeoutAttr = doc.createAttribute("timeout");
            // Timeout is in the device's units as a string, always 20000 here regardless of flow.
            timeoutAttr.setValue("20000");
            eOpts.setAttributeNode(timeoutAttr);

            Attr otpAttr = doc.createAttribute("otp");
            otpAttr.setValue("");
            eOpts.setAttributeNode(otpAttr);

            Attr envAttr = doc.createAttribute("env");
            // sEnv and wadhvalue are set through the DOM, so the serializer escapes any quotes or
            // ampersands in them.
            envAttr.setValue(sEnv);
            eOpts.setAttributeNode(envAttr);

            Attr wadhAttr = doc.createAttribute("wadh");
            wadhAttr.setValue(wadhvalue);
            eOpts.setAttributeNode(wadhAttr);

            Attr poshAttr = doc.createAttribute("posh");
            poshAttr.setValue("UNKNOWN");
            eOpts.setAttributeNode(poshAttr);

            Element eDemo = doc.createElement("Demo");
            // The Pi markup is stored as text, not as a child element. The serializer escapes it,
            // and the replacements below turn it back into markup.
            String piValue = "<Pi ms=\"E\" gender=\"M\"></Pi>";
            eDemo.setTextContent(piValue);

            PidOptions.appendChild(eDemo);

            Element eCustOpts = doc.createElement("CustOpts");
            PidOptions.appendChild(eCustOpts);
            // Exactly one custom Param is written, with the caller's name and value.
            Element eParam = doc.createElement("Param");
            eCustOpts.appendChild(eParam);
            Attr paramNameAttr = doc.createAttribute("name");
            paramNameAttr.setValue(paramName);
            eParam.setAttributeNode(paramNameAttr);
            Attr paramValueAttr = doc.createAttribute("value");
            paramValueAttr.setValue(paramValue);
            eParam.setAttributeNode(paramValueAttr);

            //Output
            Transformer transformer;
            transformer = TransformerFactory.newInstance().newTransformer();
            // Writes standalone="yes" into the output declaration to match setXmlStandalone above.
            transformer.setOutputProperty("standalone", "yes");
            DOMSource source = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            transformer.transform(source, result);
            strOut = writer.getBuffer().toString();
            // Strips every CR and LF so the XML fits on one line. Line breaks inside attribute
            // values are removed too.
            strOut = strOut.replaceAll("\n|\r", "");
            // The Demo text was escaped when serialized. Turning &lt; and &gt; back makes the Pi
            // markup a real child element in the returned string. It also unescapes any < or > in
            // paramName, paramValue or wadhvalue, so those must not contain them.
            strOut = strOut.replaceAll("&lt;", "<");
            strOut = strOut.replaceAll("&gt;", ">");

        } catch (ParserConfigurationException e) {
            // Each checked failure gives the same "ERROR :- " prefix followed by the exception
            // message.
            return "ERROR :- " + e.getMessage();
        } catch (TransformerConfigurationException e) {
            return "ERROR :- " + e.getMessage();
        } catch (TransformerException e) {
            return "ERROR :- " + e.getMessage();
        }
        return strOut;
    }
    /**
     * Fills the PidOptions model classes and serializes them through PidDataHelper. format is 0
     * for the listed eKYC/2FA flags and 1 otherwise. fType is 2 for the listed flows and 0
     * otherwise. Fixed settings are timeout 60000, posh "LEFT_INDEX,RIGHT_MIDDLE" and an empty
     * wadh. CustOpts holds the caller's param plus Connection=N, and Demo is empty. A
     * serialization error is logged and null is returned.
     */
    public static String getInputData(String[] posh, int fCount, String sEnv, String paramName, String paramValue, String wadh){
        PidOptions pidOptions = new PidOptions();
        String mode = "1";
        // Unlike generatePidOptXmlForMaestro, isYblEkycFlow and isFingpayEkycFlow also select
        // format 0 here.
        if (FingerPrintScanningActivity.isRblEkycFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isYblEkycFlow){
            mode = "0";
        } else if(FingerPrintScanningActivity.isFingpayEkycFlow) {
            mode = "0";
        }else if(FingerPrintScanningActivity.isRbl2faFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isYbl2faFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isRbl2faCWFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isNSDL2faFlow){
            mode = "0";
        }else if(FingerPrintScanningActivity.isFingpay2faFlow){
            mode = "0";
        }
        pidOptions.setVer("1.0");
        Opts opts = new Opts();
        opts.setFCount(fCount);
        // All non-else branches set 2, so fType is 2 whenever any listed flag is true.
        if (FingerPrintScanningActivity.isIndusindFlow){
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isRBLFlow){
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isYblEkycFlow) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isEzypayEkyc) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isFingpayEkycFlow) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isAadhaarPay) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isYBLAEPSFlow) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isRblEkycFlow) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isRbl2faFlow | FingerPrintScanningActivity.isYbl2faFlow) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isNSDL2faFlow) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isFINGPAYAEPSFlow) {
            opts.setFType(2);
        }else if (FingerPrintScanningActivity.isFingpay2faFlow) {
            opts.setFType(2);
        }
        else {
            opts.setFType(0);
        }
        opts.setICount(0);
        opts.setIType(0);
        opts.setPCount(0);
        opts.setPType(0);
        // wadh is always empty in this builder.
        opts.setWadh("");
        opts.setFormat(Integer.parseInt(mode));
        opts.setPidVer("2.0");
        // The timeout here is 60000, three times the 20000 used by the DOM and Morpho/Startek
        // builders.
        opts.setTimeout(60000);
        opts.setPosh("LEFT_INDEX,RIGHT_MIDDLE");
        opts.setEnv(sEnv);
        pidOptions.setOpts(opts);

        CustOpts custOpts = new CustOpts();

        // The caller's param comes first and the fixed Connection param second, so the serialized
        // order is name/value then Connection=N.
        ArrayList<in.dravivo.aadhaar.pidoptions.Param> paramList = new ArrayList<>();

        in.dravivo.aadhaar.pidoptions.Param param = new in.dravivo.aadhaar.pidoptions.Param();
        param.setName(paramName);
        param.setValue(paramValue);
        paramList.add(param);

        in.dravivo.aadhaar.pidoptions.Param connectionParam = new in.dravivo.aadhaar.pidoptions.Param();
        connectionParam.setName("Connection");
        connectionParam.setValue("N");
        paramList.add(connectionParam);

        custOpts.setParam(paramList);

        // CustOpts is assigned twice with the same object, which has the same effect as one
        // assignment.
        pidOptions.setCustOpts(custOpts);

        pidOptions.setCustOpts(custOpts);

        // An empty Demo object is attached, so the output carries an empty Demo element, assuming
        // the helper writes empty objects.
        Demo demo = new Demo();
        pidOptions.setDemo(demo);

        String result = null;
        try {
            // PidDataHelper is a singleton. Any exception it throws is caught, so callers see null
            // instead of an error.
            result = PidDataHelper.getInstance().getPidOptionsXML(pidOptions);
        } catch (Exception e) {
            Log.d(e.getMessage());
        }
        return  result;
    }

    /**
     * Builds PidOptions by string concatenation. Despite its name, mode is the fType value: 2 for
     * the listed flows and 0 otherwise. sposh_digitalpersona and wadh are raw attribute fragments
     * spliced into the Opts tag, and sEnv is inserted unescaped. The output has no XML
     * declaration.
     */
    public static String getMorphoStartekPidOptions(String[] posh, String sEnv, int fCount, String wadh, String sposh_digitalpersona){
        StringBuilder pidOpt = new StringBuilder();
        int mode = 0;

        if (FingerPrintScanningActivity.isIndusindFlow){
            mode = 2;
        }else if (FingerPrintScanningActivity.isRBLFlow){
            mode = 2;
        }else if (FingerPrintScanningActivity.isYBLAEPSFlow){
            mode = 2;
        }else if (FingerPrintScanningActivity.isAadhaarPay){
            mode = 2;
        }else if(FingerPrintScanningActivity.isYblEkycFlow){
            mode = 2;
        }else if(FingerPrintScanningActivity.isEzypayEkyc){
            mode = 2;
        }else if(FingerPrintScanningActivity.isFINGPAYAEPSFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isRblEkycFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isRbl2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isYbl2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isNSDL2faFlow){
            mode = 2;
        }else if(FingerPrintScanningActivity.isFingpay2faFlow){
            mode = 2;
        }else if(FingerPrintScanningActivity.isFingpayEkycFlow){
            mode = 2;
        }

        pidOpt.append("<PidOptions ver=\"1.0\">");
        // The literal ends with "pType=\"0\" " including a trailing space, so sposh_digitalpersona
        // follows a space and must itself end with a space before pidVer. An example fragment is
        // "x=\"1\" ".
        pidOpt.append("<Opts env=\"" + sEnv + "\" fCount=\"" + fCount + "\" fType=\"" + mode + "\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" ");
        pidOpt.append(sposh_digitalpersona + "pidVer=\"2.0\" timeout=\"20000\"");
        // wadh is placed right after timeout's closing quote and right before posh. A non-empty
        // fragment therefore needs a space on both sides, for example " wadh=\"v\" ", giving
        // timeout="20000" wadh="v" posh=….
        pidOpt.append(wadh + "posh=\"UNKNOWN\" />");
        pidOpt.append("<Demo></Demo>");
        // The single CustOpts Param always has an empty name and value.
        pidOpt.append("<CustOpts><Param name=\"\" value=\"\" /></CustOpts>");
        pidOpt.append("</PidOptions>");

        return pidOpt.toString();
    }


    /**
     * String-built options for the sposh_secugen device path. fType follows the same flag list as
     * the Morpho builder. format 0, timeout 10000 and posh "LEFT_INDEX,RIGHT_MIDDLE" are fixed. In
     * the RBL eKYC flow a fixed wadh literal replaces the caller's fragment. The root element has
     * no ver attribute and is followed by a space.
     */
    public static String getSecugenDevicePidOption(String[] posh, String sEnv, int fCount, String sposh_secugen){
        StringBuilder pidOpt = new StringBuilder();
        int mode = 0;
        if (FingerPrintScanningActivity.isIndusindFlow){
            mode = 2;
        } else if (FingerPrintScanningActivity.isRBLFlow){
            mode = 2;
        } else if (FingerPrintScanningActivity.isYBLAEPSFlow){
            mode = 2;
        } else if (FingerPrintScanningActivity.isAadhaarPay){
            mode = 2;
        } else if(FingerPrintScanningActivity.isYblEkycFlow){
            mode = 2;
        }else if(FingerPrintScanningActivity.isEzypayEkyc){
            mode = 2;
        }else if(FingerPrintScanningActivity.isFINGPAYAEPSFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isRblEkycFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isRbl2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isYbl2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isNSDL2faFlow){
            mode = 2;
        }else if(FingerPrintScanningActivity.isFingpay2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isFingpayEkycFlow){
            mode = 2;
        }

        pidOpt.append("<PidOptions> ");
        if (FingerPrintScanningActivity.isRblEkycFlow) {
            // In the RBL eKYC flow the wadh attribute is a fixed Base64-style literal and
            // sposh_secugen is not used.
            pidOpt.append("<Opts fType=\"" + mode + "\" iCount=\"0\" fCount=\"" + fCount + "\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" env=\"" + sEnv + "\" wadh=\"rhVuL7SnJi2W2UmsyukVqY7c93JWyL9O/kVKgdNMfv8=\" posh=\"LEFT_INDEX,RIGHT_MIDDLE\" /><CustOpts><Param name=\"ValidationKey\" value=\"\"/></CustOpts>");
        } else {
            // Otherwise sposh_secugen is spliced after the env attribute's trailing space, so it
            // should end with a space, for example "wadh=\"v\" ", to separate it from posh.
            pidOpt.append("<Opts fType=\"" + mode + "\" iCount=\"0\" fCount=\"" + fCount + "\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" env=\"" + sEnv + "\" " + sposh_secugen + "posh=\"LEFT_INDEX,RIGHT_MIDDLE\" /><CustOpts><Param name=\"ValidationKey\" value=\"\"/></CustOpts>");
        }
        pidOpt.append("</PidOptions>");
        return pidOpt.toString();
    }

    /**
     * Same structure as getMorphoStartekPidOptions, with the same fType rule and the same raw
     * splicing of fragments into the Opts tag. The spacing differs, as the next lines show.
     */
    public static String getStartekDevicePidOption(String[] posh, String sEnv, int fCount, String wadh, String sposh_mantra){
        StringBuilder pidOpt = new StringBuilder();
        int mode = 0;

        if (FingerPrintScanningActivity.isIndusindFlow){
            mode = 2;
        } else if (FingerPrintScanningActivity.isRBLFlow){
            mode = 2;
        } else if (FingerPrintScanningActivity.isYBLAEPSFlow){
            mode = 2;
        } else if (FingerPrintScanningActivity.isAadhaarPay){
            mode = 2;
        } else if(FingerPrintScanningActivity.isYblEkycFlow){
            mode = 2;
        }else if(FingerPrintScanningActivity.isEzypayEkyc){
            mode = 2;
        }else if(FingerPrintScanningActivity.isFINGPAYAEPSFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isRblEkycFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isRbl2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isYbl2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isNSDL2faFlow){
            mode = 2;
        }else if(FingerPrintScanningActivity.isFingpay2faFlow){
            mode = 2;
        } else if(FingerPrintScanningActivity.isFingpayEkycFlow){
            mode = 2;
        }
        pidOpt.append("<PidOptions ver=\"1.0\">");
        // This literal ends right after pType="0" with no trailing space.
        pidOpt.append("<Opts env=\"" + sEnv + "\" fCount=\"" + fCount + "\" fType=\"" + mode + "\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\"");
        // A space is added after sposh_mantra and before pidVer, so a fragment here needs a
        // leading space, for example " a=\"1\"". An empty fragment still leaves one separating
        // space.
        pidOpt.append(sposh_mantra + " pidVer=\"2.0\" timeout=\"20000\"");
        // As in the Morpho builder, wadh sits between timeout's closing quote and posh, so it
        // needs spaces on both sides.
        pidOpt.append(wadh + "posh=\"UNKNOWN\" />");
        pidOpt.append("<Demo></Demo>");
        pidOpt.append("<CustOpts><Param name=\"\" value=\"\" /></CustOpts>");
        pidOpt.append("</PidOptions>");

        return pidOpt.toString();
    }

    /**
     * Builds PidOptions with the local model classes and writes them with simple-xml's Persister.
     * fType is 2 or 0 by flow, and format is 0 for the listed eKYC/2FA/AEPS flags and 1 otherwise.
     * Fixed settings are timeout 10000, posh UNKNOWN and ver "2.0". wadh is set only for four eKYC
     * flags. CustOpts is added only when paramName is non-empty. Any exception returns null.
     */
    public static String getPIDOptionsForMantra(int fCount, String[] posh, String sEnv, String paramName, String paramValue,String wadh){
        String Otnt = null;
        try {

            // The initial 2 is always replaced, because the chain ends in an else that sets 0.
            int mode= 2;

            if (FingerPrintScanningActivity.isIndusindFlow){
                mode = 2;
            } else if(FingerPrintScanningActivity.isAadhaarPay){
                mode = 2;
            }else if (FingerPrintScanningActivity.isRBLFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isYblEkycFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isEzypayEkyc){
                mode = 2;
            }else if(FingerPrintScanningActivity.isFingpayEkycFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isYBLAEPSFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isFINGPAYAEPSFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isRblEkycFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isRbl2faFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isYbl2faFlow){
                mode = 2;
            } else if(FingerPrintScanningActivity.isNSDL2faFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isFingpay2faFlow){
                mode = 2;
            }else {
                mode = 0;
            }

            // modes becomes the format attribute. isRbl2faCWFlow and isFINGPAYAEPSFlow appear here
            // but not in the fType chain.
            int modes = 1;
            if(FingerPrintScanningActivity.isRblEkycFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isYblEkycFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isEzypayEkyc){
                modes = 0;
            }else if(FingerPrintScanningActivity.isFingpayEkycFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isRbl2faFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isYbl2faFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isRbl2faCWFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isNSDL2faFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isFingpay2faFlow){
                modes = 0;
            }else if(FingerPrintScanningActivity.isFINGPAYAEPSFlow){
                modes = 0;
            }else {
                modes = 1;
            }

            //Init pidoptions data
            in.dravivo.uicontrollibrary.model.Opts objOpts = new in.dravivo.uicontrollibrary.model.Opts();
            objOpts.fCount = String.valueOf(fCount);
            objOpts.fType = String.valueOf(mode);
            objOpts.iCount = "0";
            objOpts.iType = "0";
            objOpts.pCount = "0";
            objOpts.pType = "0";
            objOpts.format = String.valueOf(modes);
            objOpts.pidVer = "2.0";
            objOpts.timeout = "10000";
            // Only these four eKYC flags copy the caller's wadh. For any other flow wadh is not
            // assigned in this method.
            if (FingerPrintScanningActivity.isRblEkycFlow||FingerPrintScanningActivity.isYblEkycFlow||FingerPrintScanningActivity.isEzypayEkyc||FingerPrintScanningActivity.isFingpayEkycFlow){
                objOpts.wadh = wadh;
            }

            // This runs after the eKYC check, so when isRbl2faFlow is also set, the empty string
            // overwrites any wadh copied above.
            if (FingerPrintScanningActivity.isRbl2faFlow){
                objOpts.wadh = "";
            }
            objOpts.posh = "UNKNOWN";
            objOpts.env = sEnv;

            in.dravivo.uicontrollibrary.model.PidOptions objPidOptions = new in.dravivo.uicontrollibrary.model.PidOptions();
            objPidOptions.ver = "2.0";
            objPidOptions.Opts = objOpts;

            // TextUtils.isEmpty treats both null and "" as empty. In that case no CustOpts is
            // attached, even if paramValue is given.
            if (!TextUtils.isEmpty(paramName)) {
                in.dravivo.uicontrollibrary.model.CustOpts objCustOpt = new in.dravivo.uicontrollibrary.model.CustOpts();

                Param objParam = new Param();
                objParam.name = paramName;
                objParam.value = paramValue;

                List<Param> paramsList = new ArrayList<Param>();
                paramsList.add(objParam);

                objCustOpt.params = paramsList;
                objPidOptions.CustOpts = objCustOpt;

            }

                // Persister writes the annotated model to a StringWriter. Its exceptions fall to
                // the catch below, which returns null.
                Serializer serializer = new Persister();
                StringWriter sw = new StringWriter();
                serializer.write(objPidOptions, sw);
                Otnt = sw.toString();
                return Otnt;
        }catch (Exception ex){
            ex.toString();
            return null;
        }
    }


    /**
     * Builds a declaration-less PidOptions DOM with an Opts element only and no Demo or CustOpts.
     * fType is 2 or 0 by flow, and format is "0" only for four flags. The count and type
     * attributes are empty strings, and there is no timeout. wadh is either the caller's value or
     * a fixed literal. Every exception is caught and yields null.
     */
    public static String getPIDOptionForPrecision(int fCount, String[] posh, String sEnv, String paramName, String paramValue,String wadh){
        DocumentBuilderFactory dbFactory;
        DocumentBuilder dBuilder;
        Document doc;
        StringWriter sw = null;
        String strOut = null;
        try {
            sw = new StringWriter();
            dbFactory = DocumentBuilderFactory.newInstance();
            dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.newDocument();
            // Irrelevant to the output, because the XML declaration is omitted below.
            doc.setXmlStandalone(true);
            Element PidOptions = doc.createElement("PidOptions");
            doc.appendChild(PidOptions);
            Attr attrType = doc.createAttribute("ver");
            attrType.setValue("1.0");
            PidOptions.setAttributeNode(attrType);

            // As in the Mantra builder, the initial 2 is always overwritten by the if/else chain.
            int mode= 2;

            if (FingerPrintScanningActivity.isIndusindFlow){
                mode = 2;
            } else if(FingerPrintScanningActivity.isAadhaarPay){
                mode = 2;
            }else if (FingerPrintScanningActivity.isRBLFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isYblEkycFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isEzypayEkyc){
                mode = 2;
            }else if(FingerPrintScanningActivity.isYBLAEPSFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isFINGPAYAEPSFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isRblEkycFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isRbl2faFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isYbl2faFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isNSDL2faFlow){
                mode = 2;
            }else if(FingerPrintScanningActivity.isFingpay2faFlow){
                mode = 2;
            }else {
                mode = 0;
            }

            // write data
            String modes = "1";
            // format "0" only for these four flags. Other eKYC flows such as isYblEkycFlow get "1"
            // here, unlike in the other builders.
            if(FingerPrintScanningActivity.isRbl2faFlow){
                modes = "0";
            }else if(FingerPrintScanningActivity.isRbl2faCWFlow){
                modes = "0";
            }else if(FingerPrintScanningActivity.isNSDL2faFlow){
                modes = "0";
            }else if(FingerPrintScanningActivity.isRblEkycFlow){
                modes = "0";
            }else {
                modes = "1";
            }
            Element eOpts = doc.createElement("Opts");
            PidOptions.appendChild(eOpts);
            // setAttribute stores the values in the DOM and the serializer escapes them, unlike
            // the string-built variants.
            eOpts.setAttribute("env", sEnv);
            eOpts.setAttribute("fCount", String.valueOf(fCount));
            eOpts.setAttribute("fType", String.valueOf(mode));
            eOpts.setAttribute("iCount", "");
            eOpts.setAttribute("iType", "");
            eOpts.setAttribute("pCount", "");
            eOpts.setAttribute("pType", "");
            eOpts.setAttribute("format", modes);
            eOpts.setAttribute("pidVer", "2.0");
            eOpts.setAttribute("otp", "");

            // The fixed wadh literal is used only when RBL eKYC is set and none of the three
            // 2FA/NSDL flags is. If any of them is also true, the caller's wadh is used.
            if (FingerPrintScanningActivity.isRblEkycFlow && !FingerPrintScanningActivity.isRbl2faFlow
                    && !FingerPrintScanningActivity.isRbl2faCWFlow && !FingerPrintScanningActivity.isNSDL2faFlow){
                eOpts.setAttribute("wadh", "E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=");
            }else {
                eOpts.setAttribute("wadh", wadh);
            }
            eOpts.setAttribute("posh", "UNKNOWN");

            //Output
            Transformer transformer;
            transformer = TransformerFactory.newInstance().newTransformer();
            // Omits the XML declaration. No newline stripping follows, so any line breaks the
            // Transformer emits remain in the result.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(sw);
            transformer.transform(source, result);
            // strOut stays null if anything above threw before this line.
            strOut = sw.toString();
        }catch (Exception ex){

        }
        return strOut;
    }


    /**
     * Returns the value of the first child node of the first element named tag anywhere beneath
     * element. For <a><b>x</b></a>, getString("b", a) gives "x". Returns null when no such element
     * exists or it has no children. If the first child is itself an element, getNodeValue also
     * gives null.
     */
    public static String getString(String tag, Element element) {
        NodeList list = element.getElementsByTagName(tag);
        if (list != null && list.getLength() > 0) {
            NodeList subList = list.item(0).getChildNodes();
            if (subList != null && subList.getLength() > 0) {
                return subList.item(0).getNodeValue();
            }
        }
        return null;
    }

    /**
     * True as soon as any bio entry is FMR or FIR. Null or empty bios give false.
     */
    private static boolean hasFingers(Auth.Bios bios) {
        if (bios != null && bios.getBioCount() > 0) {
            for (Auth.Bio bio : bios.getBioList()) {
                if (bio.getType() == Auth.BioType.FMR || bio.getType() == Auth.BioType.FIR)
                    return true;
            }
        }

        return false;
    }

    /**
     * Same scan as hasFingers but matches only IIR entries.
     */
    private static boolean hasIris(Auth.Bios bios) {
        if (bios != null && bios.getBioCount() > 0) {
            for (Auth.Bio bio : bios.getBioList()) {
                if (bio.getType() == Auth.BioType.IIR)
                    return true;
            }
        }

        return false;
    }

    /**
     * Serializes a one-element document whose root pidType carries attribute pidType set to the
     * argument. The result is the XML declaration with standalone="yes" followed by that element,
     * with CR/LF removed and &lt;/&gt; turned back into < and >. The three checked exceptions are
     * caught without handling.
     */
    public static String xmlData(String pidType) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setNamespaceAware(true);
            DocumentBuilder dBuilder = null;
            try {
                dBuilder = dbFactory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
            }
            // Uses the builder from the try above; the catch leaves it null.
            Document doc = dBuilder.newDocument();
            doc.setXmlStandalone(true);
            Element pidTypes = doc.createElement("pidType");
            doc.appendChild(pidTypes);
            Attr pid_type = doc.createAttribute("pidType");
            pid_type.setValue(pidType);
            pidTypes.setAttributeNode(pid_type);

            TransformerFactory transformerFactory = TransformerFactory.newInstance();

            Transformer transformer = null;
            try {
                transformer = transformerFactory.newTransformer();
            } catch (TransformerConfigurationException e) {
            }
            // Uses the transformer from the try above; the catch leaves it null.
            transformer.setOutputProperty("standalone", "yes");

            DOMSource source = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);

            try {
                transformer.transform(source, result);
            } catch (TransformerException e) {

            }
            // If transform failed, the writer may be empty or partial, and that text is still
            // returned.
            String finalPidType = writer.getBuffer().toString();

        finalPidType = finalPidType.replaceAll("\n|\r", "");
        // This unescaping means an argument containing < or > comes out as raw markup inside the
        // attribute text.
        finalPidType = finalPidType.replaceAll("&lt;", "<");
        finalPidType = finalPidType.replaceAll("&gt;", ">");

            return finalPidType;
        }

    /**
     * Overload that also takes the captured PID as a string. It chooses where the encrypted PID
     * comes from, then always forces the PID type to "X". It overwrites the response counters in
     * the caller's PidData with fixed values before copying them. It also adds device metadata,
     * with a fixed vendor name for the two Startek types, and RD-service parameters with an L0/L1
     * device type.
     */
    public static AadhaarAuthData createAuthDataForRegisteredDevices(Context context, PidData pidData,String pid) {

        String timestamp = ISO8601.now();

        AadhaarAuthData authData = new AadhaarAuthData();
        // Fingpay 2FA and AEPS flows send the device's own _Data.value and ignore pid. Other flows
        // use pid, which is Base64-encoded via encodePID (Windows-1252) for Ezypay eKYC and sent
        // as given otherwise.
        if(FingerPrintScanningActivity.isFingpay2faFlow||FingerPrintScanningActivity.isFINGPAYAEPSFlow) {
            authData.setEncryptedPID(pidData._Data.value);
        }else {
            if (FingerPrintScanningActivity.isEzypayEkyc) {
                authData.setEncryptedPID(encodePID(pid));
            } else {
                authData.setEncryptedPID(pid);
            }
        }
        authData.setEncryptedHMAC(pidData._Hmac);
        // All three branches set the PID type to "X" and copy the session key. The only difference
        // is that the RBL eKYC flow with TYPE_MANTRA or TYPE_MANTRAL1 strips newlines from the
        // key.
        if(FingerPrintScanningActivity.isRblEkycFlow)
        {
            if(FingerPrintScanningActivity.fpsType == FPSType.TYPE_STARTEK|| FingerPrintScanningActivity.fpsType == FPSType.TYPE_STARTEKL1
                    || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRA || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRAL1){
                pidData._Data.type = "X";
                authData.setPidType("X");
                // Newline removal applies only when the key actually contains "\n". For example,
                // "AB\nCD" is sent as "ABCD".
                if((FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRA || FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRAL1) && pidData._Skey.value.contains("\n")) {
                    authData.setSessionKey(pidData._Skey.value.replace("\n", ""));
                } else {
                    authData.setSessionKey(pidData._Skey.value);
                }
            }else
            {
                pidData._Data.type = "X";
                authData.setPidType("X");
                authData.setSessionKey(pidData._Skey.value);
            }
        }else
        {
            pidData._Data.type = "X";
            authData.setPidType("X");
            authData.setSessionKey(pidData._Skey.value);
        }
        authData.setCertificateIdentifier(pidData._Skey.ci);
        authData.setPidTs(timestamp);
        // These writes mutate the caller's PidData. The setters below read them back, so the
        // request reports success, fCount 1, fType 2 and zero iris/face counts whatever the device
        // returned.
        pidData._Data.type = "X";
        pidData._Resp.errCode = "0";
        pidData._Resp.errInfo = "Success";
        pidData._Resp.fCount = "1";
        pidData._Resp.fType = "2";
        pidData._Resp.iCount = "0";
        pidData._Resp.iType = "0";
        pidData._Resp.pCount = "0";
        pidData._Resp.pType = "0";

        // The error code is written as a literal, matching the "0" just stored in _Resp.errCode.
        authData.setErrCode("0");
        authData.setErrInfo(pidData._Resp.errInfo);
        authData.setNmPoints(pidData._Resp.nmPoints);
        // An empty qScore becomes "54", and a null qScore throws.
        if(pidData._Resp.qScore.isEmpty())
            authData.setqScore("54");
        else
            authData.setqScore(pidData._Resp.qScore);
        authData.setfCount(pidData._Resp.fCount);
        authData.setfType(pidData._Resp.fType);
        authData.setiCount(pidData._Resp.iCount);
        authData.setiType(pidData._Resp.iType);
        authData.setpCount(pidData._Resp.pCount);
        authData.setpType(pidData._Resp.pType);

        authData.setRdServiceEnabled(true);


        AepsTxnRequest.DeviceMetaData deviceMetaData = new AepsTxnRequest.DeviceMetaData();
        // The last additional-info param named "srno" supplies the device identifier. If none is
        // found, it is left unset.
        for (Param p : pidData._DeviceInfo.add_info.params) {
            if (p.name.equals("srno")) {
                deviceMetaData.setDeviceIdentifier(p.value);
            }
        }
        deviceMetaData.setUniqueDeviceCode(pidData._DeviceInfo.dc);
        // For TYPE_STARTEK and TYPE_STARTEKL1 the vendor name is a fixed string instead of the
        // device's dpId. All other types use dpId.
        if(FPSType.TYPE_STARTEK == FingerPrintScanningActivity.fpsType || FPSType.TYPE_STARTEKL1 == FingerPrintScanningActivity.fpsType){
            deviceMetaData.setDeviceVendorName("Startek");
        }else {
            deviceMetaData.setDeviceVendorName(pidData._DeviceInfo.dpId);
        }
        deviceMetaData.setFingerPrintDeviceCode("NC");
        deviceMetaData.setIrisDeviceCode("NA");
        deviceMetaData.setClientPublicIP(NetworkUtils.getIpAddress(true));
        deviceMetaData.setLocationType("PIN_CODE");
        deviceMetaData.setLocationValue("560103");

        authData.setDeviceMetaData(deviceMetaData);

        AadhaarAuthData.RdServiceParameters rdServiceParams = new AadhaarAuthData.RdServiceParameters();
        rdServiceParams.setDc(pidData._DeviceInfo.dc);
        rdServiceParams.setDpId(pidData._DeviceInfo.dpId);
        rdServiceParams.setMi(pidData._DeviceInfo.mi);
        rdServiceParams.setRdsId(pidData._DeviceInfo.rdsId);
        rdServiceParams.setRdsVer(pidData._DeviceInfo.rdsVer);
        rdServiceParams.setMc(pidData._DeviceInfo.mc);
        rdServiceParams.setCi(pidData._Skey.ci);
        rdServiceParams.setBt("FMR,FIR");
        // The parameters are attached before the device type is set. The L1/L0 value is assigned
        // to the same object just afterwards.
        authData.setRdServiceParameters(rdServiceParams);
        // Same rule as the other builders: only the three *L1 fpsType values give "L1", and
        // everything else gives "L0".
        if(FingerPrintScanningActivity.fpsType == FPSType.TYPE_MANTRAL1|| FingerPrintScanningActivity.fpsType == FPSType.TYPE_MORPHOL1|| FingerPrintScanningActivity.fpsType == FPSType.TYPE_STARTEKL1) {
            rdServiceParams.setDeviceType("L1");
        } else {
            rdServiceParams.setDeviceType("L0");
        }

        return authData;
    }
}
