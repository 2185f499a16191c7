/*
 * Holds device and app settings in static fields shared across the process and derives
 * audio-interface settings from the device brand and model. init must run first, because
 * adjustVolume, isNetworkConnected and getTelephonyInfo read the stored Context and return false
 * or null without it. getAudioConfig picks decode settings per device and fills a DeviceInfo2 from
 * the static fields when networking is enabled and connected. It then applies the volume when a
 * factor override is set and returns everything in a Hashtable. getVolumeFactor gives a factor out
 * of 10 that adjustVolume scales into a stream volume.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import com.dspread.xnpos.A01Kernel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

/**
 * 必要時才調整音量 and WIFI 狀態
 * Class Indicates Brand Info
 *
 */
public class DeviceInfo3 {
	/**
	 * When non-empty, this text is parsed as the volume factor in place of the per-device table,
	 * and text that is not an integer makes getVolumeFactor throw NumberFormatException. A
	 * non-empty value also makes getAudioConfig call adjustVolume.
	 */
	public static String volumeFactorText = "";
	public static String serialNumber = "";
	public static String appId = "";
	public static String appVersion = "";
	public static String operatorId = "";
	public static String terminalNo = "";
	public static String tradingHours = "";
	public static String communicationMode = "";
	public static boolean dlResult = false;
	/**
	 * False by default, so isNetworkConnected reports false and getAudioConfig skips the device
	 * report until setNetworkEnabled(true) is called.
	 */
	public static boolean networkEnabled = false;
	/**
	 * Starts true; getAudioConfig can turn it off for one device, and only setAudioControlEnabled
	 * turns it back on.
	 */
	public static boolean audioControlEnabled = true;

	/**
	 * 手機型號Indicates phone Model Info
	 */
	public static String model = Build.MODEL;

	/**
	 * 廠牌Indicates phone Brand Info
	 */
	public static String brand = Build.BRAND;

	/**
	 * 運行環境Indicates phone Context
	 */
	public static Context context = null;

	public DeviceInfo3() {

	}

	/**
	 * 記錄運行環境與應用ID
	 *
	 * @param context
	 * @param appId
	 */
	public static void init(Context context, String appId) {
		Log2.d("phone brand: " + brand + ",model: " + model);
		// Kept statically, so every later call uses this Context until init is called again.
		DeviceInfo3.context = context;
		DeviceInfo3.appId = appId;

	}

	public static void setAppVersion(String appVersion) {
		DeviceInfo3.appVersion = appVersion;
	}

	public static void setNetworkEnabled(boolean networkEnabled) {
		DeviceInfo3.networkEnabled = networkEnabled;
	}

	public static boolean isAudioControlEnabled() {
		return audioControlEnabled;
	}

	public static void setOperatorId(String operatorId) {
		DeviceInfo3.operatorId = operatorId;
	}

	/**
	 * @param dlResult the dlResult to set
	 */
	public static void setDebugMode(boolean dlResult) {
		DeviceInfo3.dlResult = dlResult;
	}

	public static boolean isNetworkEnabled() {
		return networkEnabled;
	}

	public static String getBrand() {
		return brand;
	}

	public static void setChannel(String channel) {

		// The channel is stored in tradingHours, which getAudioConfig passes to setTradingHours.
		DeviceInfo3.tradingHours = channel;
	}

	public static void setAudioControlEnabled(boolean audioControlEnabled) {
		DeviceInfo3.audioControlEnabled = audioControlEnabled;
	}

	public static Context getContext() {
		return context;
	}

	public static void setSerialNumber(String serialNumber) {
		DeviceInfo3.serialNumber = serialNumber;
	}

	public static void setDeviceType(String communicationMode) {
		// Stored in communicationMode, which getAudioConfig passes to setMcrResult; the report's
		// setCommunicationMode receives serialNumber instead.
		DeviceInfo3.communicationMode = communicationMode;
	}

	/**
	 * 調整音量
	 */
	public static boolean adjustVolume() {
		// Without a Context nothing is changed; otherwise the method returns true whether or not
		// the volume was written.
		if (context == null)
			return false;
		AudioManager mgr = (AudioManager) context.getSystemService( Context.AUDIO_SERVICE);
		int streamType = AudioManager.STREAM_MUSIC;
		int currentVolume = mgr.getStreamVolume(streamType);
		int maxVolume = mgr.getStreamMaxVolume(streamType);
		int factor = getVolumeFactor();
		// Integer division rounds down. With a maximum of 15 and factor 8, 15*8/10 = 12; factor 4
		// gives 60/10 = 6, and factor 10 gives the maximum.
		int needVolume = maxVolume * factor / 10;
		Log2.c("max volume = " + maxVolume + ",current = " + currentVolume+ " ,need set volume = " + needVolume + ",factor = " + factor);
		if(needVolume != mgr.getStreamVolume(AudioManager.STREAM_MUSIC)){
			mgr.setStreamVolume(streamType, needVolume, 4);
		}
		return true;
	}

