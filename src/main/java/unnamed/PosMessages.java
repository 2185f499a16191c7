/*
 * Holds the fixed text used for point-of-sale logging and status output. This covers status
 * messages for card, cash, EMI, refund, void, pre-auth and SMS/email flows, names of steps and
 * connection types, and label prefixes that end in a colon or space so a value can be appended.
 * Every field in an interface is implicitly public, static and final, and as compile-time
 * constants their text is copied into the classes that use them, so a changed value only takes
 * effect in callers that are recompiled. Nothing here reads or combines the strings; callers pick
 * and concatenate them.
 */
package unnamed;

public interface PosMessages
{
	/**
	 * The only non-string member. As a constant false, a branch in calling code guarded only by
	 * this flag does not run until the value is changed and callers are recompiled.
	 */
	public static final boolean defaultFlag = false;
	/**
	 * Status sentences like this one have no trailing separator, so appending a value directly, as
	 * in TxnApprovedByTerminalMsg + "x", gives text with no space before it.
	 */
	public static final String TxnApprovedByTerminalMsg = "Transaction approved by terminal";
	public static final String PinReceivedMsg = "Pin Received";
	public static final String CashTxnSuccessMsg = "Cash Transaction Success";
	/**
	 * Ends with a space, while SwipeTxnApprovedMsg2 holds the same words without it, so
	 * SwipeTxnApprovedMsg.equals(SwipeTxnApprovedMsg2) is false and output differs by one
	 * character.
	 */
	public static final String SwipeTxnApprovedMsg = "Swipe Transaction Approved ";
    /**
     * Differs in wording from SwipeCardInsertedAltMsg, so code comparing text must use the exact
     * constant that was emitted.
     */
    public static final String SwipeCardInsertedMsg = "Inserted Swipe card";
    public static final String ChipCardInsertedMsg = "Chip Card Inserted";
    public static final String NotIccCardMsg = "Not ICC card";
    public static final String ChipSlotInsertedMsg = "Inserted card in chip slot";
    public static final String FallBackTxnMsg = "Fall Back transaction";
    /**
     * Its colon sits mid-sentence rather than at the end, unlike the prefix constants further
     * down.
     */
    public static final String FallBackSwipeMsg = "Fall back : If swipe card inserted in Chip slot";
    public static final String NotQposMsg = "Not QPOS";
    public static final String SwipeCardInsertedAltMsg = "Swipe Card Inserted";
    public static final String ChipTxnCompletedMsg = "Chip Transaction Completed";
    /**
     * Like VoidFailedMsg, RefundFailedMsg, PaymentModesFailedMsg and several other result texts,
     * this ends with a space, so any exact comparison or split on it must keep that space.
     */
    public static final String RefundSuccessMsg = "Refund Success ";
    public static final String TxnDetailsSuccessMsg = "Transaction Details Success";
    public static final String ServerTimeRequestMsg = "Service request to get server time";
    public static final String SaleTxnCompletedMsg = "Sale Transaction Completed";
    public static final String TransactionFailedMsg = "Transaction Failed";
    public static final String SignatureStartedMsg = "Signature Started";
    public static final String CheckDeviceConnectionMsg = "Check device connection status ";
    public static final String SignatureRequiredMsg = "Signature required";
    /**
     * Holds two spaces between the words as well as a trailing space, so matching it against
     * hand-typed text would miss both.
     */
    public static final String VoidFailedMsg = "Void  Failed ";
    /**
     * The Ctor strings name a constructor inside plain text, and nothing here links them to any
     * class, so renaming a class leaves these strings unchanged.
     */
    public static final String SignatureThreadCtorMsg = "Constructor- SignatureThread ";
    public static final String EmiBankListSuccessMsg = "Emi bank list Success ";
    public static final String CashTxnStartedMsg = "Cash Transaction Started";
    public static final String VoidServiceInitiatedMsg  = "Void Service Initiated";
    public static final String TxnDetailsThreadCtorMsg = "Constructor- TransactionDetailsThread   ";
    /**
     * The only constructor text with both a leading and a trailing space.
     */
    public static final String PaymentModeCtorMsg = " Constructor-PaymentModeThread ";
    /**
     * Has no separator at the end, whereas EmiMappingIdPrefix and EmiAcquirerIdPrefix end in ": ".
     * Appending 42 gives "...AcquirerID42" here but "Emi Details-EmiAcquirer Id: 42" there.
     */
    public static final String SelectedEmiAcquirerIdMsg = "Selected Emi Details-AcquirerID";
    public static final String EmiMappingIdPrefix = "Emi Details-EmiMapping Id: ";
    /**
     * Keeps its mixed capitals as written and ends with ": " to take a value.
     */
    public static final String SelectedEmiMappingIdMsg = "Selected Emi Details-AcquirerEMI MAppingID: ";
    public static final String EmiAcquirerIdPrefix = "Emi Details-EmiAcquirer Id: ";
    public static final String VoidTxnStartedMsg = "Void Transaction Started";
    public static final String RefundThreadCtorMsg = "Constructor-RefundTransactionThread";
    public static final String CashTxnThreadCtorMsg = "Constructor-CashTransactionThread ";
    public static final String RefundServiceInitiatedMsg = "Refund Service Initiated";
    public static final String NewLandListenerCtorMsg = "Constructor-NewLandListener ";
    public static final String BluetoothConnectedMsg = "Bluetooth Connected";
    public static final String CheckingDeviceConnectionMsg = " Checking device connection";
    /**
     * Same text as EmiBankListFailedAltMsg. As equal string literals the two constants are the
     * same interned object, so == and equals both treat them as one message.
     */
    public static final String EmiBankListFailedMsg  = "Emi Bank List Failed ";
    public static final String AidKeysLoadingMsg = "Request to AID keys loading";
    public static final String EmiThreadCtorMsg  = "Constructor-EMITransactionThread ";
    public static final String EmiBinSuccessMsg = "EMI Bin Success";
    public static final String EmiTenureListSuccessMsg = "Emi bank Tenure list Success ";
    /**
     * Written as a camelCase method-style name, as is OnRequestBatchDataName, unlike the
     * sentence-case messages around it.
     */
    public static final String OnRequestIsServerConnectedName = "onRequestIsServerConnected";
    public static final String EmiBankListFailedAltMsg = "Emi Bank List Failed ";
    public static final String RkiProcessMsg = "RKI Process";
    /**
     * Starts with a space, as do GetEmiBankTenureListMsg, the Connecting messages and several
     * others, so placed after other text it stays one space apart.
     */
    public static final String GetEmiBankListMsg = " Get EMI Bank List";
    public static final String EmiBinFailedMsg = "EMI Bin Failed ";
    public static final String PaymentCompletionServiceMsg = "Service request for payment completion";
    public static final String PaymentModesSuccessMsg = "Payment Modes Success ";
    /**
     * Ends with a colon and no space, as does EncPinDataPrefix, so an appended value touches the
     * colon.
     */
    public static final String DecodeSwipeDataMsg = "Decode Data Swipe :";
    public static final String GetEmiBankTenureListMsg = " Get EMI Bank Tenure List";
    public static final String EmiTxnSuccessMsg = "EMI Transaction Success ";
    public static final String VoidThreadCtorMsg = "Constructor- VoidTransactionThread   ";
    public static final String VoidTransactionName = "Void Transaction";
    public static final String RkiProcessSuccessMsg = "RKI Process Success";
    public static final String GetDevicePublicKeyMsg = "Get device public key form POS";
    public static final String PreAuthClosureStartedMsg = "PreAuth Closure Started";
    public static final String RefundTxnStartedMsg = "Refund Transaction Started";
    public static final String RequestPosAskPinMsg = "Request Pos to ask pin ";
    public static final String CashTxnInitiatedMsg = " Cash Transaction Initiated";
    public static final String CheckDeviceUpdatesMsg = " Check Device Updates";
    public static final String RefundFailedMsg = "Refund Failed ";
    public static final String PaymentModesFailedMsg = "Payment Modes Failed ";
    /**
     * Lacks the trailing space of SwipeTxnApprovedMsg; use whichever one has the exact text the
     * reader of the output expects.
     */
    public static final String SwipeTxnApprovedMsg2 = "Swipe Transaction Approved";
    /**
     * Label prefixes end in ": " so a value can be concatenated directly, e.g. ReferenceNoPrefix +
     * "123" gives "Reference No: 123".
     */
    public static final String ReferenceNoPrefix = "Reference No: ";
    public static final String TransactionRefNoPrefix = "Transaction Ref No: ";
    /**
     * Each Connecting message starts with a space and names a device exactly as written in its
     * text.
     */
    public static final String ConnectingK206Msg = " Connecting to K206";
    public static final String ConnectingQposMsg = " Connecting to QPOS";
    public static final String ConnectingMe30sMsg = " Connecting to ME30S";
    public static final String ConnectingN910Msg = " Connecting to N910";
    public static final String ConnectingN3Msg = " Connecting to N3";
    public static final String DisplayMessageName = "Display Message";
    public static final String GettingQposIdMsg = "Getting QPOSID Result";
    public static final String TrackIccResultMsg = "Getting track and icc data result values ";
    public static final String GettingMsdDataMsg = "Getting MSd Data";
    public static final String ReadIcCardErrorMsg = "Read IC card error please swipe card";
    public static final String OnRequestBatchDataName = "onRequestBatchData";
    public static final String QposCtorName = "QPOS Constructor";
    /**
     * Short names for the connection types. UsbConnectionMsg and BluetoothConnectionMsg give the
     * longer sentences, and the latter also ends in a space.
     */
    public static final String UsbName = "USB";
    public static final String DeviceKeyInjectionName = "Device key injection";
    public static final String RefundTransactionName = "Refund Transaction";
    public static final String TerminalSerialNumberPrefix = "TerminalSerialNumber ";
    public static final String TxnDetailsFailedMsg = "Transaction Details Failed ";
    public static final String UsbConnectionMsg = " Connecting between mobile app and QPOS device through USB";
    public static final String BluetoothName = "Bluetooth";
    public static final String BluetoothConnectionMsg = " Connecting between mobile app and QPOS device through Bluetooth ";
    public static final String DeviceConnectionName = "Device connection";
    public static final String CashTxnFailedMsg = "Cash Transaction failed";
    /**
     * Uses camelCase before its colon, unlike the spaced wording of ReferenceNoPrefix and
     * TransactionRefNoPrefix.
     */
    public static final String OrderRefNoPrefix = "orderRefNo: ";
    public static final String PinCheckingServiceMsg = "Pin Checking Service Call";
    public static final String MsdPinCheckMsg = "checking MSD card having pin or not";
    public static final String OnRequestOnlineMsg = "enter inside onrequest Online";
    public static final String AuthenticationName = "Authentication";
    public static final String AskPinMsdMsg = "Requesting for asking pin in MSD cards";
    public static final String ServerTimeName = "Servertime";
    public static final String BaseServiceErrorMsg = "Base service getting error";
    public static final String RkiName = "RKI";
    public static final String TimeoutPrefix = "Timeout: ";
    public static final String TerminalSerialPrefix = "Terminal Serial No: ";
    public static final String PaymentModesName = "Payment modes";
    public static final String AmountPrefix = "Amount: ";
    public static final String TransactionModePrefix = "Transaction Mode: ";
    public static final String PinlessTxnMsg = "Pin less transaction";
    public static final String CapKeysName = "CAP KEYS";
    public static final String CardDataPrefix = "Card Data: ";
    public static final String TxnDetailsStartedMsg = " Transaction Details Started";
    public static final String AidKeysName = "AID KEYS";
    public static final String WorkingKeyName = "WorkingKey";
    public static final String BankSelectedPrefix = "Bank Selected: ";
    public static final String ClCardServiceFailedMsg  = "Read CL card Service failed";
    public static final String TrackKsnPrefix = "trackksn: ";
    public static final String MsrEncryptedDataPrefix = "MSR encrypted Data ";
    /**
     * Ends in a space with no colon, and the words are run together, so it never matches
     * TransactionRefNoPrefix even though both spell out a transaction ref no.
     */
    public static final String TransactionRefNoAltPrefix = "TransactionRefNo ";
    public static final String ClErrorPrefix = "CL Error: ";
    public static final String ClEmvCardMsg = " CL EMV card";
    public static final String UserIdPrefix = "UserId: ";
    public static final String ReadClCardSuccessMsg = "Read CL card successfully";
    public static final String GettingTerminalIdMsg = "Getting Terminal Id";
    public static final String CustomerPrefix = "Customer: ";
    public static final String EncPinDataPrefix = "EncPin Data:";
    public static final String EncryptAlgorithmPrefix = "EncryptAlgorithm: ";
    public static final String SmsEmailName = "SMS Email";
    public static final String PreAuthClosureSuccessMsg = "PreAuth Closure  Success ";
    /**
     * Differs from TransactionModePrefix only by the missing space inside the label, so the two
     * give different text for the same value.
     */
    public static final String TransactionModePrefixAlt = "TransactionMode: ";
    public static final String GetTerminalIdInfoMsg = "Get terminal Id Info";
    public static final String ConnectingPosDeviceMsg = " Connecting pos Device";
    public static final String OpenCardReaderErrorMsg = "Exception while Open card reader ";
    public static final String BluetoothMacPrefix = "bluetoothMACAddress: ";
    /**
     * These tag labels each start with a tag token and a dash and end with a bare colon, so the
     * value follows with no space, e.g. KsnTag + "AB" gives "0xC0-ksn:AB".
     */
    public static final String KsnTag = "0xC0-ksn:";
    public static final String PinKsnTag = "0xC1-pinksn:";
    public static final String EncryptedDataTag = "0xC2-encrypeddata:";
    /**
     * Follows the same tag form as its neighbours despite the Msg suffix in its name.
     */
    public static final String MaskedPanTagMsg = "0xC4-maskedpan:";
    public static final String PinDataTag = "0xC7-pinData:";
    public static final String SendDigitalEnvelopeMsg = "Sending server generated digital envelop to POS";
    public static final String MaskedDataPrefix = "masked Data: ";
    public static final String KsnPrefix = "KSN ";
    public static final String OpenCardTypePrefix = "OpenCardType[] ";
    public static final String DisplayingOnPosMsg = "Displaying on Pos screen";
    public static final String PinKsnPrefix = "PinKsn: ";
    public static final String PanPrefix = "Pan: ";
    /**
     * The customer detail prefixes mix case and spacing. CustomerAddressPrefix puts a space before
     * its colon and none after it.
     */
    public static final String CustomerMobilePrefix = "Customer Details-Mobile: ";
    public static final String CustomerEmailPrefix = "customeremailid: ";
    public static final String CustomerLandlinePrefix = "customer landline: ";
    public static final String CustomerAddressPrefix = "customer address :";
    public static final String CustomerSignPrefix = "customer sign : ";
    /**
     * Not equal to CustomerMobileMsg below, because this one has " : " where the other has ": ".
     */
    public static final String CustomerMobileNumberMsg = "customer mobile number : ";
    public static final String CustomerMobileMsg = "customer mobile number: ";
    public static final String SendIccDataToServerMsg = "Send updated icc data to server";
    /**
     * Holds two spaces before Started.
     */
    public static final String SmsEmailStartedMsg = "SMS/Email  Started";
    public static final String SmsEmailCtorMsg = " Constructor-SMS/EMAIL";
    public static final String SignatureFailedMsg = "Signature failed";
    public static final String SaleCompletionThreadCtorMsg = " Constructor-SaleCompletionTransactionThread";
    public static final String SaleCompletionName = "Sale Completion";
    public static final String PaymentProcessThreadName = "Payment process thread";
    public static final String PreAuthClosureServiceMsg = "PreAuth Closure Service Initiated";
    public static final String PreAuthClosureFailedMsg = "PreAuth Closure  Failed ";
    public static final String FetchingDeviceInfoMsg = "Fetching device information";
    public static final String EmvEncryptedDataMsg = "EMV encrypted data";
    /**
     * Same text as ChipTxnDeclinedMsgAlt, so the output alone cannot show which of the two
     * constants produced it.
     */
    public static final String ChipTxnDeclinedMsg = "Chip Transaction Declined";
    public static final String TransactionDetailsName = "Transaction details";
    /**
     * Describes a response whose status is neither 200 nor 500; the wording must be kept exactly
     * as written wherever it is matched.
     */
    public static final String ServiceResponseOtherMsg = "Service resonse other then 200 and 500";
    /**
     * Upper-case key-style prefixes, unlike sentence-case labels such as PaymentModePrefix just
     * below.
     */
    public static final String PaymentTypePrefix = "PAYMENT_TYPE: ";
    public static final String DeviceCommModePrefix = "DEVICE_COMMUNICATION_MODE: ";
    public static final String PaymentModePrefix = "Payment Mode: ";
    public static final String MerchantRefNoPrefix = "MerchantRefNo: ";
    public static final String CashBackAmountPrefix = "cash Back Amount: ";
    public static final String QposListenerCtorMsg = "Constructor- QPOSListener";
    public static final String InputMaxLenPrefix = "InputMaxLen: ";
    public static final String ServiceCodePrefix = "Service Code: ";
    public static final String PaymentModeName = "payment mode";
    public static final String ClSwipeCardMsg = " CL Swipe card";
    public static final String ChipTxnApprovedMsg = "Chip Transaction Approved";
    public static final String ChipTxnDeclinedMsgAlt = "Chip Transaction Declined";
    public static final String AccountValidationName = "Account validation";
    public static final String RsaPublicKeyPrefix = "RSA public key: ";
    public static final String MerchantIdPrefix = "MerchantId: ";
    public static final String PinPaddingPrefix = "PinPadding: ";
    public static final String DeviceInformationName = "Device information";
    public static final String DeviceUpdateName = "Device Update";
    public static final String DeviceUpdateSuccessMsg = "Device update Success";
    /**
     * A bare name with no separator, while PlainTagPrefix next to it ends in ": " for a value.
     */
    public static final String CipherTagName = "CipherTag";
    public static final String PlainTagPrefix = "PlainTag: ";
    public static final String FormIccDataMsg = "Form ICC data for existing pos";
    public static final String KeyIndexPrefix = "KeyIndex: ";
    /**
     * Written in dotted field-access style and, like other prefixes, ends in ": " ready for a
     * value.
     */
    public static final String EmvAppCfgPrefix = "PosKeys.emvAppCfg: ";
    /**
     * Placed apart from the other Connecting messages but keeps their leading-space form.
     */
    public static final String ConnectingMiuraMsg = " Connecting to MIURA";
    public static final String EmvCapkCfgPrefix = "PosKeys.emvCapkCfg: ";
    public static final String IsServerConnectedMsg = "Is Server connected";
    public static final String Track1DataName = "Track1 data";
    public static final String Track2DataName = "Track2 data";
    public static final String SwipeDataName = "Swipe Data";
    public static final String TransactionName = "Transaction";
    public static final String TransactionTypePrefix = "Transaction Type: ";
    public static final String ReadClCardFailedMsg = "Read CL card reading failed";
    public static final String TimeoutExceptionName = "Time out exception";
    public static final String CardRulePrefix = "CardRule: ";
    public static final String OtherAmountPrefix = "OtherAmount: ";
    public static final String PinManageTypePrefix = "PinManageType: ";
    /**
     * Last of the label prefixes; like the others it ends in ": ".
     */
    public static final String DisplayContentPrefix = "DisplayContent: ";
}
