/*
 * Application subclass that sets up process-wide services in onCreate. It publishes itself in the
 * static instance, opens the Realm store with its migration, starts analytics, switches logging on
 * or off by the debuggable flag and sets the default font. It then registers lifecycle callbacks
 * that keep the last created activity in a weak reference and run RootBeer's root check on each
 * activity creation. quit ends the process directly.
 */
package in.dravivo.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.scottyab.rootbeer.RootBeer;

import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.uicontrollibrary.utils.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.lang.ref.WeakReference;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.ApiClient;
import unnamed.RetailerRealmMigration;

public class DravivoApplication extends MultiDexApplication {
	public static DravivoApplication instance;
	private WeakReference<Activity> mActivity;

	/**
	 * Returns true when the command's process starts without throwing and false on any exception;
	 * it neither waits for the process nor reads its exit code.
	 */
	private static boolean canExecuteCommand(String command) {
		boolean executedSuccessfully;
		try {
			Runtime.getRuntime().exec(command);
			executedSuccessfully = true;
		} catch (Exception e) {
			executedSuccessfully = false;
		}

		return executedSuccessfully;
	}

	public static Boolean findBinary(String binaryName) {
		boolean found = false;
		String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
				"/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local"};

		// Stops at the first directory holding a file of that name; for "su" it tries "/sbin/su"
		// first.
		for (String where : places) {
			if (new File(where + binaryName).exists()) {
				found = true;
				break;
			}
		}
		return found;
	}

	private static Boolean isRootedDevice() {
		boolean rooted = findBinary("su");

		return rooted;
	}

	public void initRealm() {
		Realm.init(this);

		// Opening with schemaVersion 6 makes Realm run RetailerRealmMigration on a store written
		// under an older version; writes on the UI thread are allowed explicitly.
		RealmConfiguration config = new RealmConfiguration.Builder()
				.schemaVersion(6)
				.name("retailer.realm")
				.migration(new RetailerRealmMigration())
				.allowWritesOnUiThread(true)
				.build();
		Realm.setDefaultConfiguration(config);
		// Opening an instance here makes any migration or schema error surface at startup instead
		// of at first use.
		Realm.getInstance(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		initRealm();
		AnalyticsUtils.initGA(this);

		// Example: if the flags carry FLAG_DEBUGGABLE the masked value is non-zero, so both
		// loggers and the three network clients log; a release build turns them all off.
		boolean debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));


		Log.setEnabled(debuggable);
		in.dravivo.sob.utils.Log.setEnabled(debuggable);

		if (debuggable) {
			APIManager.enableLogging();

			ApiClient.enableLogging();

			CMSAPIManager.enableBodyLogging();
		} else {
			APIManager.disableLogging();

			ApiClient.disableLogging();

			CMSAPIManager.disableBodyLogging();
		}

		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath(getString( R.string.roboto_roboto_regular_ttf))
				.setFontAttrId(R.attr.fontPath)
				.build());

		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
				RootBeer rootBeer = new RootBeer(DravivoApplication.this);
				// Only a weak reference is kept, so a finished activity can still be
				// garbage-collected.
				mActivity = new WeakReference<>(activity);

				// The result of the binary lookup is not acted upon.
				if (rootBeer.isRooted()) {
					isRootedDevice();
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				mActivity.clear();
			}
		});
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public void quit() {
		Process.killProcess(Process.myPid());
		System.exit(0);
	}
}