	/**
	 * 取得音量係數（滿值為10）
	 */
	public static int getVolumeFactor() {
		// A null override passes the first test but fails the null check, so it falls to the table
		// just like an empty one.
		if (!"".equals(volumeFactorText) && volumeFactorText != null) {
			return Integer.parseInt(volumeFactorText);
		} else {
			// Brand tests run in order, some on upper-cased and some on lower-cased text, and a
			// brand matching none of them keeps the default 10.
			int factor = 10;
			if (brand.toUpperCase().equals("MOTO") || brand.toUpperCase().equals("MOTO_RTEU") || brand.toLowerCase().equals("motorola")) {
				factor = 4;
			} else {
				if (brand.toLowerCase().equals("google")) {
					factor = 8;
				} else if (brand.toLowerCase().equals("samsung")) {
					// Within this brand the model picks the factor, and unlisted models get the
					// brand's fallback of 9.
					if (model.equals("OMAP_SS")) {
						factor = 6;
					} else if (model.equals("GT-N7000")) {
						factor = 8;
					} else if (model.equals("GT-N7100") || model.equals("GT-S5570") || model.equals("SM-N9008")) {
						factor = 10;
					} else if (model.equals("SM-N9109W")) {
						factor = 8;
					} else {
						factor = 9;
					}
				} else if (brand.toUpperCase().equals("ZTE")) {
					if (model.equals("ZTE U970") || model.equals("ZTE U930")) {
						factor = 4;
					} else {
						factor = 6;
					}
				} else if (brand.toUpperCase().equals("LENOVO")) {
					if (model.equals("Lenovo A366t")) {
						factor = 10;
					} else if (model.equals("Lenovo A66t")) {
						factor = 8;
					} else {
						factor = 9;
					}
				} else if (brand.toLowerCase().equals("coolpad")) {
					if (!model.equals("Coolpad W706")) {
						factor = 10;
					} else {
						factor = 8;
					}
				} else if (brand.toLowerCase().equals("alps")) {
					factor = 8;
				} else if (brand.toLowerCase().equals("xiaomi")) {
					model.startsWith("MI 1S");
					factor = 8;
				} else if (brand.toLowerCase().equals("lge")) {
					factor = 10;
				} else if (brand.toLowerCase().equals("huawei")) {
					if (model.equals("PE-TL20")) {
						factor = 9;
					} else {
						factor = 10;
					}
				} else if (brand.toLowerCase().equals("honor")) {
					if (model.equals("Che1-CL20")) {
						factor = 8;
					} else {
						factor = 10;
					}
				} else {
					factor = 10;
				}

			}
			// These model checks run after the brand logic and override it whatever the brand, so
			// an unlisted brand starts at 10 and can still end with 4 or 8 here.
			if (model.equals("U9200")) {
				factor = 8;
			} else if (model.equals("LG-P970")) {
				factor = 10;
			} else if (model.equals("HUAWEI T8600")) {//HUAWEI T8600
				factor = 4;
			} else if (model.equals("C8500")) {
				factor = 8;
			} else if (model.equals("MT887")) {
				factor = 4;
			}
			return factor;
		}

	}

