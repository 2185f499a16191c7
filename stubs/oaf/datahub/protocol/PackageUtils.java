// Stand-in for the Nexgo OAF data hub class oaf.datahub.protocol.PackageUtils: the two-byte
// instruction codes of the terminal protocol (two ASCII characters; "00" is the acknowledgement).
package oaf.datahub.protocol;

public class PackageUtils {

    /** swipe/insert/tap card and read it */
    public static final byte[] CMD_CARD_CHECK = {'C', '1'};
    /** read the track data of the IC card */
    public static final byte[] CMD_CARD_IC_TRACK = {'C', '2'};
    /** IC card present in the slot */
    public static final byte[] CMD_ICC_GET_STATE = {'I', '1'};
    /** IC card power-on reset */
    public static final byte[] CMD_ICC_POWER_ON = {'I', '2'};
    /** send an APDU to the IC card */
    public static final byte[] CMD_ICC_SEND_APDU = {'I', '3'};
    /** battery information */
    public static final byte[] CMD_GET_BAT = {'D', '1'};
    /** device information */
    public static final byte[] CMD_DEVICE_GET_INFO = {'D', '2'};
    /** device clock */
    public static final byte[] CMD_GET_DEVICE_TIME = {'D', '3'};
    /** Bluetooth module power */
    public static final byte[] CMD_OP_BT = {'D', '4'};
    /** security authentication */
    public static final byte[] CMD_AUTH = {'D', '5'};
    /** update master key */
    public static final byte[] CMD_DEVICE_UPDATE_MASTER_KEY = {'K', '1'};
    /** update encrypted master key */
    public static final byte[] CMD_DEVICE_UPDATE_ENC_MASTER_KEY = {'K', '2'};
    /** update PIN/MAC working keys */
    public static final byte[] CMD_DEVICE_UPDATE_WORKING_KEY = {'K', '3'};
    /** check a MAC */
    public static final byte[] CMD_DEVICE_CHECK_MAC = {'K', '4'};
    /** set public key certificate */
    public static final byte[] CMD_DEVICE_SET_PK_CERTIFICATE = {'K', '5'};
    /** DES with the TMS key */
    public static final byte[] CMD_DEVICE_DESBYTMSKEY = {'K', '6'};
    /** calculate a MAC */
    public static final byte[] CMD_DEVICE_CALCULATION_MAC = {'K', '7'};
    /** encrypt/decrypt data */
    public static final byte[] CMD_DEVICE_DATA_ENCRYANDDECRYPT = {'K', '8'};
    /** check a key */
    public static final byte[] CMD_CHECK_KEY = {'K', '9'};
    /** DUKPT KSN increase */
    public static final byte[] CMD_DUKPT_KSN_INCREASE = {'U', '1'};
    /** DUKPT current KSN */
    public static final byte[] CMD_DUKPT_CURRENT_KSN = {'U', '2'};
    /** DUKPT encrypt */
    public static final byte[] CMD_DUKPT_ENCRYPT = {'U', '3'};
    /** DUKPT key injection */
    public static final byte[] CMD_DUKPT_INJECT_KEY = {'U', '4'};
    /** RSA public key for DUKPT injection */
    public static final byte[] CMD_DUKPT_GET_RSA_PUBLIC_KEY = {'U', '5'};
    /** echo */
    public static final byte[] CMD_TERMINAL_ECHO = {'T', '1'};
    /** application firmware update */
    public static final byte[] CMD_TERMINAL_UPDATE_APP_FIRMWARE = {'T', '2'};
    /** file download */
    public static final byte[] CMD_DOWNLOAD_FILE = {'T', '3'};
    /** set CA public key */
    public static final byte[] CMD_TERMINAL_SET_PUBLIC_KEY = {'T', '4'};
    /** set AID */
    public static final byte[] CMD_TERMINAL_SET_AID = {'T', '5'};
    /** set terminal TLV attributes */
    public static final byte[] CMD_TERMINAL_SET_ATTRIBUTE = {'T', '6'};
    /** get terminal TLV attributes */
    public static final byte[] CMD_TERMINAL_GET_ATTRIBUTE = {'T', '7'};
    /** set terminal information */
    public static final byte[] CMD_SET_TERMINAL_INFO = {'T', '8'};
    /** get terminal trade information */
    public static final byte[] CMD_GET_TERMINAL_INFO = {'T', '9'};
    /** twenty-one device information */
    public static final byte[] CMD_GET_TWENTYONE_INFO = {'T', 'A'};
    /** beeper */
    public static final byte[] CMD_CONTORL_BEEPER = {'T', 'B'};
    /** start PBOC flow */
    public static final byte[] CMD_PBOC_START_PBOC_OPTION = {'E', '1'};
    /** start qPBOC flow */
    public static final byte[] CMD_PBOC_START_QPBOC_OPTION = {'E', '2'};
    /** second authorisation */
    public static final byte[] CMD_PBOC_SECOND_AUTHORIZE = {'E', '3'};
    /** PIN entry */
    public static final byte[] CMD_PERIPHERAL_INPUT_PIN = {'P', '1'};
    /** amount entry */
    public static final byte[] CMD_PERIPHERAL_INPUT_MONEY = {'P', '2'};
    /** text entry */
    public static final byte[] CMD_PERIPHERAL_INPUT_TEXT = {'P', '3'};
    /** show several lines */
    public static final byte[] CMD_SHOW_MULTI_LINE = {'S', '1'};
    /** show a QR code */
    public static final byte[] CMD_DISPLAY_QRCODE = {'S', '2'};
    /** read a record */
    public static final byte[] CMD_RECORD_GET_RECORD = {'R', '1'};
    /** write a record */
    public static final byte[] CMD_RECORD_WRITE_RECORD = {'R', '2'};
    /** delete a record */
    public static final byte[] CMD_RECORD_DELETE_RECRD = {'R', '3'};
    /** printer init */
    public static final byte[] CMD_PRINT_INIT = {'Q', '1'};
    /** printer information */
    public static final byte[] CMD_PRINT_INFO = {'Q', '2'};
    /** printer state */
    public static final byte[] CMD_PRINT_GET_STATE = {'Q', '3'};
    /** print content */
    public static final byte[] CMD_PRINT_WRITE_CONTENT = {'Q', '4'};
    /** line spacing */
    public static final byte[] CMD_PRINT_SET_SPACE_LINE = {'Q', '5'};
    /** print density */
    public static final byte[] CMD_PRINT_SET_CONCENTRATION = {'Q', '6'};
}
