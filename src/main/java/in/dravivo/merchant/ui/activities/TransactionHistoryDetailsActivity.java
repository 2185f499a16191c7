/*
 * Shows the transactions passed in as JSON by the search screen and lets the user download them as
 * a PDF. onCreate parses the txn_history_response extra into the list adapter. The action button
 * opens a confirmation dialog, and its positive button hands the parsed response, partner and
 * txnType to AEPSHelper.initiateTxnPdfDownload. Replies whose event name ends in getReceiptPDF are
 * handled by decoding the Base64 PDF and writing it under Downloads, through MediaStore on Android
 * Q and later or as a plain file before that. The saved file is then opened in a PDF viewer if one
 * is installed.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.CommonActionDialog;
import in.dravivo.network.response.MiniStatementPdfResponse;
import in.dravivo.network.response.TxnHistoryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.sob.utils.AEPSHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.TransactionHistoryAdapter;

public class TransactionHistoryDetailsActivity extends TransactionActivityWithoutNestedScrollView implements CommonActionDialog.CommonActionDialogListener {
    /**
     * Read from PARTNER_ID in onCreate; when null, no partner logo is shown.
     */
    private String partner;
    private RecyclerView recyclerView;
    private TransactionHistoryAdapter transactionAdapter;
    /**
     * Used as the MediaStore display name on Q and later, and with .pdf added as the file name
     * below Q.
     */
    private final String fileNameForSave="Fintrail AePS Transaction History";
    /**
     * Stays empty unless the TXN_TYPE extra is present.
     */
    private String txnType="";


    /**
     * Handle the transatction history PDF Response
     * @param event
     */
    private void HandleTransactionHistoryPdfResponse(ApiResponseEvent event) {
        hideProgress();
        switch (event.getResponseCode()) {
            case 1: {
                Gson gson = new Gson();
                MiniStatementPdfResponse resObj = gson.fromJson(event.getResponseBody(), MiniStatementPdfResponse.class);
                // Only a SUCCESS status leads to saving; any other status shows the generic error
                // message.
                if(resObj.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS"))
                {
                    // Decodes the receipt text from Base64 into the raw bytes that are written to
                    // storage.
                    byte[] pdfAsBytes = Base64.decode(resObj.getReceiptPDF(), Base64.DEFAULT);
                    /*
                    Handling for API level 29 (Q) and above
                     */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Q and later only a relative path is built, so the saved message shows
                        // a path relative to the shared Downloads collection rather than an
                        // absolute one.
                        File myPath_Q = new File(Environment.DIRECTORY_DOWNLOADS, "Fintrail");
                        storePdf(pdfAsBytes,this,fileNameForSave,"Fintrail","The PDF has been saved in the path: " + myPath_Q.getPath() + "/" + fileNameForSave + ".pdf",true);
                    }
                    else { /*
                        Handling for API level below 29 (Q)
                     */
                        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath() + "/Fintrail";
                        File newdir = new File(dirPath);
                        // mkdirs creates the folder and any missing parents; its result is not
                        // checked, and a failed create shows up as the FileNotFoundException
                        // below.
                        newdir.mkdirs();
                        // The name is the same every time, so FileOutputStream truncates and
                        // replaces an earlier export.
                        File myPath = new File(newdir, fileNameForSave + ".pdf");
                        try {
                            FileOutputStream outputStream = new FileOutputStream(myPath);
                            try {
                                outputStream.write(pdfAsBytes);
                            } finally {
                                // The finally block closes the stream even when write throws, and
                                // the exception then reaches the catch blocks below.
                                outputStream.close();
                            }
                            showDowloadPdfmessage(this,"The PDF has been saved in the path: " + myPath);
                            PackageManager packageManager =  this.getApplicationContext().getPackageManager();
                            Intent testIntent = new Intent(Intent.ACTION_VIEW);
                            // The authority string must match a FileProvider declared for the app,
                            // and myPath must fall inside one of its configured paths, or
                            // getUriForFile throws.
                            Uri path = FileProvider.getUriForFile(this, "in.dravivo.merchant.fileprovider", myPath);
                            testIntent.setDataAndType(path, "application/pdf");
                            testIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            // The read grant lets the viewer app open the content URI handed to
                            // it.
                            testIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            View exitBtn= findViewById(R.id.success_exit);
                            // The exit button is made visible only on this pre-Q path.
                            exitBtn.setVisibility(View.VISIBLE);
                            // Checking for a matching activity first avoids starting an intent
                            // that no installed app handles; in that case a message is shown
                            // instead.
                            List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (list.size() > 0) {
                                startActivity(testIntent);
                            }
                            else{
                                UXUtils.showMessage(this.getApplicationContext(),"There is not any PDF Reader installed on device.");
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            showErrorMessage(getString(R.string.error_msg));
                        } catch (IOException e) {
                            e.printStackTrace();
                            showErrorMessage(getString(R.string.error_msg));
                        }
                    }
                }
                else{
                    showErrorMessage(getString(R.string.error_msg));
                }
                break;
            }
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Show the Confirmation for PDF download
     * @param title
     * @param description
     * @param positiveButtonText
     * @param negativeButtonText
     * @param tag
     * @param shouldCloseOnPositiveBtnClick
     */
    private void showCommonActionDialog(String title, String description, String positiveButtonText, String negativeButtonText, String tag, Boolean shouldCloseOnPositiveBtnClick) {
        new CommonActionDialog();
        CommonActionDialog dialog;
        // The listener set after show is this activity, so the dialog's buttons call back the two
        // onCommonActionDialog methods below.
        dialog = CommonActionDialog.newInstance(title, description, positiveButtonText, negativeButtonText, tag, shouldCloseOnPositiveBtnClick);
        dialog.show(getSupportFragmentManager(), getClass().getName());
        dialog.setOnClickListener(TransactionHistoryDetailsActivity.this);
    }

    /**
     * THis to handle yes button click of Confirmation message
     * @param tag String param
     */
    @Override
    public void onCommonActionDialogPositiveButtonClicked(String tag) {
        Gson gson = new Gson();
        // Parses the intent extra again rather than reusing the copy from onCreate; partner and
        // txnType come from the same intent.
        TxnHistoryResponse fromJson = gson.fromJson(getIntent().getStringExtra("txn_history_response"),
                TxnHistoryResponse.class);
        AEPSHelper.initiateTxnPdfDownload(fromJson,this,partner,txnType);
    }

    /**
     * to hanlde no button click of confirmataion message
     * @param tag
     */
    @Override
    public void onCommonActionDialogNegativeButtonClicked(String tag) {

    }

    /**
     * On click of Download Button.
     * @param view view
     */
    @Override
    public void callToMainActionButton(View view) {
        // The tag download is passed to the dialog, but neither click handler looks at it.
        showCommonActionDialog(getString(R.string.download_header), getString(R.string.download_msg),
                getString(R.string.yes), getString(R.string.cancel), "download", true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_transaction_history_details);
        setTitle(this.getString(R.string.txn_history));
        String txn_history_response=getIntent().getStringExtra("txn_history_response");
        setActionButtonText(getString(R.string.download));
        partner = getIntent().getStringExtra("PARTNER_ID");
        if(getIntent().hasExtra("TXN_TYPE"))
        {
            txnType=getIntent().getStringExtra("TXN_TYPE");
        }
        if (partner != null) {
            switch (partner.toUpperCase()) {
                case "YBL": {
                    showPartnerLogo(R.drawable.ic_yes_bank_logo);
                    break;
                }
                case "RBL": {
                    showPartnerLogo(R.drawable.ic_rbl_logo);
                    break;
                }
                case "FINGPAY": {
                    showPartnerLogo(R.drawable.dravivo_logo_small);
                    break;
                }
                case "NSDL": {
                    showPartnerLogo(R.drawable.nsdlaeps);
                    break;
                }
            }
        }
        // The adapter is attached empty and filled only when the extra parses to a response with a
        // transaction list; otherwise the list stays empty.
        recyclerView = findViewById(R.id.rv_account_list);
        transactionAdapter = new TransactionHistoryAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(transactionAdapter);
        Gson gson = new Gson();
        TxnHistoryResponse fromJson = gson.fromJson(txn_history_response,
                TxnHistoryResponse.class);
        if (fromJson != null&&fromJson.getTransactions()!=null) {
            transactionAdapter.setTransactions(fromJson.getTransactions());        }

    }

    /**
     * Get Response from Server
     *
     * @param event
     */

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        hideProgress();
        // Progress is hidden for every event, but only names ending in getReceiptPDF are handled,
        // and the sticky copy is then removed so it is not delivered again.
        if (event.getEventName().endsWith("getReceiptPDF"))
            HandleTransactionHistoryPdfResponse(event);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Show the Error Message
     * @param message
     */
    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);

    }

    /**
     * Show Saved PDF Message
     * @param context
     * @param message
     */
    public static void showDowloadPdfmessage(Context context, String message) {
        // Builds a toast from the custom toast layout, with a green text background on Android M
        // and later, pinned to the top across the full width for a long duration.
        final Toast toast = new Toast(context.getApplicationContext());
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast,null);
        TextView text = (TextView) layout.findViewById(R.id.text);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            text.setBackgroundColor(ContextCompat.getColor(context,R.color.success_green));
        // Html.fromHtml treats the message as markup, so characters such as angle brackets in it
        // would not show literally.
        text.setText(Html.fromHtml(message));
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Save the PDF returns as Byte Array
     * @param pdfAsBytes Response In byte[] format
     * @param activity Activity name from where the download option is called
     * @param fileName FileName
     * @param folderName Folder Name in external Storage
     * @param msg message
     * @param snackbar whether to show the saved message
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public  void storePdf(byte[] pdfAsBytes, Activity activity,String fileName,String folderName,String msg, Boolean snackbar) {
        // Writes through MediaStore into Downloads, so it needs no direct file path. If the insert
        // or the stream returns null, nothing is written and no message appears. I/O errors are
        // logged and shown.
        try {
            // For a folder X, RELATIVE_PATH becomes Environment.DIRECTORY_DOWNLOADS, then /X/,
            // which puts the file in that subfolder of the shared Downloads collection.
            File path = new File(Environment.DIRECTORY_DOWNLOADS,folderName);
            ContentValues values = new ContentValues();
            OutputStream imageOutStream;
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            // DISPLAY_NAME carries no .pdf extension here; the file type is given only by
            // MIME_TYPE.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path+File.separator);
            Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                imageOutStream = getContentResolver().openOutputStream(uri);
                if (imageOutStream != null) {
                    try {
                        imageOutStream.write(pdfAsBytes);
                    } finally {
                        imageOutStream.close();
                    }
                    // The snackbar flag controls only the saved-path toast; the viewer is opened
                    // either way.
                    if(snackbar){
                        showDowloadPdfmessage(activity,msg);
                    }
                    PackageManager packageManager =  activity.getPackageManager();
                    Intent testIntent = new Intent(Intent.ACTION_VIEW);
                    // The MediaStore URI is passed straight to the viewer, so this path needs no
                    // FileProvider.
                    testIntent.setDataAndType(uri, "application/pdf");
                    testIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    testIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if(list.size() > 0){
                        activity.startActivity(testIntent);
                    }
                    else{
                        UXUtils.showMessage(activity,"There is not any PDF Reader installed on device.");
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showErrorMessage(getString(R.string.error_msg));
        } catch (IOException e) {
            e.printStackTrace();
            showErrorMessage(getString(R.string.error_msg));
        }
    }

    @Override
    public void retry(boolean isShown, String balance) {

    }
}