	/**
	 * 取目前手機網路狀態是否連線
	 *
	 * @return
	 */
	public static boolean isNetworkConnected() {
		// Both the enabled flag and a Context are required before the system service is asked.
		if (!isNetworkEnabled()) {
			return false;
		}
		if (context == null) {
			return false;
		}
		// 獲取手機所有連接管理對象（包括對wi-fi,net等連接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			// 獲取所有網絡設備信息
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			// Each network is logged until the first one in the CONNECTED state, which returns
			// true. A null or empty list, or no connected network, gives false.
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					Log2.d(i + "===状态===" + info[i].getState());
					Log2.d(i + "===类型===" + info[i].getTypeName());
					/**
					 * 判断当前网络状态是否为连接状态
					 */
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {

						return true;
					}
				}
				return false;
			} else {
				return false;
			}
		}
	}

	/**
	 * 取得本機的音頻解碼配置
	 */
	public static Hashtable<String, Object> getAudioConfig() {
		// These are defaults, and each branch below overrides only some of them, so the rest carry
		// through. For example, a branch that sets only brandIndex 0 and negative 8 leaves
		// playbuffsize 1 and positive 500, and branches that never set brandIndex keep index 3.
		int brandIndex = 3;
		int playbuffsize = 1;
		int positive = 500;
		int negative = 20;
		try {
			if (brand.toLowerCase().equals("alps") && model.toUpperCase().equals("QDB_E11")) {
				brandIndex = 1;
				playbuffsize = 2;
				positive = 1600;
			} else if (brand.toLowerCase().equals("samsung") && model.equals("SM-N9109W")) {
				brandIndex = 0;
				playbuffsize = 2;
				negative = 8;
			} else if (brand.toLowerCase().equals("htc") && model.startsWith("HTC 802t")
					|| brand.toLowerCase().equals("huawei") && model.startsWith("HUAWEI P7")
					|| brand.toLowerCase().equals("huawei") && model.startsWith("PE-TL")) {
				brandIndex = 0;
				playbuffsize = 2;
				positive = 200;
			} else if (brand.toUpperCase().equals("UOOGOU") && model.toUpperCase().equals("UOOGOU")) {
				brandIndex = 0;
				playbuffsize = 1;
				positive = 200;
				negative = 8;
			} else if (brand.equals("Honor") && model.equals("Che1-CL20")
					|| brand.equals("Huawei") && model.equals("C8817D")
					|| brand.equals("samsung") && model.equals("SM-G5308W")
					|| brand.equals("samsung") && model.startsWith("SM-A5")
					|| brand.equals("Xiaomi") && model.startsWith("201")) {
				playbuffsize = 2;
				positive = 200;
				negative = 50;
			} else if (brand.equals("docomo") && model.startsWith("SO-03F")) {
				Log2.c("sony*****");
				setAudioControlEnabled(false);
				positive = 200;
				negative = 50;
			} else if (brand.equals("samsung") && model.toUpperCase().equals("SM-N9008")) {
				brandIndex = 0;
				negative = 8;
			} else {
				brandIndex = 0;
				playbuffsize = 2;
				positive = 200;
				negative = 50;
			}
		} catch (Exception e) {
			e.printStackTrace();
			brandIndex = 0;
			playbuffsize = 2;
			positive = 200;
			negative = 50;
		}
		// The device report is built only when networking is enabled and a connection is up, and
		// building it also stores the native version in jniVersion.
		boolean network = isNetworkEnabled();
		if (network && isNetworkConnected()) {
			jniVersion = String.valueOf(A01Kernel.a().java_get_jni_version());
			DeviceInfo2 deviceInfo = new DeviceInfo2();
			deviceInfo.setBrand(brand);
			deviceInfo.setModel(model);
			deviceInfo.setCommunicationMode(serialNumber);
			deviceInfo.setAudioVersion(jniVersion);
			deviceInfo.setSdkVersion(appId);
			// Timestamp in local time, 14 digits running from year to seconds.
			deviceInfo.setDate(new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()));
			deviceInfo.setDlResult(dlResult);
			deviceInfo.setTerminalNo(terminalNo);
			deviceInfo.setTerminalNoResult(operatorId);
			deviceInfo.setIccResult(appVersion);
			deviceInfo.setMcrResult(communicationMode);
			deviceInfo.setTradingHours(tradingHours);
			String api = brand.trim() + "_" + model.trim();
			// Example: brand "ab " and model "c d" give "AB_C_D" after trimming, upper-casing and
			// replacing spaces.
			api = api.toUpperCase().replace(" ", "_");
		}
		// The volume is changed only when an override factor is set; otherwise the current volume
		// is left alone.
		if (volumeFactorText != null && !"".equals(volumeFactorText)) {
			adjustVolume();
		}
		// brandIndex is 0, 1 or 3 on the paths above and must stay within the four rows of
		// audioParams.
		byte[] paras = audioParams[brandIndex];
		Hashtable<String, Object> audioConfig = new Hashtable<String, Object>();
		audioConfig.put("audio_decode_config_index", brandIndex);
		audioConfig.put("PLAY_BUF_SIZE_COO", playbuffsize);
		audioConfig.put("positive", positive);
		audioConfig.put("negatvie", negative);
		audioConfig.put("audioControl", isAudioControlEnabled());
		// The row array itself goes into the map, so a caller that changes it changes it for every
		// later call.
		audioConfig.put("paras", paras);
		return audioConfig;


	}

	/**
	 * Empty until getAudioConfig runs with a live connection.
	 */
	public static String jniVersion = "";

	/**
	 * Four rows of ten bytes each; getAudioConfig picks one row by brandIndex.
	 */
	public static byte[][] audioParams = {{(byte) 0x09, (byte) 0x01, (byte) 0x12, (byte) 0x01, (byte) 0x00, (byte) 0x7F, (byte) 0x20, (byte) 0x02, (byte) 0x09, (byte) 0x10},
			{(byte) 0x09, (byte) 0x01, (byte) 0x12, (byte) 0x01, (byte) 0x00, (byte) 0x03, (byte) 0x03, (byte) 0x02, (byte) 0x09, (byte) 0x10},
			{(byte) 0x09, (byte) 0x01, (byte) 0x12, (byte) 0x01, (byte) 0x01, (byte) 0x7f, (byte) 0x7f, (byte) 0x02, (byte) 0x09, (byte) 0x10},
			{(byte) 0x12, (byte) 0x01, (byte) 0x24, (byte) 0x01, (byte) 0x00, (byte) 0x7F, (byte) 0x7F, (byte) 0x04, (byte) 0x12, (byte) 0x20}};

	/**
	 * 取行動電話資訊
	 */
	public Hashtable<String, String> getTelephonyInfo() {
		// This is an instance method but reads the static Context, so it returns null until init
		// has stored one.
		if (context == null) {
			return null;
		}
		Hashtable<String, String> telephonyInfo = new Hashtable<String, String>();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Each value passes through String.valueOf, so a null from a getter is stored as the text
		// "null" and never as a null, which Hashtable would reject.
		String callState = String.valueOf(tm.getCallState());
		telephonyInfo.put("callState", callState);
		String dataActivity = String.valueOf(tm.getDataActivity());
		telephonyInfo.put("dataActivity", dataActivity);
		String dataState = String.valueOf(tm.getDataState());
		telephonyInfo.put("dataState", dataState);
		// No exception is caught here, so a SecurityException from the phone-state getters reaches
		// the caller.
		String deviceId = String.valueOf(tm.getDeviceId());
		telephonyInfo.put("deviceId", deviceId);
		String deviceSoftwareVersion = String.valueOf(tm.getDeviceSoftwareVersion());
		telephonyInfo.put("deviceSoftwareVersion", deviceSoftwareVersion);
		String line1Number = String.valueOf(tm.getLine1Number());
		telephonyInfo.put("line1Number", line1Number);
		List<NeighboringCellInfo> neighboringCellInfo = tm.getNeighboringCellInfo();
		if (neighboringCellInfo != null) {
			for (NeighboringCellInfo info : neighboringCellInfo) {
				info.getCid();
				info.getLac();
				info.getNetworkType();
				info.getPsc();
				info.getRssi();
			}
		}
		String networkCountryIso = String.valueOf(tm.getNetworkCountryIso());
		telephonyInfo.put("networkCountryIso", networkCountryIso);
		String networkOperator = String.valueOf(tm.getNetworkOperator());
		telephonyInfo.put("networkOperator", networkOperator);
		String networkOperatorName = String.valueOf(tm.getNetworkOperatorName());
		telephonyInfo.put("networkOperatorName", networkOperatorName);
		String networkType = String.valueOf(tm.getNetworkType());
		telephonyInfo.put("networkTyp", networkType);
		String phoneType = String.valueOf(tm.getPhoneType());
		telephonyInfo.put("phoneType", phoneType);
		String simCountryIso = String.valueOf(tm.getSimCountryIso());
		telephonyInfo.put("simCountryIso", simCountryIso);
		String simOperator = String.valueOf(tm.getSimOperator());
		telephonyInfo.put("simOperator", simOperator);
		String simOperatorName = String.valueOf(tm.getSimOperatorName());
		telephonyInfo.put("simOperatorName", simOperatorName);
		String simSerialNumber = String.valueOf(tm.getSimSerialNumber());
		telephonyInfo.put("simSerialNumber", simSerialNumber);
		String simSate = String.valueOf(tm.getSimState());
		telephonyInfo.put("simState", simSate);
		String subscriberId = String.valueOf(tm.getSubscriberId());
		telephonyInfo.put("subscriberId", subscriberId);
		String voiceMailAlphaTag = String.valueOf(tm.getVoiceMailAlphaTag());
		telephonyInfo.put("voiceMailAlphaTag", voiceMailAlphaTag);
		String voiceMailNumber = String.valueOf(tm.getVoiceMailNumber());
		telephonyInfo.put("voiceMailNumber", voiceMailNumber);
		String hasIccCard = String.valueOf(tm.hasIccCard());
		telephonyInfo.put("hasIccCard", hasIccCard);

		String isNetworkRoaming = String.valueOf(tm.isNetworkRoaming());
		telephonyInfo.put("isNetworkRoaming", isNetworkRoaming);

		return telephonyInfo;
	}

	/**
	 * 取手機型號
	 */
	public static String getModel() {
		return model;
	}

}
