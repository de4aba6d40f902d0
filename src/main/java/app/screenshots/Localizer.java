/*
 * Resolves display text for string keys from a downloaded translation store (config), falling back
 * to the app's own resources, and applies it to text views, hints, menus and preferences. init
 * runs setup on a worker HandlerThread and blocks until init2 sets initialised; update then sends
 * signed GET or POST requests to baseUrl and hands the reply to config.parseResponse. While
 * collecting is on or a debugger is attached, storeMissingEntry and fillMissingStrings add texts
 * the store lacks to the translations map, which MissingTranslationsTimer drains in batches.
 * Overlay bars drawn through WindowManager capture the view tree with text positions, upload it as
 * a multipart POST, and open issues tied to a captured screen.
 */
package app.screenshots;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sydalio.android.R;
import com.sydalio.android.Sydalio;

import app.support.meta.PreferenceAttributeInterceptor;
import app.sydalio.meta.Logger;
import app.sydalio.meta.MenuAttributeInterceptor;
import app.sydalio.meta.MenuInflaterWrapper;
import app.sydalio.meta.MenuItemModel;
import app.sydalio.meta.PluralRules;
import app.sydalio.meta.PreferenceModel;
import app.sydalio.meta.ProjectModule;
import app.sydalio.meta.TextAttributeInterceptor;
import app.sydalio.meta.response.ResponseReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import storage.settings.file.SettingsFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "ResourceType", "deprecation" })
public class Localizer {
	// Lazily created by getInstance; the static accessors below take an instance as a parameter
	// instead of reading this field.
	public static Localizer instance = null;
	// Static flag cleared in the finally block of the first update request that completes, so the
	// "initialized" log line is written once per process unless setEnabled turns it back on.
	public static boolean enabled = true;
	public static boolean debugLogging = true;
	// Maximum UTF-8 byte length of a key that storeMissingEntry accepts: a 997-byte key is stored,
	// a 998-byte key is rejected with an error log.
	public static int bucketCount = 997;
	// Byte-length threshold for the warning in storeMissingEntry when a key is identical to its
	// text: a 21-byte key equal to its value warns, a 20-byte one does not.
	public static int batchSize = 20;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public boolean draftAllowed;
	// Host prefix for update, issue and upload requests; init2 resets it to this default on every
	// full run before reading the SydalioHost meta-data entry.
	public String baseUrl = "https://sdkapicdn.sydalio.com";
	// Set from the SydalioProxyHost meta-data entry in init2 and set to null when that read fails.
	public String apiKey = null;
	// Package name whose generated R$string, R$plurals and R$array classes fillMissingStrings
	// loads by reflection; init2 looks it up by app id, then by package name, and while it is null
	// fillMissingStrings returns false at once.
	public String apiKey2;
	// Draft/collecting state returned by isCollecting and written by setDraftMode; it changes
	// which store lookup getTranslation uses and makes update POST with returnDraft.
	public boolean enabled3 = false;
	public boolean initialized = false;

	// Texts the store lacks, keyed by language code and then by string key. Additions, the timer
	// snapshot, removals after a send and the request builder all synchronize on this map itself,
	// so they never interleave.
	public final HashMap<String, HashMap<String, String>> translations = new HashMap<>();
	// True from the moment queueMissingTranslationsSend starts missingTimer until that timer's
	// onFinish clears it; while it is true, further queue calls return false without restarting
	// the countdown.
	public boolean collecting = false;
	// Starts as a placeholder built without a context and is replaced in init2 by one built from
	// the application context; getDatabase returns this same object.
	public LanguageConfig config = new LanguageConfig(null);
	public HandlerThread handlerThread = null;
	public Resources resources;
	public Handler workerHandler = null;
	// Update groups requested when update is given none: init2 fills it with "main" plus the
	// trimmed, de-duplicated entries of the SydalioUpdateGroups meta-data value.
	public List<String> missingKeys;
	// Languages requested when update is given none; init2 fills it from SydalioUpdateLanguages,
	// and each request passes it through filterLanguages first.
	public List<String> pendingKeys;
	// Domains compared by isAllowedUrl; init2 builds a new list on every run.
	public List<String> allowedHosts;
	// Set from SydalioListenOnLayoutChange in init2 and switched on when collectStringsInView
	// meets a view whose class name contains AndroidComposeView; the upload task sends useOCR true
	// whenever it is set.
	public boolean paused = false;
	public MissingTranslationsTimer missingTimer;
	public DelayTimer delayTimer;
	// When true, storeMissingEntry skips the DeviceInfo.isKeyAllowed check; init2 sets it from
	// SydalioSkipAllowStrings, or forces it on for React Native and Flutter apps outside the
	// native integration.
	public boolean overlayEnabled = false;
	// Set from SydalioLogGetString; when true getString3 logs each resolved key/value pair and
	// each @string/ link it follows.
	public boolean cancelled = false;
	// Volatile because init polls it on the calling thread while init2 writes it on the worker
	// thread; setEnabled2 clears it, which lets init2 pass its repeat-call guard again.
	public volatile boolean initialised = false;
	// Persisted enabled state; while false the lookup methods return compiled resource strings
	// directly and init2 skips reading the manifest settings.
	public boolean enabled4 = true;
	public static boolean enabled2 = true;
	public Context context;
	// true: issue requests are posted to the worker thread, false: they run on the calling thread
	public boolean async = true;
	// When set, captureScreenshotOfView starts a draft through it and uploads nothing.
	public static DraftHost hostListener;
	// Set from SydalioDraftModeEnabled; isTranslationActive needs both this and config.active.
	public boolean active = true;
	// Filled by init2; maps a plural rule to the suffix placed in brackets after a key, so rule
	// One with key "apples" gives "apples[one]".
	public HashMap<Sydalio.PluralRule, String> pluralForms = null;
	// The draft bar added by showDraftOverlay; toggleCollecting uses null here to choose between
	// showing and removing it.
	public ViewGroup overlayView = null;
	// The issue form added by showIssueOverlay; while it is non-null a second add is refused.
	public ViewGroup issueOverlay = null;

    public List<DraftItem> listeners = new ArrayList<>();

	// init2 adds a gesture callback here that toggles the draft bar through checkReady.
	public List<Callback<Object>> callbacks = new ArrayList<>();

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean setEnabled(boolean value) {
		enabled = value;
		return value;
	}

	public static boolean setDebugLogging(boolean value) {
		debugLogging = value;
		return value;
	}

	public static boolean isDebugLogging() {
		return debugLogging;
	}

	public static boolean setDraftAllowed(Localizer sydalio, boolean value) {
		return sydalio.draftAllowed = value;
	}

	// Forwards to shouldSendMau: true when no monthly-active time is stored or the stored one
	// falls in another month or year.
	public static boolean isSyncing(Localizer sydalio) {
		return sydalio.shouldSendMau();
	}

	// Forwards to toggleCollecting, which removes the draft bar if shown and otherwise tries to
	// show it.
	public static boolean checkReady(Localizer sydalio) {
		return sydalio.toggleCollecting();
	}

	// Forwards to saveDraftMode, which writes the current collecting state to preferences
	// synchronously.
	public static void flushPending(Localizer sydalio) {
		sydalio.saveDraftMode();
	}

	// Forwards to removePrimaryOverlay, which takes the draft bar off screen.
	public static void resumeSetup(Localizer sydalio) {
		sydalio.removePrimaryOverlay();
	}

	// Forwards to showNotInitializedError; resumedByDebugger is its retry count, and a null
	// context is retried while that count is at most 3.
	public static void setupWithMode(Localizer sydalio, Context context, int resumedByDebugger) {
		sydalio.showNotInitializedError(context, resumedByDebugger);
	}

	public static Resources getResources4(Localizer sydalio) {
		return sydalio.resources;
	}

	public static void initContext(Localizer sydalio, Context androidContext) {
		sydalio.init2(androidContext);
	}

	// Forwards to removeSecondaryOverlay; both buttons of the issue form call this to close it.
	public static void startUp(Localizer sydalio) {
		sydalio.removeSecondaryOverlay();
	}

	public static ScreenEntry viewEntryFor(Localizer sydalio, String key, String value, View view) {
		return sydalio.createScreenEntry(key, value, view);
	}

	// Forwards to update: names are the groups, types the languages, and viewKey is the host
	// address the request goes to.
	public static void translateKeys(Localizer sydalio, List<String> names, List<String> types, String viewKey, BooleanCallback callback) {
		sydalio.update(names, types, viewKey, callback);
	}

	public static void requestIssueTagFor(Localizer sydalio, String title, String description) {
		sydalio.requestIssueTag(title, description);
	}

	public static String getBaseUrl(Localizer sydalio) {
		return sydalio.baseUrl;
	}

	// Forwards to setOverlayActive; passing false also removes the draft bar.
	public static void setAutoSync(Localizer sydalio, boolean enabled) {
		sydalio.setOverlayActive(enabled);
	}

	// Forwards to captureScreenshotOfView: localeCodes is the list of extra keys to include, and
	// fillNulls travels on to the upload task as its useOCR value.
	public static void translateViews(Localizer sydalio, List<View> views, String viewKey, List<String> localeCodes, boolean fillNulls, Callback<Boolean> callback) {
		sydalio.captureScreenshotOfView(views, viewKey, localeCodes, fillNulls, callback);
	}

	// Forwards to recordMonthlyActiveUser; update calls it after each successful POST.
	public static void runPendingTasks(Localizer sydalio) {
		sydalio.recordMonthlyActiveUser();
	}

	// Forwards to showIssueOverlay, wired to the draft bar's create-issue button.
	public static void refreshTranslations(Localizer sydalio) {
		sydalio.showIssueOverlay();
	}

	// Forwards to isKeyExcluded, true when the default language is supported and the store returns
	// a non-null value for the key.
	public static boolean isKeyIgnored(Localizer sydalio, String key) {
		return sydalio.isKeyExcluded(key);
	}

	// Forwards to filterLanguages, which returns a new, normalized and extended list rather than
	// changing the argument.
	public static List filterKeys(Localizer sydalio, List keys) {
		return sydalio.filterLanguages(keys);
	}

	// Forwards to isAllowedUrl; the argument is a full URL whose host is matched against
	// allowedHosts.
	public static boolean hasKey(Localizer sydalio, String key) {
		return sydalio.isAllowedUrl(key);
	}

	// Forwards to fillMissingStrings; the result says whether the resource scan ran, not whether
	// anything was found.
	public static boolean isBusy(Localizer sydalio) {
		return sydalio.fillMissingStrings();
	}

	public static boolean isDraftAllowed(Localizer sydalio) {
		return sydalio.draftAllowed;
	}

	public static void postDelayed(Localizer sydalio, Runnable runnable, long delay) {
		sydalio.postDelayedOnMain(runnable, delay);
	}

	public static Context getContext(Localizer sydalio) {
		return sydalio.context;
	}

	public static DelayTimer getDelayTimer(Localizer sydalio) {
		return sydalio.delayTimer;
	}

	public static List getMissingKeys(Localizer sydalio) {
		return sydalio.missingKeys;
	}

	public static List getPendingKeys(Localizer sydalio) {
		return sydalio.pendingKeys;
	}

	public static HashMap<String, HashMap<String, String>> getMissingTranslations(Localizer sydalio) {
		return sydalio.translations;
	}

	public static LanguageConfig getConfig(Localizer sydalio) {
		return sydalio.config;
	}

	// Writes the flag that gates queueMissingTranslationsSend; the timer clears it again in
	// onFinish.
	public static boolean setCollecting(Localizer sydalio, boolean value) {
		sydalio.collecting = value;
		return value;
	}

	// TextViews use their own setHint; any other view is asked for a public setHint(CharSequence)
	// by reflection, and if it has none the hint stays as it was and an error is logged.
	public static void setHint(View view, CharSequence hint) {
		if (view instanceof TextView) {
			((TextView) view).setHint(hint);
		} else {
			try {
				view.getClass().getMethod("setHint", CharSequence.class).invoke(view, hint);
			} catch (Exception e) {
				Logger.logError("Sydalio: SetHint error (1). Contact support and/or use @NoSydalio for your class");
			}
		}
	}

	public interface Listener {
	}

	// Synchronized so that two threads calling first at the same time still get one shared
	// instance.
	public static synchronized Localizer getInstance() {
		if (Localizer.instance == null) {
			Localizer.instance = new Localizer();
		}
		return Localizer.instance;
	}

	// Used for preferences recognised by the class name SwitchPreferenceCompat. Each switch text
	// present in the model is resolved through getString3 and passed to the setter found by
	// reflection; a class without the setter throws NoSuchMethodException, which
	// localizePreferences catches and logs.
	public final void applySwitchTexts(Object object, PreferenceModel preference) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Class clz = object.getClass();
		Method setSwitchTextOn = null;
		Method setSwitchTextOff = null;

		if (preference.getSwitchTextOn() != null) {
			setSwitchTextOn = clz.getMethod("setSwitchTextOn", CharSequence.class);
			setSwitchTextOn.invoke(object, getString3(preference.getSwitchTextOn(), null));
		}

		if (preference.getSwitchTextOff() != null) {
			setSwitchTextOff = clz.getMethod("setSwitchTextOff", CharSequence.class);
			setSwitchTextOff.invoke(object, getString3(preference.getSwitchTextOff(), null));
		}
	}

	// Creates an issue on the server and, on success, captures the current screen under the tag it
	// returns. Nothing is sent before config.ready; otherwise the request runs on the worker
	// thread, or inline when async is false. The issue form's confirm button calls it with the
	// typed title and description.
	public final void requestIssueTag(final String issueTitle, final String issueDescription) {

		if (!config.ready) {
			Logger.logError("Trying to request an issue tag before DB is ready");
			return;
		}

		Logger.logInfo("Request issue tag called called with parameters issueTitle: %s and issueDescription: %s", issueTitle, issueDescription);
		Runnable r = new Runnable() {
			@Override
			public void run() {
				HashMap<String, Object> params = new HashMap<String, Object>();
				HashMap<String, Integer> subParams2 = new HashMap<String, Integer>();
				String urlStr = null;
				int responseCode = -1;

				params.put("did", DeviceInfo.deviceId);
				params.put("sdkVersion", Sydalio.getVersion());
				params.put("summary", issueTitle);
				params.put("description", issueDescription);
				// Uses the language stored under "SydalioLanguage", falling back to the device
				// default when none was saved.
				params.put("languageName", DeviceInfo.preferences.getString("SydalioLanguage",DeviceInfo.defaultLanguage));

				// The endpoint path carries config.projectId and is appended to baseUrl after a
				// slash.
				String subUrl = "v3/mobile-apps/sdk/" + config.projectId + "/createJiraIssue";
				urlStr = Localizer.getBaseUrl(Localizer.this) + "/" + subUrl;
				Logger.logInfo("Requesting Issue url:" + urlStr);
				String paramString = "";

				// create a JSON object that can be serialized and sent off
				JSONObject jsonObject = new JSONObject();
				// Generic conversion of the params map: lists keep only their String items, maps
				// of maps keep only Integer inner values, for example {"de":{"main":3}}, and any
				// other value is put unchanged. A JSONException drops just that one key and the
				// loop goes on.
				for (String paramKey : params.keySet()) {

					Object value = params.get(paramKey);
					try {
						// arrays
						if (value instanceof List) {
							// iterate and look for strings
							JSONArray array = new JSONArray();
							Iterator iter = ((Collection) value).iterator();
							while (iter.hasNext()) {
								Object obj = iter.next();
								if (obj instanceof String) {
									array.put(obj);
								}
							}
							jsonObject.put(paramKey, array);
						}

						// dictionaries
						else if (value instanceof HashMap) {

							// objects to move into the object
							JSONObject subObject2 = new JSONObject();

							// iterate through each key
							for (Object subKey2 : ((HashMap) value).keySet()) {

								if (subKey2 instanceof String && ((HashMap) value).get(subKey2) instanceof HashMap) {
									// add to the top object
									JSONObject subObject = new JSONObject();

									HashMap<Object, Object> hm = (HashMap<Object, Object>) ((HashMap) value).get(subKey2);
									Iterator<Object> iter = hm.keySet().iterator();
									while (iter.hasNext()) {
										Object iterKey = iter.next();
										if (iterKey instanceof String && hm.get(iterKey) instanceof Integer) {
											subObject.put((String) iterKey, ((Integer) hm.get(iterKey)).intValue());
										}
									}
									// move into top key
									subObject2.put((String) subKey2, subObject);
								}
							}

							// put this into the top level object
							jsonObject.put(paramKey, subObject2);
						}

						// basic add to object otherwise
						else {
							jsonObject.put(paramKey, value);
						}
					} catch (JSONException e) {
						Logger.logError("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
					}
				}

				// This one string is both signed and sent, so the signature covers exactly the
				// body that goes out.
				paramString = jsonObject.toString();

				Logger.logVerbose("Report Issue paramString: " + paramString);

				// current timestamp used for the request and its hmac
				String timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
				// The signed text is the timestamp, the body, then the timestamp again; with
				// timestamp 100 and body {"a":1} it is 100{"a":1}100.
				String dataToHmac = timeStamp + paramString + timeStamp;

				// generate the hmac for the request
				String hmac = DeviceInfo.computeHmac(dataToHmac, config.secret);

				try {
					URL url = new URL(urlStr);
					HttpURLConnection uc;
					uc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
					uc.setRequestMethod("POST");
					uc.setRequestProperty("Content-Type", "application/json");
					uc.setRequestProperty("timestamp", timeStamp);
					uc.setRequestProperty("hmac", hmac);
					uc.setDoOutput(true);
					// The declared length and the written bytes both come from getBytes() with the
					// platform charset, so they agree even for non-ASCII titles.
					uc.setFixedLengthStreamingMode(paramString.getBytes().length);
					OutputStream os = uc.getOutputStream();
					os.write(paramString.getBytes());
					os.flush();

					responseCode = uc.getResponseCode();

					Logger.logInfo("Report Issue Server code :", Integer.toString(responseCode));


					// Any status other than 200 shows the error dialog and ends the request; no
					// screenshot is taken.
					if (responseCode != HttpURLConnection.HTTP_OK) {

						new AlertDialog.Builder(DeviceInfo.getCurrentActivity())
								.setTitle("Error Creating Jira Issue")
								.setMessage("ERROR: Jira is not connected. Please add your jira credentials to your Sydalio project settings.")
								.setNegativeButton(android.R.string.ok, null)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.show();
						uc.disconnect();
						return;
					}

					String inputLine;
					StringBuilder outputString = new StringBuilder();

					// readLine drops the line breaks, which JSON parsing does not need.
					BufferedReader br = new BufferedReader(new InputStreamReader((uc.getInputStream())));

					while ((inputLine = br.readLine()) != null) {
						outputString.append(inputLine);
					}

					String response = outputString.toString();
					Logger.logInfo("Report Issue Server response : %s", response);


					JSONObject responseObject = null;
					try {
						responseObject = new JSONObject(response);
					} catch (Exception e) {
						Logger.logError("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e.getLocalizedMessage(), responseCode, e);
					}

					// The reply must contain "tag" and the issue id field; a missing one throws
					// JSONException, which lands in the last catch block below and skips the
					// screenshot.
					final String tag = responseObject.getString("tag");
					final String jiraIssue = responseObject.getString("jiraIssue");
					Logger.logInfo("Created issue", jiraIssue);

					// The screenshot is stored under the tag the server returned. The toast is
					// posted to the main thread because the result may arrive on a background
					// thread.
					captureScreenshot(tag, null, false, new Callback<Boolean>() {
						@Override
						public void onResult(Boolean value) {
							final String message;
							if (value) {
								message = "Successfully created issue: " + jiraIssue + "!";
							} else {
								message = "Failed to upload screenshot!";
							}
							Logger.logDebug(message);

							postDelayed(Localizer.this, new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getContext(Localizer.this).getApplicationContext(), message, Toast.LENGTH_SHORT).show();
								}
							}, 0);
						}
					});
					uc.disconnect();
					return;


				} catch (MalformedURLException e2) {
					Logger.logError("Error 169 - MalformedURLException %s - StatusCode %d", e2, responseCode, e2);
				} catch (IOException e2) {
					Logger.logError("Error 170 - IOException %s - StatusCode %d", e2, responseCode, e2);
					e2.printStackTrace();
				} catch (Exception e2) {
					Logger.logError("Error 171 - Exception %s - StatusCode %d", e2, responseCode, e2);
				}
			}
		};

		if (async) {
			postOnWorker(r);
		} else {
			r.run();
		}
	}

	// commit writes synchronously, so the value is stored before this returns; init2 later reads
	// it back through isSdkEnabled.
	public final void persistEnabled(boolean value) {
		SharedPreferences.Editor editor = DeviceInfo.preferences.edit();
		editor.putBoolean("SydalioIsEnabled", value);
		editor.commit();
	}

	// One text found on screen and its rectangle in screen pixels. The two-argument constructor
	// leaves every coordinate at -1, which is how keys added without a view are sent.
	public class ScreenEntry {

		public String key;
		public String value;
		public int posX = -1;
		public int posY = -1;
		public int width = -1;
		public int height = -1;

		public ScreenEntry(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public ScreenEntry(String key, String value, int x, int y, int width, int height) {
			this.key = key;
			this.value = value;
			this.posX = x;
			this.posY = y;
			this.width = width;
			this.height = height;
		}

		@Override
		public String toString() {
			// Lists the fields one per line, joined with the platform line separator.
			String text = ScreenEntry.class.getSimpleName() + System.getProperty("line.separator");
			text += "key : " + key + System.getProperty("line.separator");
			text += "value : " + value + System.getProperty("line.separator");
			text += "x : " + posX + System.getProperty("line.separator");
			text += "y : " + posY + System.getProperty("line.separator");
			text += "width : " + width + System.getProperty("line.separator");
			text += "height : " + height;

			return text;
		}
	}

	// One-shot countdown that batches missing texts: queueMissingTranslationsSend starts it, and
	// when it runs out everything collected so far is sent in one request.
	public class MissingTranslationsTimer extends CountDownTimer {

		public Localizer owner = null;

		public MissingTranslationsTimer(long millisInFuture, Localizer owner) {
			// 1000 is the tick interval in milliseconds; onTick does nothing, so only the end of
			// the countdown matters.
			super(millisInFuture, 1000);
			this.owner = owner;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			int size;
			// Reads and removals of the shared missing-translations map both lock the map itself,
			// so a send callback removing entries from it cannot overlap this size check.
			final HashMap<String, HashMap<String, String>> sent = new HashMap<>();
			synchronized (getMissingTranslations(owner)) {
				size = getMissingTranslations(owner).size();
				for (Map.Entry<String, HashMap<String, String>> entry : getMissingTranslations(owner).entrySet()) {
					// Inner maps are copied, so texts stored while the request is in flight do not
					// change what is later compared for removal.
					sent.put(entry.getKey(), new HashMap<>(entry.getValue()));
				}
			}

			// With nothing pending no request is sent, but collecting is still cleared below.
			if (size > 0) {
				Logger.logVerbose("Send missing Translations.");

				// Null groups and languages make update fall back to missingKeys and pendingKeys;
				// update itself adds every language that has pending texts.
				owner.sendPendingTranslations(null, null, new BooleanCallback() {
					@Override
					public void onResult(boolean success) {
						if (success) {
							synchronized (getMissingTranslations(owner)) {
								Logger.logInfo("Updated missing Translations.");
								// Only the entries that were sent are removed, and only after a
								// successful send. On failure the entries stay and go out again on
								// a later timer finish.
								removeSentEntries(getMissingTranslations(owner), sent);
							}
						}
					}
				});
			}
			// Collecting is cleared as soon as the send is handed off, not when it finishes, so a
			// text stored during the request starts a new countdown.
			setCollecting(owner, false);
		}

		/**
		 * Removes a sent text only when the current map still holds the same key with an equal
		 * value. Example: sent {de:{a:x}}, current {de:{a:y, b:z}} keeps both a and b; sent
		 * {de:{a:x}}, current {de:{a:x}} removes a and then the now empty de entry.
		 */
		private void removeSentEntries(HashMap<String, HashMap<String, String>> current, HashMap<String, HashMap<String, String>> sent) {
			for (Map.Entry<String, HashMap<String, String>> entry : sent.entrySet()) {
				HashMap<String, String> langMap = current.get(entry.getKey());
				if (langMap == null) {
					continue;
				}
				for (Map.Entry<String, String> sentEntry : entry.getValue().entrySet()) {
					if (langMap.containsKey(sentEntry.getKey()) && Objects.equals(langMap.get(sentEntry.getKey()), sentEntry.getValue())) {
						langMap.remove(sentEntry.getKey());
					}
				}
				if (langMap.isEmpty()) {
					current.remove(entry.getKey());
				}
			}
		}
	}

    //<editor-fold desc="members">
    public static boolean enabledByDefault = true;
    public static boolean updatesEnabled = true;
    public static int requestCodeBase = 997;
    public static boolean autoStartEnabled = true;
    // RefreshTimer that init2 creates with a 5000 ms duration.
    public RefreshTimer countdown;
    // When non-null, sendPendingTranslations tries this host first and falls back to baseUrl.
    public String overrideUrl = null;
    //</editor-fold>

    public final boolean fillMissingStrings() {
        // Scans the app's compiled string, plural and array resources in every supported locale
        // and queues the texts the store lacks. It returns false without scanning unless apiKey2
        // is set, config.localFallbackEnabled is on, and collecting is on or a debugger is
        // attached; also when none of the three R classes loads. Otherwise it returns true,
        // whether or not anything was found.
        Logger.logDebug("fillMissingStringsFromLocalStrings");
        Logger.logDebug("base language %s", config.baseLanguage);
        if (apiKey2 == null || !config.localFallbackEnabled || !(isCollecting() || DeviceInfo.isDebuggerConnected())) {
            Logger.logDebug("fillMissingStringsFromLocalStrings aborting - debugger connected %s ", DeviceInfo.isDebuggerConnected());
            return false;
        }

        // The whole scan holds the translations lock, so the timer snapshot and storeMissingEntry
        // wait until it ends.
        synchronized (translations) {
            // Get resources for each resource type
            final String RString = apiKey2 + ".R$string", RPlurals = apiKey2 + ".R$plurals", RArray = apiKey2 + ".R$array";
            boolean found = false;
            Class<?> stringClass = null, pluralClass = null, arrayClass = null;
            // Each resource kind is optional; found turns true when at least one of the three
            // classes loads.
            try { stringClass = Class.forName(RString); found = true; } catch (ClassNotFoundException e) { /* not found */ }
            try { pluralClass = Class.forName(RPlurals); found = true; } catch (ClassNotFoundException e) { /* not found */ }
            try { arrayClass = Class.forName(RArray); found = true; } catch (ClassNotFoundException e) { /* not found */ }
            if (!found) {
                Logger.logWarn("Could not find any translatable Resources! You might need to check proguard settings in the Sydalio documentation.");
                return false;
            }

            // Get current resources
            Resources currentResource = resources;
            AssetManager assets = currentResource.getAssets();
            currentResource.getDisplayMetrics();
            // conf is a copy of the current configuration; it is first switched to the base
            // language, whose texts fill baseLocaleStrings so that texts merely repeating them are
            // skipped below.
            Configuration conf = new Configuration(currentResource.getConfiguration());

            // Get resources for each supported language
            DeviceInfo.setConfigLocale(conf, DeviceInfo.toLocale(config.baseLanguage));
            // get basic local text, exclude not relevant ones using IDs
            HashMap<String, String> baseLocaleStrings = collectResourceStrings(DeviceInfo.createConfigContext(context, conf).getResources(), stringClass, pluralClass, arrayClass);

            // new Locale("") selects the unqualified resource values, the ones the app shows when
            // no locale folder matches; texts equal to them are not treated as translations.
            DeviceInfo.setConfigLocale(conf, new Locale(""));
            Resources enRes = DeviceInfo.createConfigContext(context, conf).getResources();
            HashMap<String, String> enLan = collectResourceStrings(enRes, stringClass, pluralClass, arrayClass);

            HashMap<String, HashMap<String, String>> lanKeyValue = new HashMap<>();
            // getLocales lists the locale qualifiers present in the app's resources; each is split
            // into a language, a BCP-style code and a country, and languages config does not
            // support are skipped.
            for (String langCountry : assets.getLocales()) {
                String[] split = DeviceInfo.parseLocaleParts(langCountry);

                String language = split[0];
                String bcp_language = split[1];
                String country = split[2];


                if (!config.isSupported(bcp_language))
                    continue;

                conf = new Configuration(currentResource.getConfiguration());

                // A language-only locale gets an empty map in lanKeyValue, which this pass fills
                // with that language's texts; a region locale of the same language scanned after
                // it only reports texts that differ from them.
                if (country == null) {
                    // language only lcl file detected
                    DeviceInfo.setConfigLocale(conf, new Locale(langCountry));
                    lanKeyValue.put(language, new HashMap<String, String>());
                } else {
                    DeviceInfo.setConfigLocale(conf, new Locale(language, country));
                }

                Resources selectedRes = DeviceInfo.createConfigContext(context, conf).getResources();
                Logger.logDebug("going over local strings for locale : " + langCountry + " lang long: " + bcp_language);

                HashMap<String, String> missingTranslations = new HashMap<>();

                // region Foreach string resource, retrieve the relative resource and check if present on Sydalio
                if (stringClass != null) {
                    for (Field field : stringClass.getFields()) {

                        int id = 0;
                        String key = field.getName();
                        // A resource named ID_SYDALIO_OVERRIDE_ plus the key wins over the
                        // compiled id when it exists in the selected locale.
                        try {
                            // Try to get override resource first, else the compiled resource
                            id = selectedRes.getIdentifier("ID_SYDALIO_OVERRIDE_" + key, "string", context.getPackageName());
                            if (id == 0)
                                id = field.getInt(stringClass);


                        } catch (IllegalAccessException e) {
                            // When the field cannot be read, the id is looked up by its name
                            // instead.
                            id = selectedRes.getIdentifier(key, "string", context.getPackageName());
                        } catch (Exception e) {
                            id = 0;
                        }

                        if (id == 0) {
                            continue;
                        }

                        // hasTranslation2 needs a non-empty store value. Language-only locales are
                        // read even when translated, so their text is available when region
                        // locales are compared.
                        boolean hasTranslation = hasTranslation2(key, bcp_language);
                        if (!hasTranslation || country == null) {
                            String localeString = "";
                            try {
                                localeString = selectedRes.getString(id);
                            } catch (Resources.NotFoundException e) {
                                Logger.logDebug(e.toString());
                                Logger.logDebug("Exception trying to get String with key(4) : %s and id : %s for locale : %s - %s", key, id, bcp_language, e.getMessage());
                            }

                            String defaultString = enLan.get(key);
                            String baseLocaleString = baseLocaleStrings.get(key);
                            HashMap<String, String> keyLanValue = lanKeyValue.get(language);

                            String keyLan = keyLanValue == null ? "" : keyLanValue.get(key);

                            defaultString = defaultString == null ? "" : defaultString;
                            baseLocaleString = baseLocaleString == null ? "" : baseLocaleString;

                            keyLan = keyLan == null ? "" : keyLan;

                            // For the base language both comparison texts become empty, so any
                            // non-empty text counts as new there.
                            defaultString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : defaultString;
                            baseLocaleString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : baseLocaleString;

                            // Example: unqualified "Save", base "Save", German "Speichern" differs
                            // and is recorded; a German resource that falls back to "Save" matches
                            // and is skipped.
                            boolean stringsDifferentThanBaseLocale = !(localeString.contentEquals(defaultString) || localeString.contentEquals(baseLocaleString));
                            if (stringsDifferentThanBaseLocale) {
                                // Language-only locale: remember the text for later region
                                // comparison and report it only when the store lacks it. Region
                                // locale: report only texts that differ from the language-level
                                // text, so a de-AT value equal to the de value is skipped.
                                if (country == null) {
                                    if (DeviceInfo.isTranslatableKey(key)) {
                                        keyLanValue.put(key, localeString);
                                        if (!hasTranslation) {
                                            missingTranslations.put(key, localeString);
                                        }
                                    }
                                } else {
                                    if (!localeString.contentEquals(keyLan) && DeviceInfo.isTranslatableKey(key)) {
                                        missingTranslations.put(key, localeString);
                                    }
                                }

                            }
                        }

                    }
                }
                // endregion

                // region Foreach plurals resource, retrieve the relative resource and check if present on Sydalio
                if (pluralClass != null) {
                    for (Field field : pluralClass.getFields()) {

                        int id = 0;
                        String key = field.getName();
                        try {
                            id = field.getInt(pluralClass);
                        } catch (IllegalAccessException e) {
                            id = selectedRes.getIdentifier(key, "plurals", context.getPackageName());
                        } catch (Exception e) {
                            // harmless
                        }

                        if (id == 0) {
                            continue;
                        }

                        // Sample quantities spread across the plural rules; each rule is read
                        // once, using the first quantity that maps to it.
                        final int[] testQuantities = new int[]{-1, 0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999};
                        HashSet<Sydalio.PluralRule> rules = new HashSet<>();

                        for (int quantity : testQuantities) {
                            Sydalio.PluralRule rule = PluralRules.currentRule(quantity);
                            if (rules.contains(rule)) continue;
                            rules.add(rule);

                            // Plural entries are keyed with the rule suffix in brackets, such as
                            // "apples[few]", the same form getPluralString looks up.
                            String pluralKey = key + "[" + pluralForms.get(rule) + "]";

                            boolean hasTranslation = hasTranslation2(pluralKey, bcp_language);
                            if (!hasTranslation || country == null) {
                                String localeString = "";
                                try {
                                    localeString = selectedRes.getQuantityString(id, quantity);
                                } catch (Resources.NotFoundException e) {
                                    Logger.logDebug(e.toString());
                                    Logger.logDebug("Exception trying to get String with key(5) : %s and id : %s for locale : %s - %s", key, id, bcp_language, e.getMessage());
                                }

                                String defaultString = enLan.get(pluralKey);
                                String baseLocaleString = baseLocaleStrings.get(pluralKey);
                                HashMap<String, String> keyLanValue = lanKeyValue.get(language);

                                String keyLan = keyLanValue == null ? "" : keyLanValue.get(pluralKey);

                                defaultString = defaultString == null ? "" : defaultString;
                                baseLocaleString = baseLocaleString == null ? "" : baseLocaleString;
                                keyLan = keyLan == null ? "" : keyLan;

                                defaultString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : defaultString;
                                baseLocaleString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : baseLocaleString;

                                boolean stringsDifferentThanBaseLocale = !(localeString.contentEquals(defaultString) || localeString.contentEquals(baseLocaleString));
                                if (stringsDifferentThanBaseLocale) {
                                    if (country == null) {
                                        if (DeviceInfo.isTranslatableKey(key)) {
                                            if (keyLanValue != null) {
                                                keyLanValue.put(pluralKey, localeString);
                                            }
                                            if (!hasTranslation) {
                                                missingTranslations.put(pluralKey, localeString);
                                            }
                                        }
                                    } else {
                                        if (!localeString.contentEquals(keyLan) && DeviceInfo.isTranslatableKey(key)) {
                                            missingTranslations.put(pluralKey, localeString);
                                        }
                                    }

                                }
                            }

                        }

                    }
                }
                // endregion

                // region Foreach string array resource, retrieve the relative resource and check if present on Sydalio
                if (arrayClass != null) {
                    for (Field field : arrayClass.getFields()) {

                        int id = 0;
                        String key = field.getName();
                        // Arrays whose key DeviceInfo.isTranslatableKey rejects are skipped before
                        // any id lookup.
                        if (!DeviceInfo.isTranslatableKey(key)) { continue; }
                        try {
                            id = field.getInt(arrayClass);
                        } catch (IllegalAccessException e) {
                            id = selectedRes.getIdentifier(key, "array", context.getPackageName());
                        } catch (Exception e) {
                            // harmless
                        }

                        if (id == 0) {
                            continue;
                        }

                        String[] localeStringArray = null;
                        try {
                            // A missing array is logged and skipped by the null check below.
                            localeStringArray = selectedRes.getStringArray(id);
                        } catch (Resources.NotFoundException e) {
                            Logger.logDebug(e.toString());
                            Logger.logDebug("Exception trying to get StringArray with key(6) : %s and id : %s for locale : %s - %s", key, id, DeviceInfo.getLocale(selectedRes).getLanguage(), e.getMessage());
                        }
                        if (localeStringArray == null) {
                            continue;
                        }
                        for (int c = 0; c < localeStringArray.length; c++) {


                            // Each item gets its own key with its index, so item 2 of "colors" is
                            // "colors[2]", the form getLocalizedArray reads back.
                            final String arrayKey = key + "[" + c + "]";


                            boolean hasTranslation = hasTranslation2(arrayKey, bcp_language);
                            if (!hasTranslation || country == null) {
                                String defaultString = enLan.get(arrayKey);
                                String baseLocaleString = baseLocaleStrings.get(arrayKey);
                                HashMap<String, String> keyLanValue = lanKeyValue.get(language);

                                String keyLan = keyLanValue == null ? "" : keyLanValue.get(arrayKey);

                                defaultString = defaultString == null ? "" : defaultString;
                                baseLocaleString = baseLocaleString == null ? "" : baseLocaleString;

                                keyLan = keyLan == null ? "" : keyLan;

                                defaultString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : defaultString;
                                baseLocaleString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : baseLocaleString;

                                // A null item is never reported.
                                boolean stringsDifferentThanBaseLocale = !(localeStringArray[c] == null || localeStringArray[c].contentEquals(defaultString) || localeStringArray[c].contentEquals(baseLocaleString));
                                if (stringsDifferentThanBaseLocale) {
                                    if (country == null) {
                                        if (DeviceInfo.isTranslatableKey(key)) {
                                            if (keyLanValue != null) {
                                                keyLanValue.put(arrayKey, localeStringArray[c]);
                                            }
                                            if (!hasTranslation) {
                                                missingTranslations.put(arrayKey, localeStringArray[c]);
                                            }
                                        }

                                    } else {
                                        if (!localeStringArray[c].contentEquals(keyLan) && DeviceInfo.isTranslatableKey(key)) {
                                            missingTranslations.put(arrayKey, localeStringArray[c]);
                                        }
                                    }


                                }
                            }
                        }

                    }
                }
                // endregion
                if (!missingTranslations.isEmpty()) {
                    // Only languages with findings are written, and put replaces any map already
                    // held for that language.
                    translations.put(bcp_language, missingTranslations);
                }

            }

        }

        // The send is queued when the map holds anything at all, including texts stored earlier by
        // storeMissingEntry.
        if (translations.size() > 0) {
            queueMissingTranslationsSend();
        }

        return true;
    }

    // Fetches the list of existing screen tags on an AsyncTask; the callback runs on that task's
    // background thread and receives null on failure.
    public final void loadScreenTags(Callback<List<String>> callback) {
        Logger.logDebug("loadScreenTags called");
        new LoadScreenTagsTask(this).execute(callback);
    }

    // Checks the URL's host against allowedHosts. A malformed URL leaves the host empty, which
    // matches no non-empty domain, so the result is false.
    public final boolean isAllowedUrl(String url) {
        String host;

        try {
            host = (new URL(url)).getHost();
        } catch (MalformedURLException ex) {
            host = "";
            Logger.logError("Error 163 - Could not build url from host: %s", url, ex);
        }

        for (String allowedDomain : allowedHosts) {
            if (isHostInDomain(host, allowedDomain)) {
                return true;
            }
        }

        return false;
    }

    // Case-insensitive suffix match using the root locale. Domain "a.b" accepts "a.b" and "x.a.b"
    // but not "xa.b"; a domain starting with a dot, ".a.b", accepts only hosts ending in it. Null
    // or empty domains match nothing.
    private static boolean isHostInDomain(String host, String domain) {
        if (domain == null || domain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return h.endsWith(d);
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    // Menus inflated through MenuInflaterWrapper are left alone here; all others go through
    // localizeMenu.
    public void handleMenu(Object object, int menu, Menu menuObject) {
        if (!(object instanceof MenuInflaterWrapper))
            localizeMenu(menu, menuObject);
    }

    // A Context argument sets the application context first; event is then used as the preference
    // XML resource id for data.
    public void onEvent(Object object, int event, Object data) {
        if (object instanceof Context) {
            initContext((object instanceof Activity) ? ((Activity) object).getApplicationContext() : (Context) object);
        }

        localizePreference(event, data);
    }

    // Each dialog text present in the model is resolved with getString3 and set through the setter
    // found by reflection; a missing setter throws to the caller.
    public final void applyDialogText(Object object, PreferenceModel model) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = object.getClass().getMethod("getKey");
        String key = (String) method.invoke(object);

        if (model.getDialogMessage() != null) {
            method = object.getClass().getMethod("setDialogMessage", CharSequence.class);
            method.invoke(object, getString3(model.getDialogMessage(), null));
        }

        if (model.getDialogTitle() != null) {
            method = object.getClass().getMethod("setDialogTitle", CharSequence.class);
            method.invoke(object, getString3(model.getDialogTitle(), null));
        }

        if (model.getNegativeButtonText() != null) {
            method = object.getClass().getMethod("setNegativeButtonText", CharSequence.class);
            method.invoke(object, getString3(model.getNegativeButtonText(), null));
        }

        if (model.getPositiveButtonText() != null) {
            method = object.getClass().getMethod("setPositiveButtonText", CharSequence.class);
            method.invoke(object, getString3(model.getPositiveButtonText(), null));
        }
    }

    // Applies the on and off summaries of a two-state preference the same reflective way.
    public final void applyPreferenceSummary(Object object, PreferenceModel model) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {

        if (model.getSummaryOn() != null) {
            Method method = object.getClass().getMethod("setSummaryOn", CharSequence.class);
            method.invoke(object, getString3(model.getSummaryOn(), null));
        }
        if (model.getSummaryOff() != null) {
            Method method = object.getClass().getMethod("setSummaryOff", CharSequence.class);
            method.invoke(object, getString3(model.getSummaryOff(), null));
        }
    }

    // Starts one HandlerThread with priority -4 on first use and posts to its looper, so queued
    // jobs run one after another in posting order.
    public final void postOnWorker(Runnable runnable) {
        if (handlerThread == null || workerHandler == null) {
            handlerThread = new HandlerThread("Sydalio", -4);
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
        }

        workerHandler.postDelayed(runnable, 0);
    }

    // Runs on the main looper after delayMillis; a delay of 0 still defers until the current
    // message has finished.
    public final void postDelayedOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    // region Screenshot manipulations

    public boolean setLanguage(String language) {
        // null removes the stored language and returns true; the system language comes back only
        // after a restart.
        if (language == null) {
            // null value - remove any set language
            SharedPreferences.Editor edit = DeviceInfo.prefs.edit();
            edit.remove("SydalioLanguage");
            edit.apply();

            Logger.logDebug("Language has been reset and will revert to system language on restart.");
            return true;
        }

        String parsedLanguage = DeviceInfo.normalizeLanguage(language);
        Logger.logDebug("Language change requested with %s, was parsed to %s", language, parsedLanguage);
        // Unsupported languages are rejected and nothing is stored.
        if (!config.isSupported(parsedLanguage)) {
            Logger.logWarn("Language %s not supported! Please make sure the language has been added in the Sydalio dashboard!", parsedLanguage);
            return false;
        }

        String previousLanguage = DeviceInfo.prefs.getString("SydalioLanguage", null);
        Locale existing = DeviceInfo.toLocale(parsedLanguage);
        Logger.logDebug("Language change requested to locale %s", existing);

        // Skips the work only when both the stored preference and the JVM default locale already
        // match the request.
        if (parsedLanguage.equals(previousLanguage) && Locale.getDefault().equals(existing)) {
            Logger.logDebug("Current language already is %s", parsedLanguage);
            return true;
        }

        SharedPreferences.Editor edit = DeviceInfo.prefs.edit();
        // apply writes asynchronously; reads through the same preferences object see the new value
        // at once.
        edit.putString("SydalioLanguage", parsedLanguage);
        edit.apply();

        // The locale is switched after storing, and refreshSettings runs last.
        setDeviceLocale(existing);

        DeviceInfo.refreshSettings();

        Logger.logDebug("Language changed to %s from %s", parsedLanguage, previousLanguage);
        return true;
    }

    // Guarded entry point: it captures only while a debugger is attached, collecting is on, or UI
    // tests run; otherwise it logs an error and the callback is never called.
    public void captureScreenshot(final String screenTag, final List<String> excludeKeys, final boolean overwriteLabelOnConflict, final Callback<Boolean> callback) {
        Logger.logDebug("captureScreenshot called with parameters screenTag: %s", screenTag);
        if (DeviceInfo.isDebuggerConnected() || isCollecting() || DeviceInfo.isUiTestRunning() || DeviceInfo.isUiTesting()) {
            captureScreenshot2(screenTag, excludeKeys, overwriteLabelOnConflict, callback);
        } else {
            Logger.logError("captureScreenshot can only be executed in draft mode or debug mode or while running UITests!");
        }
    }

    // Overlay window type used before Android O, where TYPE_APPLICATION_OVERLAY is not available.
    public final int getRequestCode() {
        return 2002;
    }

    public final void uploadScreen(final String screenTag, final List<ScreenEntry> stringPositions, final byte[] data, boolean overwriteLabelOnConflict, Callback<Boolean> callback) {
        Logger.logDebug("uploadScreen called with parameters screenTag: %s, data: %s", screenTag, data);
        new ScreenshotUploadTask(this, screenTag, stringPositions, data, overwriteLabelOnConflict).execute(callback);
    }

    // Collects text entries from all given views, adds the extra keys, and uploads the encoded
    // views. An empty tag or any exception ends the call without invoking the callback.
    public final void captureScreenshotOfView(List<View> views, final String screenTag, final List<String> excludeKeys, boolean overwriteLabelOnConflict, Callback<Boolean> callback) {
        Logger.logDebug("captureScreenshotOfView called with parameters screenTag: %s", screenTag);

        if (screenTag == null || screenTag.isEmpty()) {
            Logger.logError("No Label supplied! Supply a screen label to upload a screenshot.");
            return;
        }
        try {
            List<ScreenEntry> stringPositions = new ArrayList<>();
            for (View view : views) {
                stringPositions.addAll(collectStringsInView(view));
            }
            Logger.logDebug("number of stringPositions found %s", stringPositions.size());

            // Extra keys are added without a position, and only those that isKeyExcluded accepts,
            // each with its resolved text.
            if (excludeKeys != null) {
                for (String exKey : excludeKeys) {
                    if (exKey == null || exKey.isEmpty())
                        continue;

                    if (isKeyExcluded(exKey))
                        stringPositions.add(new ScreenEntry(exKey, getString3(exKey, null)));
                }
            }

            // With a host listener registered, a draft is started through it and nothing is
            // uploaded, so the callback is not called here.
            if (hostListener != null) {
                hostListener.startDraft(new DraftHost.Listener() {});
            } else {
                // Upload screenshot
                uploadScreen(screenTag, stringPositions, DeviceInfo.encodeViews(views), overwriteLabelOnConflict, callback);
            }
        } catch (Exception e) {
            Logger.logDebug("Exception while capturing screenshot : %s", e);
        }

    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    // Synchronized on this instance like update, so the override check and request setup do not
    // interleave with another call.
    public synchronized void sendPendingTranslations(final List<String> keys, final List<String> languages, final BooleanCallback callback) {
        String overrideUrl = this.overrideUrl;
        if (overrideUrl != null) {
            // try the override host first and fall back to the default host on failure
            final Localizer localizer = this;
            // Example: the override host fails, so the same keys and languages are resent to
            // baseUrl and callback gets that second result; if the override host succeeds,
            // callback gets true and baseUrl is not contacted.
            update(keys, languages, overrideUrl, new BooleanCallback() {
                @Override
                public void onResult(boolean status) {
                    if (!status) {
                        Localizer owner = localizer;
                        Localizer.translateKeys(owner, keys, languages, Localizer.getBaseUrl(owner), callback);
                    } else {
                        BooleanCallback listener = callback;
                        if (listener != null) {
                            listener.onResult(true);
                        }
                    }
                }
            });
        } else {
            update(keys, languages, this.baseUrl, callback);
        }
    }

    public class DraftPlaceholder {
    }

    // Builds and sends one sync request. With config disabled the callback gets false at once.
    // Otherwise the work runs on the worker thread, or inline when async is false, and the finally
    // block hands the final success value to the callback.
    public final synchronized void update(final List<String> groups, final List<String> languages, final String addressToUse, final BooleanCallback callback) {
        if (!config.enabled) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        Logger.logVerbose("update called with parameters groups: %s and languages: %s", groups, languages);
        final Runnable runnable = new Runnable() {
            private BooleanCallback callback;
            // withCallback stores the callback in the anonymous Runnable and returns it, so run
            // reads its own field.
            private Runnable withCallback(BooleanCallback callback) {
                this.callback = callback;
                return this;
            }
            @Override
            public void run() {
                boolean returnSuccessValue = false;

                List<String> groupsToUse;
                List<String> languagesToUse;

                // Given groups are copied; when none are given the shared missingKeys list is read
                // directly.
                if (groups != null && groups.size() > 0) {
                    groupsToUse = new ArrayList<>();
                    groupsToUse.addAll(groups);
                } else {
                    groupsToUse = getMissingKeys(Localizer.this);
                }
                if (languages != null && languages.size() > 0) {
                    languagesToUse = languages;
                } else {
                    languagesToUse = getPendingKeys(Localizer.this);
                }
                // filterKeys returns a new list, so the adds below never touch the caller's list
                // or pendingKeys.
                languagesToUse = filterKeys(Localizer.this, languagesToUse);

                Logger.logDebug("update will execute with groups: %s and languages: %s", groupsToUse, languagesToUse);

                HashMap<String, Object> params = new HashMap<>();
                boolean executePOST = false;

                // Pending texts are copied into the request under the map's lock; nothing is
                // removed here, the timer removes them only after a successful send.
                synchronized (getMissingTranslations(Localizer.this)) {
                    if (getMissingTranslations(Localizer.this).size() > 0) {
                        JSONObject jsonMissing = new JSONObject();
                        try {
                            for (Map.Entry<String, HashMap<String, String>> entry : getMissingTranslations(Localizer.this).entrySet()) {
                                HashMap<String, String> map = entry.getValue();
                                // convert map to json and add to JSONObject
                                JSONObject untranslatedJson = new JSONObject();
                                for (Map.Entry<String, String> mapEntry : map.entrySet()) {
                                    // Null texts are sent as empty strings.
                                    untranslatedJson.put(mapEntry.getKey(), mapEntry.getValue() != null ? mapEntry.getValue() : "");
                                }
                                jsonMissing.put(entry.getKey(), untranslatedJson);
                                // Languages with pending texts are requested too, so their counts
                                // travel in the same request.
                                if (!languagesToUse.contains(entry.getKey())) {
                                    languagesToUse.add(entry.getKey());
                                    Logger.logDebug("Add missing string lang which was not requested = "+entry.getKey());
                                }
                            }
                        } catch (JSONException e) {
                            Logger.logError("Error 164 - Error preparing Missing Strings. %s", e.getLocalizedMessage(), e);
                        }

                        params.put("missingEntries", jsonMissing);
                        executePOST = true;
                        Logger.logDebug("missing json %s", jsonMissing);
                    }
                }

                HashMap<String, HashMap<String, Integer>> requestedData = new HashMap<>();
                for (String language : languagesToUse) {
                    HashMap<String, Integer> groupMap = new HashMap<>();
                    for (String group : groupsToUse) {
                        Integer count = 0;
                        // While collecting, every group count is sent as 0; otherwise the store
                        // supplies its count for the group and language.
                        if (!isCollecting()) {
                            count = getDatabase(Localizer.this).count(group, language);
                        }
                        groupMap.put(group, count);
                    }
                    requestedData.put(language, groupMap);
                }
                params.put("requestedData", requestedData);

                // A due monthly-active report forces POST unless the target address is on
                // allowedHosts.
                if (isSyncing(Localizer.this) && !hasKey(Localizer.this, addressToUse)) {
                    executePOST = true;
                }
                if (isCollecting()) {
                    params.put("returnDraft", (Boolean) true);
                    executePOST = true;
                }
                // Device fields go into the POST body here; a GET sends the same values as headers
                // further down.
                if (executePOST) {
                    params.put("deviceModel", DeviceInfo.deviceModel);
                    params.put("genuine", DeviceInfo.genuine);
                    params.put("platform", DeviceInfo.platform);
                    params.put("operatingSystem", DeviceInfo.operatingSystem);
                    params.put("bundleIdentifier", DeviceInfo.bundleIdentifier);
                    params.put("bundleVersion", DeviceInfo.bundleVersion);
                    params.put("did", DeviceInfo.did);
                    params.put("deviceLanguage", DeviceInfo.deviceLanguage);
                    params.put("deviceLanguageLong", DeviceInfo.deviceLanguageLong);
                    params.put("deviceLocale", DeviceInfo.deviceLocale);
                    params.put("sdkVersion", Sydalio.getVersion());
                }

                // config.baseUrl supplies the path segment after the version prefix.
                String address = addressToUse + "/v4/mobile-apps/sdk/" + getDatabase(Localizer.this).baseUrl;
                HttpURLConnection connection = null;
                int responseCode = -1;
                ResponseReader isr = null;

                JSONObject jsonParams = new JSONObject();
                for (String key : params.keySet()) {
                    try {
                        Object param = params.get(key);
                        if (param instanceof List) {
                            JSONArray jsonArray = new JSONArray();
                            for (Object object : ((List) param)) {
                                if (object instanceof String) {
                                    jsonArray.put(object);
                                }
                            }
                            jsonParams.put(key, jsonArray);
                        } else if (param instanceof HashMap) {
                            JSONObject jsonObject = new JSONObject();
                            HashMap<?, ?> map = (HashMap<?, ?>) param;
                            for (Object outerKey : map.keySet()) {
                                if (outerKey instanceof String && map.get(outerKey) instanceof HashMap) {
                                    JSONObject innerJson = new JSONObject();
                                    HashMap<?, ?> innerMap = (HashMap<?, ?>) map.get(outerKey);
                                    for (Object innerKey : innerMap.keySet()) {
                                        if (innerKey instanceof String && innerMap.get(innerKey) instanceof Integer) {
                                            innerJson.put((String) innerKey, (Integer) innerMap.get(innerKey));
                                        }
                                    }
                                    jsonObject.put((String) outerKey, innerJson);
                                }
                            }
                            jsonParams.put(key, jsonObject);
                        } else {
                            jsonParams.put(key, param);
                        }
                    } catch (JSONException e) {
                        Logger.logError("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
                    }
                }

                // rebuild the requested data with its language keys in sorted order
                try {
                    // Android's JSONObject keeps insertion order, so re-adding the languages
                    // sorted makes the serialized and signed body independent of HashMap order,
                    // for example de before en.
                    JSONObject reqData = jsonParams.getJSONObject("requestedData");
                    ArrayList<String> jsonKeys = new ArrayList<>();
                    Iterator<?> keys = reqData.keys();
                    while (keys.hasNext()) {
                        String jsonKey = keys.next().toString();
                        jsonKeys.add(jsonKey);
                    }
                    Collections.sort(jsonKeys);
                    JSONObject resultData = new JSONObject();
                    for (String jsonKey : jsonKeys) {
                        resultData.put(jsonKey, reqData.get(jsonKey));
                    }
                    jsonParams.put("requestedData", resultData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String params1 = jsonParams.toString();
                String secret = getDatabase(Localizer.this).secret;
                // current timestamp, sent as header and wrapped around the signed payload
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                // The signature covers timestamp, body, timestamp for both methods; a GET carries
                // the same body URL-encoded in the params query value.
                String hash = DeviceInfo.computeHmac(timestamp + params1 + timestamp, secret);
                try {
                    URL url1;
                    if (executePOST) {
                        url1 = new URL(address);
                    } else {
                        // The query string is appended to address, so the logged URL below
                        // includes it.
                        String query = "?params=" + URLEncoder.encode(params1,"UTF-8");
                        address += query;
                        url1 = new URL(address);
                    }
                    Logger.logDebug("sydalio host url '%s'", address);
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url1.openConnection());
                    connection.setRequestMethod(executePOST ? "POST" : "GET");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("timestamp", timestamp);
                    connection.setRequestProperty("hmac", hash);
                    // lastversion tells the server which store version the device holds.
                    connection.setRequestProperty("lastversion", Integer.toString(getDatabase(Localizer.this).version));
                    if (executePOST) {
                        connection.setDoOutput(true);
                        connection.setFixedLengthStreamingMode(params1.getBytes().length);
                        OutputStream os = connection.getOutputStream();
                        os.write(params1.getBytes());
                        os.flush();
                    } else {
                        connection.setRequestProperty("deviceModel", DeviceInfo.deviceModel);
                        connection.setRequestProperty("genuine", DeviceInfo.genuine);
                        connection.setRequestProperty("platform", DeviceInfo.platform);
                        connection.setRequestProperty("operatingSystem", DeviceInfo.operatingSystem);
                        connection.setRequestProperty("bundleIdentifier", DeviceInfo.bundleIdentifier);
                        connection.setRequestProperty("bundleVersion", DeviceInfo.bundleVersion);
                        connection.setRequestProperty("did", DeviceInfo.did);
                        connection.setRequestProperty("deviceLanguage", DeviceInfo.deviceLanguage);
                        connection.setRequestProperty("deviceLanguageLong", DeviceInfo.deviceLanguageLong);
                        connection.setRequestProperty("deviceLocale", DeviceInfo.deviceLocale);
                        connection.setRequestProperty("sdkVersion", Sydalio.getVersion());
                    }

                    responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        // gzip is asked for but only unpacked when the server reports that
                        // encoding.
                        if (connection.getContentEncoding() != null && connection.getContentEncoding().equals("gzip")) {
                            GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream());
                            isr = new ResponseReader(new InputStreamReader(gzipInputStream, "UTF-8"));
                        } else {
                            isr = new ResponseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        }
                        // Success depends on the store accepting the parsed reply, not on status
                        // 200 alone.
                        returnSuccessValue = getDatabase(Localizer.this).parseResponse(isr);
                        if (returnSuccessValue) {
                            Logger.logVerbose("Response content length (in Bytes): %d", isr.getContentLength());
                            // Collecting ends only after a response parses successfully and
                            // isInDraftMode() is false.
                            if (isCollecting() && !isInDraftMode()) {
                                setCollecting(Localizer.this, false);
                                onCollectingFinished(Localizer.this);
                            }
                            // After a successful POST the monthly-active time is stored, so the
                            // next forced POST waits for a new month.
                            if (executePOST) {
                                runPendingTasks(Localizer.this);
                            }
                        }
                        // A pending refresh is honoured after any 200 reply, parsed or not,
                        // re-setting tagged texts on screen.
                        if (isRefreshPending()) {
                            setRefreshPending(false);
                            notifyRefresh(Localizer.this);
                        }

                    } else {
                        // check error response
                        StringBuilder errorMessage = new StringBuilder();
                        // Non-200 path: the body is read, its message field logged, and the
                        // callback still gets false.
                        String buffer = null;
                        BufferedReader br = new BufferedReader(new InputStreamReader(errorOrInputStream(connection)));
                        while ((buffer = br.readLine()) != null) {
                            errorMessage.append(buffer);
                        }
                        String responseString = errorMessage.toString();
                        connection.disconnect();

                        JSONObject response = null;
                        try {
                            response = new JSONObject(responseString);
                        } catch (Exception e123) {
                            Logger.logError("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e123.getLocalizedMessage(), responseCode, e123);
                        }

                        if (response == null) {
                            Logger.logError("Error 167 - Failed to parse json response. (%s, StatusCode = %d)", responseString, responseCode);
                        } else {
                            String message = null;
                            try {
                                message = response.getString("message");
                            } catch (JSONException e1) {
                                Logger.logDebug("Error doesn't contain a message. (%s, StatusCode = %d)", responseString, responseCode);
                            }
                            Logger.logError("Error 168 - Response ErrorMessage: %s - StatusCode: %d", message == null ? "No message found" : message, responseCode);
                        }
                    }
                    connection.disconnect();

                } catch (MalformedURLException e1) {
                    Logger.logError("Error 169 - MalformedURLException %s - StatusCode %d", e1, responseCode, e1);
                } catch (IOException e2) {
                    Logger.logError("Error 170 - IOException %s - StatusCode %d", e2, responseCode, e2);
                    e2.printStackTrace();
                } catch (Exception e3) {
                    Logger.logError("Error 171 - Exception %s - StatusCode %d", e3, responseCode, e3);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Clears the static enabled flag the first time a request finishes, so this
                    // log appears once.
                    if (isEnabled()) {
                        setEnabled(false);
                        Logger.logInfo("%sinitialized!", returnSuccessValue ? "successfully " : "");
                    }
                    // The callback runs on the thread that ran the request, which is the worker
                    // thread when async is on.
                    if (callback != null) {
                        callback.onResult(returnSuccessValue);
                    }
                }
            }
        }.withCallback(callback);
        if (async) {
            postOnWorker(runnable);
        } else {
            runnable.run();
        }
    }

    public boolean isCacheEnabled() {
        return enabled4;
    }


    // Records one text the store lacks and queues a send. It returns false without storing when
    // neither collecting nor a debugger is on, when the key is not allowed and overlayEnabled is
    // off, when collection is disabled, the language unsupported, the key null or over bucketCount
    // bytes, or the key already pending for that language.
    public final boolean storeMissingEntry(String lang, String key, String value) {
        if (!isCollecting() && !DeviceInfo.isDebuggerConnected())
            return false;
        if (!(overlayEnabled) && !DeviceInfo.isKeyAllowed(key))
            return false;
        if (!config.collectEnabled)
            return false;
        if (!config.isSupported(lang))
            return false;

        if (key == null) {
            return false;
        }

        // Checking if ID is too long
        try {
            int keyByteLength = key.getBytes("UTF-8").length;
            if (keyByteLength > bucketCount) {
                Logger.logError("You are using an ID that is to large to be uploaded to Sydalio since the maximum ID length is %d Bytes while yours is %d. Please shorten the ID: %s", bucketCount, keyByteLength, key);
                return false;
            }

            // Checking if ID equals the source text and is longer than recommended
            if(key.equals(value)) {
                // Example: key and value both "Please try again" is 16 bytes and passes silently;
                // a 25-byte one logs a warning but is still stored.
                int singleByteLength = key.getBytes("UTF-8").length;
                if (singleByteLength > batchSize) {
                    Logger.logWarn("Key %s is the same as the source text and contains whitespace or is a longer string than recommended. This can lead to localisation errors. Please consider using a shorter key for this text", key);
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only the platform separator is removed; a key consisting of nothing else is rejected.
        String newLine = System.getProperty("line.separator");
        // keys with new lines are not supported, the new lines get stripped
        if (key.contains(newLine)) {
            key = key.replace(newLine, "");
            if (key.isEmpty()) {
                Logger.logWarn("storeMissingEntry key %s only consists of a new line, this is not supported", key);
                return false;
            } else {
                Logger.logWarn("storeMissingEntry key %s contains a new line, this is not supported, please use single line keys", key);
            }
        }
        synchronized (translations) {
            HashMap<String, String> langTrans = translations.get(lang);
            if (langTrans == null) {
                langTrans = new HashMap<>();
                translations.put(lang, langTrans);
            }
            // The first text stored for a key wins; later ones are ignored and no send is queued.
            if (langTrans.containsKey(key)) {
                return false;
            }
            Logger.logVerbose("storeMissingEntry storing now : language %s, key %s, value %s, collect : %s", lang, key, value, config.collectEnabled);
            langTrans.put(key, value);
        }

        // If a countdown is already running this returns false and the pending text goes out with
        // that batch.
        queueMissingTranslationsSend();
        return true;
    }

    public boolean isCollecting() {
        return this.enabled3;
    }

    // Access the initialised flag
    public boolean isInitialized() {
        return this.initialised;
    }

    // With translations disabled the resource string for the key is returned. While collecting,
    // the entry's preferred value is used if non-empty, else its fallback value; otherwise
    // config.lookupText answers. Callers in this class pass a language code as the second
    // argument.
    public final String getTranslation(String key, String defaultVal) {
        String translation = null;
        if (!config.translationsEnabled) {
            return getResourceString(key);
        }
        if (isCollecting()) {
            LanguageConfig.Entry entry = config.getEntry(key, defaultVal);
            if (entry != null) {
                translation = (entry.preferredValue != null && entry.preferredValue.length() > 0) ? entry.preferredValue : entry.fallbackValue;
            }
        } else {
            translation = config.lookupText(key, defaultVal);
        }
        return translation;
    }

    // Stored draft flag written by saveDraftMode; init2 uses it to set overlayActive.
    public final boolean isInDraftMode() {
        SharedPreferences appPrefs = DeviceInfo.prefs;
        boolean isInDraftMode = appPrefs.getBoolean("isInDraftMode", false);
        return isInDraftMode;
    }

    // Persisted enabled flag, true when it has never been written.
    public final boolean isSdkEnabled() {
        SharedPreferences appPrefs = DeviceInfo.prefs;
        return appPrefs.getBoolean("SydalioIsEnabled", true);
    }


    // True when the default language is supported and the store returns any value for the key,
    // empty included.
    public final boolean isKeyExcluded(String key) {
        return hasTranslation(key, config.defaultLanguage);
    }

    // Changes the JVM default locale, then passes localized contexts for the application and, if
    // one exists, the current activity to initContext; the activity's Configuration object also
    // receives the new locale.
    public final void setDeviceLocale(Locale locale) {
        Locale defLocale = locale;
        Locale.setDefault(defLocale);
        Context appCxt = context.getApplicationContext();
        Resources appRes = appCxt.getResources();
        Configuration newConfig = new Configuration(resources.getConfiguration());
        DeviceInfo.setConfigLocale(newConfig, locale);
        appCxt = DeviceInfo.createLocalizedContext(context, newConfig);
        initContext(appCxt);
        Activity activity = DeviceInfo.getCurrentActivity();
        Resources activityRes = null;
        if (activity != null) {
            activityRes = activity.getBaseContext().getResources();
            Configuration activityConfig = activityRes.getConfiguration();
            Context ctx = DeviceInfo.createActivityContext(activity, activityRes, activityConfig);
            initContext(ctx);
            DeviceInfo.setConfigLocale(activityConfig, locale);
        }
        Logger.logDebug("setDeviceLocale :  defLocale " + Locale.getDefault() + " activity locale " + (activityRes != null ? DeviceInfo.getLocaleName(activityRes) : " failed to access ") + " appCxt locale " + DeviceInfo.getLocaleName(resources));
    }

    // Blocking setup: loads logger settings, runs initialize on the worker thread and waits until
    // init2 has set initialised. Under Robolectric async is turned off, so the task runs on the
    // calling thread.
    public void init(final Context context) {
        Logger.loadSettings(context);
        if (DeviceInfo.isRobolectric()) {
            Logger.logInfo("Robolectric found -> disable background threads!");
            this.async = false;
        }
        if (context != null) {
            // Construct the Runnable
            final Localizer owner = this;
            Runnable loadTask = new Runnable() {
                @Override
                public void run() {
                    // Signal the other thread
                    synchronized (this) {
                        Localizer.initialize(owner, context);
                        this.notifyAll();
                    }
                }
            };
            // Start init task.
            if (async) {
                postOnWorker(loadTask);
            } else {
                loadTask.run();
            }
            // Waits on the Runnable itself, the monitor the task notifies. The condition is
            // checked before each wait, so a task that already finished, as in the synchronous
            // case, causes no wait at all.
            synchronized (loadTask) {
                try {
                    while (!isInitialized()) {
                        loadTask.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.logInfo("Init interrupted: " + e.getMessage());

                    if (!isInitialized()) {
                        // Fall back to initializing directly
                        init2(context);
                    }
                }
            }

        } else {
            Logger.logError("Error 162 - context can not be null");
        }
    }

    // Stores the current time; shouldSendMau compares its month and year with the present.
    public final void recordMonthlyActiveUser() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = DeviceInfo.prefs.edit();
        editor.putLong("SydalioLastMAU", now);
        editor.apply();
    }

    // Synchronized check-and-set on collecting, so of several callers only the first starts the
    // countdown. cancel before start restarts it from its full duration, 10 seconds as init2 sets
    // it up.
    public final synchronized boolean queueMissingTranslationsSend() {
        Logger.logVerbose("Queue send missing Translations.");
        if (collecting) {
            Logger.logDebug("Already queued...");
            return false;
        }
        collecting = true;
        missingTimer.cancel();
        missingTimer.start();
        return true;
    }

    // Uses the view's position on screen, so a 200x48 view drawn at (40, 300) gives an entry with
    // those four numbers.
    public final ScreenEntry createScreenEntry(String key, String value, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        int x = location[0];
        int y = location[1];
        return new ScreenEntry(key, value, x, y, width, height);
    }

    // Returns a one-item placeholder naming the id when ctx is null or reflection fails; Resources
    // are asked directly, other objects through a public getStringArray(int).
    public String[] getStringArrayById(Object ctx, int id) {
        String[] result = new String[]{"id: = " + id};
        if (ctx == null) {
            return result;
        }
        // Resources
        if (ctx instanceof Resources)
            result = ((Resources)ctx).getStringArray(id);
        else {
            // Other types
            try {
                final Method method = ctx.getClass().getMethod("getStringArray", int.class);
                result = (String[]) method.invoke(ctx, id);
            } catch (Exception e) {
                // Do nothing here
            }
        }
        return result;
    }

    // Tries Context, Resources and Fragment in that order, then a public getString(int) by
    // reflection; the placeholder "id: <id>" is returned for a null ctx or a failed reflective
    // call.
    public String getStringById(Object ctx, int id) {
        String result = "id: " + id;
        if (ctx == null) {
            return result;
        }
        // Context
        if (ctx instanceof Context)
            result = ((Context)ctx).getString(id);
            // Resources
        else if (ctx instanceof Resources)
            result = ((Resources)ctx).getString(id);
            // Native Fragment
        else if ((ctx instanceof Fragment) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
            result = ((Fragment)ctx).getString(id);
        } else {
            // Other types
            try {
                final Method method = ctx.getClass().getMethod("getString", int.class);
                result = (String) method.invoke(ctx, id);
            } catch (Exception e) {
                // Do nothing here
            }
        }
        return result;
    }

    // Same order as getStringById; the reflective lookup asks for getString(int, Object[]) because
    // varargs compile to an array parameter.
    public String getFormattedStringFrom(Object ctx, int id, Object... formatArgs) {
        String result = "id: " + id;
        if (ctx == null) {
            return result;
        }
        // Context
        if (ctx instanceof Context)
            result = ((Context)ctx).getString(id, formatArgs);
            // Resources
        else if (ctx instanceof Resources)
            result = ((Resources)ctx).getString(id, formatArgs);
            // Native Fragment
        else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && ctx instanceof Fragment) {
            result = ((Fragment)ctx).getString(id, formatArgs);
        } else {
            // Other types
            try {
                final Method method = ctx.getClass().getMethod("getString", int.class, Object[].class);
                result = (String) method.invoke(ctx, id, formatArgs);
            } catch (Exception e) {
                // Do nothing here
            }
        }
        return result;
    }

    // Removes the draft bar. overlayView and button are cleared even when removal fails, so
    // showDraftOverlay can add a new bar afterwards.
    public final void removePrimaryOverlay() {
        if (overlayView == null) {
            Logger.logDebug("Overlay is not active! Can't remove!");
            return;
        }
        try {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.removeView(overlayView);
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            Logger.logDebug("Error removing overlay : %s", e);
        }
        overlayView = null;
        button = null;
        Logger.logDebug("Removed Overlay!");
    }

    // Removes the issue form; issueOverlay is cleared even when removal fails, so the form can be
    // shown again.
    public final void removeSecondaryOverlay() {
        if (issueOverlay == null) {
            Logger.logDebug("Overlay is not active! Can't remove!");
            return;
        }
        try {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.removeView(issueOverlay);
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            Logger.logDebug("Error removing overlay : %s", e);
        }
        issueOverlay = null;
        Logger.logDebug("Removed Overlay!");
    }

    public void localizeMenu(int resId, Menu menu) {
        localizeMenu(resId, menu, true);
    }

    // Reflective counterpart of the typed localizePreferences for preference classes recognised by
    // name. Each child's title and summary, plus its dialog, list, summary-on/off or switch texts,
    // are set from metadata found by the XML's entry name and the child's key. An argument not
    // recognised as a PreferenceGroup throws IllegalArgumentException; reflection failures stop
    // the walk and are logged.
    public void localizePreferences(int resId, Object pref) {
        Logger.logDebug("Preferences class full name : %s", pref.getClass().getSimpleName());

        if (DeviceInfo.isInstanceOf(pref.getClass(), "PreferenceGroup")) {
            try {
                final Method getPrefCoountMethod = pref.getClass().getMethod("getPreferenceCount");
                final Method getPrefMethod = pref.getClass().getMethod("getPreference", new Class[]{int.class});
                int count = (int) getPrefCoountMethod.invoke(pref);
                Logger.logDebug("%s preferences elements found", count);
                for (int i = 0; i < count; i++) {
                    Object child = getPrefMethod.invoke(pref, i);
                    String childClassName = child.getClass().getSimpleName();
                    if (DeviceInfo.isInstanceOf(child.getClass(), "PreferenceGroup")) {
                        Logger.logDebug("extends preferenceGroup!");
                        localizePreferences(resId, child);
                    }
                    final Method getKeyMethod = child.getClass().getMethod("getKey");
                    String key = (String) getKeyMethod.invoke(child);
                    final Method getTitleMethod = child.getClass().getMethod("getTitle");
                    String title = (String) getTitleMethod.invoke(child);
                    String resourceName = resources.getResourceEntryName(resId);
                    // A child whose key has no metadata only gets a warning and keeps its texts.
                    PreferenceModel model = DeviceInfo.metadata.findPreference(resourceName, key);

                    Logger.logDebug("Preferences element class name : %s; key : %s;", childClassName, key);

                    if (model == null) {
                        Logger.logWarn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.", title);
                    } else {
                        if (model.getTitle() != null) {
                            // title
                            final Method setTitleMethod = child.getClass().getMethod("setTitle", new Class[]{CharSequence.class});
                            setTitleMethod.invoke(child, getString3(model.getTitle(), null));
                        }
                        if (model.getSummary() != null) {
                            final Method setSummaryMethod = child.getClass().getMethod("setSummary", new Class[]{CharSequence.class});
                            setSummaryMethod.invoke(child, getString3(model.getSummary(), null));
                        }
                        // Preference dialog texts
                        if (DeviceInfo.isInstanceOf(child.getClass(), "DialogPreference")) {
                            applyDialogText(child, model);
                            // List prefs
                            if (DeviceInfo.isInstanceOf(child.getClass(), "ListPreference")) {
                                setListEntries(child, model);
                            } else if (DeviceInfo.isInstanceOf(child.getClass(), "MultiSelectListPreference")) {
                                setListEntries2(child, model);
                            }
                        } else if (DeviceInfo.isInstanceOf(child.getClass(), "TwoStatePreference")) {
                            applyPreferenceSummary(child, model);
                            // Switch prefs
                            if (DeviceInfo.isInstanceOf(child.getClass(), "SwitchPreference")) {
                                applySwitchText(child, model);
                            } else if (DeviceInfo.isInstanceOf(child.getClass(), "SwitchPreferenceCompat")) {
                                applySwitchTexts(child, model);
                            }
                        } else if (DeviceInfo.isInstanceOf(child.getClass(), "PreferenceGroup")) {
                            localizePreferences(resId, child);
                        }
                    }

                }
            } catch (NoSuchMethodException e) {
                Logger.logError("Error localizing appcompat preferences! %s", e);
            } catch (InvocationTargetException e) {
                Logger.logError("Error localizing appcompat preferences! %s", e);
            } catch (IllegalAccessException e) {
                Logger.logError("Error localizing appcompat preferences! %s", e);
            }
        } else {
            throw new IllegalArgumentException(
                    "Parameter has to extend PreferenceGroup!");
        }
    }

    public boolean isTranslationActive() {
        return this.config.active && active;
    }

    // Capture without the mode check. Views must be read on the main thread, so a call from
    // another thread is reposted there; an empty tag returns without calling back. The boolean
    // travels on to the upload as useOCR.
    public final void captureScreenshot2(final String screen, final List<String> excludeList, final boolean skipPxChecks, final Callback<Boolean> callback) {
        Logger.logDebug("captureScreenshotNoCheck called with parameters screenTag: %s", screen);
        if (screen == null || screen.isEmpty()) {
            Logger.logError("No tag supplied! Supply a screen tag to upload a screenshot.");
            return;
        }

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    Localizer.translateViews(Localizer.this, DeviceInfo.getActivityViews(), screen, excludeList, skipPxChecks, callback);
                }
            }, 0);
        } else {
            captureScreenshotOfView(DeviceInfo.getActivityViews(), screen, excludeList, skipPxChecks, callback);
        }
    }

    // Reflective setEntries for list preferences; getLocalizedArray throws NotFoundException when
    // neither store nor resources have the array.
    public final void setListEntries(Object pref, PreferenceModel model) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // ENTRIES
        if (model.getEntries() != null) {
            final Method setEntryMethod = pref.getClass().getMethod("setEntries", new Class[]{CharSequence[].class});
            setEntryMethod.invoke(pref, new Object[]{getLocalizedArray(model.getEntries())});
        }
    }

    /* Utility methods */

    public String getFormattedString(int resId, String defaultVal, Object... formatArgs) {
        String key = null;
        if (resId == 0) {
            Logger.logWarn("A null key was used: " + defaultVal);
            return null;
        }
        if (!this.config.translationsEnabled || !enabled4) {
            return resources.getString(resId, formatArgs);
        }
        key = resources.getResourceEntryName(resId);
        return getFormattedString(key, defaultVal, formatArgs);
    }

    // Resolves a resource id through its entry name; with translations or the SDK off the compiled
    // string is returned unchanged.
    public String getLocalizedString(int resId, String defaultVal) {
        if (resId == 0) {
            Logger.logWarn("A null key was used: " + defaultVal);
            return null;
        }
        if (!this.config.translationsEnabled || !enabled4) {
            return resources.getString(resId);
        }

        String key = resources.getResourceEntryName(resId);
        return getString3(key, defaultVal);
    }

    public interface DraftItem {
    }

    public class IndexedDraftItem implements DraftItem {

        public IndexedDraftItem(int defKey) {
            new HashMap<String, String>();
        }
    }
    public RefreshTimer refreshTimer;

    public boolean loaded = false;

    // Main lookup. The store is asked in the default, device and fallback languages; then the app
    // resource with that name, then the given default, then the key itself. When the store had no
    // entry and the final text equals the non-empty default, it is recorded as missing for the
    // fallback language. A value starting with @string/ is resolved through the linked key.
    public String getString3(String key, final String resource) {
        final String emptyString = "";
        if (key == null) {
            Logger.logWarn("A null key was used: " + resource);
            return null;
        }

        // Newlines are stripped from the key before lookup, matching what storeMissingEntry
        // stores.
        if(key.contains(System.getProperty("line.separator"))) {
            key = key.replace(System.getProperty("line.separator"), emptyString);
            Logger.logWarn("storeMissingEntry key %s contains a new line, this is not fully supported, please use single line keys", key);
        }

        if (key == null || key.isEmpty()) {
            return emptyString;
        }
        // With config or the SDK off, only the compiled resource is used, or the key when none
        // exists.
        if (!config.enabled || !enabled4) {
            return getResourceString(key);
        }
        
        String resString;
        if (resource == null) {
            resString = "";
        } else {
            resString = resource;
        }

        /* check translations of default, device and fallback language */
        String  defaultLang = DeviceInfo.defaultLanguage;
        String  deviceLang  = DeviceInfo.deviceLanguage;
        String  fallbackLang= config.fallbackLanguage;
        String  value       = getTranslation(key, defaultLang);
        boolean needsFetch  = false;
        boolean notFound    = false;
        boolean useResText  = false;

        // The device language is tried only when it differs from the default and the first lookup
        // gave nothing usable.
        if (!deviceLang.contentEquals(defaultLang) 
            && (value == null || value.isEmpty())) {
                value = getTranslation(key, deviceLang);
        } 
        if (value == null || value.isEmpty()) {
            value = getTranslation(key, fallbackLang);
        }
        if (value == null || value.isEmpty()) {
            needsFetch = true;
            // notFound is true only when the fallback lookup returned null; an empty stored value
            // is not reported as missing.
            notFound = value == null;
        }

        if (needsFetch) {
            try {
                final int id = resources.getIdentifier(key, "string", context.getPackageName());
                if (id > 0) {
                    value      = resources.getString(id);
                    useResText = true;
                }
            } catch (final Exception e) {
                useResText = false;
            }
            if (value == null || value.isEmpty()) {
                value = resString;
            }
            // Example: key greeting is missing in every language and has no resource, the default
            // is Hello, so value becomes Hello and is stored as missing; if a resource supplies Hi
            // instead, nothing is stored.
            if (notFound && !resString.isEmpty() && resString.equals(value)) {
                storeMissingEntry(fallbackLang, key, resString);
            }
        }

        // With no text anywhere and no resource used, the key itself is shown, for example
        // greeting.
        if (value.isEmpty() && !useResText) {
            value = key;
        }

        if (cancelled) {
            Logger.logVerbose("getString called - key: '%s' value: '%s'", key, value);
        }

        /* Resolve Strings that link to resources */
        if (value.startsWith("@string/")) {
            // Example: value @string/app_name resolves app_name; if that lookup only returns
            // app_name itself the link text is kept. A value that links to its own key uses the
            // compiled resource instead of recursing.
            final String linkedKey = value.substring("@string/".length());
            if (cancelled) {
                Logger.logVerbose("String with reference found: key : %s, value : %s", key, value);
            }
            if (!linkedKey.equals(key)) {
                final String linkedValue = getString3(linkedKey, null);
                if (!linkedKey.equals(linkedValue)) {
                    /* could find the link key normal behaviour */
                    value = linkedValue;
                }
            } else {
                /* the string links to itself, use the resource string */
                value = getResourceString(key);
            }
        }
        return value;
    }

    // True when no time has been stored or the stored one is in a different month or year; month 3
    // of one year against month 3 of the next gives true.
    public final boolean shouldSendMau() {
        final SharedPreferences prefs = DeviceInfo.prefs;
        long time = prefs.getLong("SydalioLastMAU", -1);
        if(time < 0) {
            return true;
        }
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(time);
        Calendar currentCal = Calendar.getInstance();

        boolean result = currentCal.get(Calendar.MONTH) != lastCal.get(Calendar.MONTH) || currentCal.get(Calendar.YEAR) != lastCal.get(Calendar.YEAR);
        Logger.logDebug("should send Mau now month: %s last month: %s , result : %s", currentCal.get(Calendar.MONTH), lastCal.get(Calendar.MONTH), result);
        return result;
    }

    // Builds the rule-specific key, such as apples[one] for rule One, and formats it; if the
    // result equals that key, which getString3 returns when nothing and no default is found, the
    // plain key is formatted instead.
    public String getPluralString(final String key, final String def, final Sydalio.PluralRule rule, final Object... formatArgs) {
        if (key == null) {
            Logger.logWarn("A null key was used: " + def);
            return null;
        }

        if (!config.enabled || !enabled4) {
            return getResourceString(key);
        }

        // create string with plural token
        String plural = pluralForms.get(rule);
        String pluralKey = key + "[" + plural + "]";
        
        String str = getFormattedString(pluralKey, def, formatArgs);
        if (str.equals(pluralKey)) {
            // the given string was not found
            // we now try to get the original key if this was available in resources
            str = getFormattedString(key, def, formatArgs);
        }
        return str;

    }

    // Removes a shown bar and returns false, else tries to show it and returns true even if
    // showDraftOverlay refuses.
    public final boolean toggleCollecting() {
        if( overlayView != null) {
            removePrimaryOverlay();
            return false;
        } else {
            showDraftOverlay();
            return true;
        }
    }

    // Resolves the key with getString3, then formats. A single non-empty Map argument switches to
    // %{name} replacement, so "%{count} files" with count=3 gives "3 files"; other arguments go to
    // String.format in the resource locale. A formatting error is logged and the unformatted text
    // returned.
    public String getFormattedString(final String key, final String def, final Object... formatArgs) {
        if (key == null) {
            Logger.logWarn("A null key was used: " + def);
            return null;
        }
        if (!config.enabled || !enabled4) {
            return getResourceString(key);
        }

        String formatString = getString3(key, def);

        /* a single non-empty map argument replaces %{name} placeholders instead of formatting */
        boolean escapeFormat;
        try {
            escapeFormat = (formatArgs.length == 1) &&
                    (formatArgs[0] != null && formatArgs[0] instanceof Map<?, ?>)
                    && ((Map<?, ?>) formatArgs[0]).size() > 0;
            if (escapeFormat) {
                formatString = replacePlaceholders(formatString, (Map<String, String>) formatArgs[0]);
            }
        } catch(final Exception e) {
            escapeFormat = false;
        }
        try {
            if (!escapeFormat && formatArgs.length > 0) {
                formatString = String.format(DeviceInfo.getLocale(resources), formatString, formatArgs);
            } 
        } catch(final Exception f){
            Logger.logError("Error 160 - Error formatting string: %s", f.getLocalizedMessage(), f);
        }
        return formatString;
    }

    // Reapplies a stored language at start: when it is supported and differs from the current
    // default, the device locale is switched. refreshSettings runs in every case.
    public void restoreLanguage() {

        final SharedPreferences prefs = DeviceInfo.prefs;
        String language = prefs.getString("SydalioLanguage", null);
        if (language != null) {
            language = DeviceInfo.normalizeLanguage(language);
            final Locale loc = DeviceInfo.toLocale(language);
            final Locale current = Locale.getDefault();
            if (!loc.equals(current) && config.isSupported(language)) {
                Logger.logDebug("Sydalio stored language preference found, setting locale to %s from %s.", loc, current);
                setDeviceLocale(loc);
            }
        }
        DeviceInfo.refreshSettings();
    }

    /**
     * Replace placeholders in format such as %{name} with values from a map
     * 
     * @param format - the string containing the format
     * @param values - map containing the values
     * @return the formatted string
     */
    public final String replacePlaceholders(final String format, final Map<String, String> values) {
        String formatted = format;
        for (Map.Entry<String, String> e : values.entrySet()) {
            formatted = formatted.replace("%{" + e.getKey() + "}", e.getValue());
        }
        return formatted;
    }

    // commit is synchronous, so the flag is stored before verifyPin ends the process with
    // System.exit.
    public final void saveDraftMode() {

        /* save Draft Mode */
        final SharedPreferences prefs = DeviceInfo.prefs;
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isInDraftMode", isCollecting());
        edit.commit();

    }

    // Reads every string, plural form and array item of one Resources into a flat map with the
    // keys fillMissingStrings uses: plain names, name[rule] and name[index]. Strings and plurals
    // are filtered by DeviceInfo.isKeyAllowed after reading, arrays before; missing strings and
    // plurals give empty texts, and null array items are left out.
    public final HashMap<String, String> collectResourceStrings(final Resources res, final Class<?> stringCls,
            final Class<?> pluralCls, final Class<?> arrayCls) {
        final HashMap<String, String> strings = new HashMap<String, String>();
        if (stringCls != null) {
            for (final Field f : stringCls.getFields()) {

                String key = f.getName();
                int id = 0;
                try {
                    /* Find Override */
                    id = res.getIdentifier("ID_SYDALIO_OVERRIDE_" + key, "string", context.getPackageName());
                    if (id == 0) {
                        id = f.getInt(stringCls);
                    }
                } catch (final IllegalAccessException ignore) {
                    id = res.getIdentifier(key, "string", context.getPackageName());
                } catch (final Exception ignore) {
                    id = 0;
                }

                if (id == 0) {
                    continue;
                }
                String str = "";
                try {
                    str = res.getString(id);
                } catch (Resources.NotFoundException e) {
                    Logger.logDebug(e.toString());
                    Logger.logDebug("Exception trying to get String with key(1) : %s and id : %s for locale : %s - %s", key,id,DeviceInfo.getLocale(res).getLanguage(),e.getMessage());
                    str = "";
                }
                if(DeviceInfo.isKeyAllowed(key))
                    strings.put(key, str);
            }
        }
        if (pluralCls != null) {
            for (final Field f : pluralCls.getFields()) {
                final String key = f.getName();

                int id = 0;
                try {
                    id = f.getInt(pluralCls);
                } catch (final IllegalAccessException ignore) {
                    id = res.getIdentifier(key, "plurals", context.getPackageName());
                } catch (final Exception ignore) {
                }

                if (id != 0) {
                    // Same sample quantities as fillMissingStrings, so both produce the same
                    // plural keys.
                    int[] param = { -1, 0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999 };
                    // collection of plurals found by the current set of parameters
                    HashSet<Sydalio.PluralRule> foundPlurals = new HashSet<Sydalio.PluralRule>();
                    
                    for (int i = 0; i < param.length; i++) {

                        Sydalio.PluralRule p = PluralRules.currentRule(param[i]);
                        if(foundPlurals.contains(p)) {
                            // we found this plural before, no need to check again
                            continue;
                        }

                        foundPlurals.add(p);
                        String forms = pluralForms.get(p);
                        String pluralKey = key + "[" + forms + "]";
                        String str = "";
                        try {
                            str = res.getQuantityString(id, param[i]);
                        } catch (Resources.NotFoundException e) {
                            
                            Logger.logDebug(e.toString());
                            Logger.logDebug("Exception trying to get String with key(2) : %s and id : %s for locale : %s - %s", 
                                            key,id,DeviceInfo.getLocale(res).getLanguage(),e.getMessage());
                            str = "";
                        }
                        if(DeviceInfo.isKeyAllowed(key))
                            strings.put(pluralKey, str);
                    }
                }
            }
        }
        if (arrayCls != null) {
            for (final Field f : arrayCls.getFields()) {
                final String key = f.getName();
                if(DeviceInfo.isKeyAllowed(key)) {
                    int id = 0;
                    try {
                        id = f.getInt(arrayCls);
                    } catch (final IllegalAccessException ignore) {
                        id = res.getIdentifier(key, "array", context.getPackageName());
                    } catch (final Exception ignore) {

                    }
                    if (id != 0) {
                        String[] s = null;
                        try {
                            s = res.getStringArray(id);
                        }  catch (Resources.NotFoundException e) {
                            
                            Logger.logDebug(e.toString());
                            Logger.logDebug("Exception trying to get StringArray with key(3) : %s and id : %s for locale : %s - %s", 
                                            key,id,DeviceInfo.getLocale(res).getLanguage(),e.getMessage());
                        }
                        if (s != null) {
                            for (int i = 0; i < s.length; i++) {
                                String itemKey = key + "[" + i + "]";
                                if (s[i] != null) {
                                    strings.put(itemKey, s[i]);
                                }
                            }
                        }
                    }
                }
            }
        }

        return strings;
    }

    // Translated array for the resource id when config and the SDK are enabled, compiled array
    // otherwise.
    public String[] getStringArray2(final int resId) {
        if (config.enabled && enabled4) {
            String key = resources.getResourceEntryName(resId);
            return getLocalizedArray(key);
        }

        return resources.getStringArray(resId);
    }

    // Walks the tree from rootView and returns one entry per text and per hint, with position.
    // Views tagged with a key that isKeyIgnored accepts report key and text; otherwise only
    // TextViews report their text. Menu item views are matched to menu metadata and read through
    // private fields. A null root returns null; an exception ends the walk with what was
    // collected.
    public final List<ScreenEntry> collectStringsInView(final View rootView) {

        if (rootView == null) {
            Logger.logWarn("collectStringsInView failed : view is null!");
            return null;
        }
        final List<ScreenEntry> keysAndValues = new ArrayList<ScreenEntry>();
        try {
            forEachView(rootView, true, new Callback<View>() {

                @Override
                public void onResult(View v) {
                    // A Compose host was found: paused is set so the upload asks for OCR.
                    if(v.getClass().getName().contains("AndroidComposeView")){
                        setPaused(Localizer.this,true);
                    }
                    String str = null;
                    boolean isTextView = v instanceof TextView;
                    final TextView tv = isTextView ? (TextView) v : null;

                    // The tag holds the string's resource entry name, set by setTranslatedText.
                    String sydalioKey = (String)v.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY);            
                    if(sydalioKey != null && isKeyIgnored(Localizer.this, sydalioKey)) {
                                Logger.logVerbose("collect String from %s, tag for SYDALIO_TEXT_STRINGID_KEY is %s", v, sydalioKey);
                                try {
                                    final CharSequence text = isTextView ? tv.getText()
                                            : (CharSequence) v.getClass().getMethod("getText").invoke(v);
                                    str = text == null ? "" : text.toString();
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, sydalioKey, str, v);  
                                    keysAndValues.add(keyAndValue);
                                } catch (final Exception ex) {
                                    Logger.logWarn("Screenshot Text with key Exception: " + ex.toString());
                                }
                    } else {  
                        try {
                            // Without a usable key only TextViews contribute text; other views add
                            // nothing here.
                            str = isTextView ? tv.getText() == null ? null : tv.getText().toString() : null;
                            if (str != null) {
                                final ScreenEntry keyAndValue = createViewEntry(Localizer.this, "", str, v);  
                                keysAndValues.add(keyAndValue);
                            } 
                        } catch (final Exception ex) {
                            Logger.logWarn("Screenshot Text without key Exception: " + ex.toString());
                        }
                    }           
                               
                    // The hint tag is set by localizeHint.
                    sydalioKey = (String)v.getTag(R.id.SYDALIO_HINT_STRINGID_KEY);

                    // Inside a TextInputLayout the hint entry takes the layout's rectangle, where
                    // the hint is drawn.
                    boolean isInputLayout = DeviceInfo.isInstanceOf(v.getParent().getClass(), "TextInputLayout");
                    if(sydalioKey != null && isKeyIgnored(Localizer.this, sydalioKey)) {
                        Logger.logVerbose("collect String from %s, tag for SYDALIO_HINT_STRINGID_KEY is %s", v, sydalioKey);
                        try {
                            final CharSequence hint = isTextView ? tv.getHint()
                                    : (CharSequence) v.getClass().getMethod("getHint").invoke(v);
                            str = hint == null ? "" : hint.toString();
                            final ScreenEntry keyAndValue = isInputLayout ? createViewEntry(Localizer.this, sydalioKey, str,(View) v.getParent()) : createViewEntry(Localizer.this, sydalioKey, str,v);
                            keysAndValues.add(keyAndValue);
                        } catch (final Exception ex) {
                            Logger.logWarn("Screenshot Hint with key Exception: " + ex.toString());
                        }
                    } else {
                        try {
                            str = isTextView ? tv.getHint() == null ? null : tv.getHint().toString() : null;
                            if (str != null) {
                                final ScreenEntry keyAndValue = isInputLayout ? createViewEntry(Localizer.this, "", str, (View) v.getParent()) : createViewEntry(Localizer.this, "", str, v);
                                keysAndValues.add(keyAndValue);
                            }
                        } catch (final Exception ex) {
                            Logger.logWarn("Screenshot Hint without key Exception: " + ex.toString());
                        }
                    }
        
                // Action bar items keep their data in the private mItemData field; its mTitle and
                // mTitleCondensed are read by reflection and keyed by the metadata for the view's
                // id. Any failure here is ignored.
                if(v.getClass().getSimpleName().equals("ActionMenuItemView")) { 
                    try {
                        String id = getResources4(Localizer.this).getResourceEntryName(v.getId());
                        MenuItemModel menuItem = DeviceInfo.metadata.findMenuItemById(id);
                        if(menuItem != null) {
                            if(menuItem.getTitle() != null) {
                                try {
                                    Field field = v.getClass().getDeclaredField("mItemData");
                                    field.setAccessible(true);
                                    Object itemData = field.get(v);
                                    field = itemData.getClass().getDeclaredField("mTitle");
                                    field.setAccessible(true);
                                    str = field.get(itemData).toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitle(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
    
                            if(menuItem.getTitleCondensed() != null) {
                                try {
                                    Field field = v.getClass().getDeclaredField("mItemData");
                                    field.setAccessible(true);
                                    Object itemData = field.get(v);
                                    field = itemData.getClass().getDeclaredField("mTitleCondensed");
                                    field.setAccessible(true);
                                    str = field.get(itemData).toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitleCondensed(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
                        }
                    }catch (final Exception ex) {
                    }
                }


                // Bottom navigation items: the large label is reported under the title key and the
                // small label under the condensed-title key.
                if(v.getClass().getSimpleName().equals("BottomNavigationItemView")) { 
                    try {
                        String id = getResources4(Localizer.this).getResourceEntryName(v.getId());
                        MenuItemModel menuItem = DeviceInfo.metadata.findMenuItemById(id);
                        if(menuItem != null) {
                            if(menuItem.getTitle() != null) {
                                
                                try {
                                    Field field = v.getClass().getDeclaredField("mLargeLabel");
                                    field.setAccessible(true);
                                    str = ((TextView)field.get(v)).getText().toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitle(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
    
                            if(menuItem.getTitleCondensed() != null) {
                                try {
                                    Field field = v.getClass().getDeclaredField("mSmallLabel");
                                    field.setAccessible(true);
                                    str =  ((TextView)field.get(v)).getText().toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitleCondensed(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
                        }
                    }catch (final Exception ex) {
                    }
                }
        }
        });
    } catch(final Exception ex) {
        Logger.logWarn("Exception while collecting strings : %s", ex);
    }
        return keysAndValues;
    }

    /* looks up the items key[0], key[1], ... in the default, device and fallback language */
    public String[] getLocalizedArray(String key) {
        // Per language, items key[0], key[1], ... are read until the store returns null. A
        // language is accepted when at least one item is non-empty; foundString stays true only
        // while every item read is empty. Example: de gives "", "" then null and is skipped; en
        // gives Red, Green then null and yields [Red, Green].
        if (config.enabled && enabled4) {
            String[] arr = null;
            ArrayList<String> arLi = new ArrayList<String>();
            boolean foundString;
            String[] langs = { DeviceInfo.defaultLanguage,DeviceInfo.deviceLanguage, config.fallbackLanguage };
            for (int j = 0; config.translationsEnabled && j < langs.length; j++) {
                String lang = langs[j];
                int i = 0;
                foundString = true;
                String current;
                do {
                    current = getTranslation(key + "[" + i++ + "]", lang);
                    if(current != null && current.startsWith("@string/")) {
                        // Linked items drop the @string/ prefix and are resolved through
                        // getString3.
                        current = getString3(current.substring("@string".length()  + 1), null);
                    }
                    if(current != null) {
                        arLi.add(current);
                        if(!current.isEmpty()) {
                            foundString = false;
                        }
                    }
                } while (current != null);
                if (arLi.size() != 0 && !foundString) {
                    arr = arLi.toArray(new String[0]);
                    break;
                } 
                arLi.clear(); 
            }
            // No language matched: the compiled array is used, or NotFoundException is thrown when
            // none exists.
            if (arr == null) {
                final int id = resources.getIdentifier(key, "array", context.getPackageName());
                if (id > 0) {
                    arr = resources.getStringArray(id);
                } else {
                    throw new Resources.NotFoundException("Could not find array for '" + key + "'!");
                }
            }
            return arr;
        }

        // Returns null when config or the SDK is off.
        return null;
    }

    // Returns the compiled string named by key, or the key itself when no such resource exists or
    // the lookup fails.
    public final String getResourceString(final String key) {
        String str = key;
        try {
            int id = resources.getIdentifier(key, "string", context.getPackageName());
            if (id > 0) {
                str = resources.getString(id);
            } 
        } catch (final Exception ignore) {
        }
        return str;
    }

    /* this method filters and sorts the languages */
    public final List<String> filterLanguages(final List<String> languages) {
        // Example with inputs already normalized: [pt-BR], fallback en, default en gives [pt-BR,
        // en, pt]; outside collecting, languages config does not support are then removed, while
        // collecting keeps them all.
        ArrayList<String> allLangs = new ArrayList<String>();
        /*
         * the given languages are added to allLangs in normalized form
         */
        if (languages != null && languages.size() > 0) {
            String parsedLang;
            for (final String currentLang: languages) {
                parsedLang = DeviceInfo.normalizeLanguage(currentLang);
                allLangs.add(parsedLang);
            }
        }
        /*
         * if the fallback language is not yet in allLangs it will be added
         */
        if (!allLangs.contains(config.fallbackLanguage)) {
            allLangs.add(config.fallbackLanguage);
        }
        if (!allLangs.contains(DeviceInfo.defaultLanguage)) {
            allLangs.add(DeviceInfo.defaultLanguage);
        }
        /*
         * For all language codes of the pattern "*-*" also collect the pure language code
         */
        final ArrayList<String> pureLanguages = new ArrayList<String>();

        for (final String languageCode : allLangs) {

            // indexOf must be above 0, so a leading dash is not taken as a language separator.
            int posAfterLang = languageCode.indexOf("-");
            if (posAfterLang > 0) {
                final String pureLangCode = languageCode.substring(0, posAfterLang);

                if (!allLangs.contains(pureLangCode) && !pureLanguages.contains(pureLangCode)) {
                    pureLanguages.add(pureLangCode);
                }
            }
        }
        /* add the pure Languages to the language array */
        allLangs.addAll(pureLanguages);
        if (!isCollecting()) {

            final ArrayList<String> supported = new ArrayList<String>();
            for (final String loc : allLangs) {
                if (config.isSupported(loc)) {
                    supported.add(loc);
                }
            }
            return supported;
        }
        return allLangs;
    }

    // Adds the issue form at the top of the screen. Cancel removes it; confirm sends the typed
    // title and description to requestIssueTag and removes the form without waiting for the
    // result.
    public final void showIssueOverlay() {

        if (null != issueOverlay) {
            Logger.logDebug("Create Issue Overlay is already active! Can't add!");
            return;
        }

        Context appContext = Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? context.getApplicationContext()
                : null;

        final LayoutInflater inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                
        issueOverlay = (ViewGroup) inflater.inflate(R.layout.sydalio_issue_creation_overlay, null);

        final WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        
        // Full width, content height, translucent, blurring what lies behind.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? getRequestCode() : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT);
        
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        final EditText titleEditText = (EditText) issueOverlay.findViewById(R.id.sydalio_edit_text_title);
        final EditText descriptionEditText = (EditText) issueOverlay.findViewById(R.id.sydalio_edit_text_description);

        final Button cancel = (Button) issueOverlay.findViewById(R.id.sydalio_button_cancel_issue);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUp(Localizer.this);    
            }
        });

        final Button confirm = (Button) issueOverlay.findViewById(R.id.sydalio_button_confirm_issue);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = titleEditText.getText().toString();
                String desc = descriptionEditText.getText().toString();
                requestIssueTagFor(Localizer.this, title, desc);
                startUp(Localizer.this);              
            }
        });


        try {
            if (wm != null) {
                wm.addView(issueOverlay, params);
            } else {
                throw new Exception();
            }
        } catch (final Exception e) {
            Logger.logDebug("Error adding issue overlay : %s", e);
        }
    }

    /**
     * Localizes a bottom navigation menu.
     *
     * @param menuId The id of the menu in the R.menu.XXX
     * @param menu The menu to localize.
     */
    public void localizeBottomMenu(int menuId, Menu menu) {
        Logger.logInfo("localize BottomNavigationMenu!");
        localizeMenu(menuId, menu,false);
    }
    public static int requestCode = 997;
    public static boolean initialUpdate = true;
    public boolean translateWebViews = false;


    // Keeps the first context given, as an application context so no activity is held, and reads
    // its resources once; later calls leave both fields as they are.
    public final void initContext(Context context) {
        if (context == null) {
            Logger.logDebug("The given context was null.");
            return;
        }

        if (this.context == null) {
            // Get the application context for later use.

            this.context = context instanceof Application
                    ? context : context.getApplicationContext();

            Logger.logDebug("Context set.");
        }

        if (this.resources == null) {
            this.resources = this.context.getResources();
            Logger.logDebug("Resources set.");
        }
    }

    /**
     * Localizes a menu.
     *
     * @param menuId The id of the menu in the R.menu.XXX
     * @param menu The menu to localize.
     */
    public void localizeMenu(int menuId, Menu menu, boolean logInfo) {
        // Sets each item's title and condensed title from menu metadata found by the menu's and
        // the item's resource entry names; submenus are walked with the same menu id. Items
        // without a positive id only produce a warning.
        if(logInfo){
            Logger.logInfo("localize Menu!");
        }

        String resourceId = resources.getResourceEntryName(menuId);

        boolean check = config.ready;
        int i, n;
        n = menu.size();
        for (i = 0; i < n; i++) {
            MenuItem menuItem = menu.getItem(i);
            if(menuItem.getItemId() > 0){
                String menuItemId = resources.getResourceEntryName(menuItem.getItemId());
                if(menuItemId == null){
                    Logger.logError("Could not find menuId!");
                }
                MenuItemModel menuItemModel = DeviceInfo.metadata.findMenuItem(resourceId, menuItemId);
                if(menuItemModel == null){
                    Logger.logError("Could not find menu metadata for: "+resourceId + " with id: "+menuItemId);
                }else{
                    String title = menuItemModel.getTitle();
                    String titleCondensed = menuItemModel.getTitleCondensed();
                    if(title != null){
                        menuItem.setTitle(getString3(title,""));
                    }
                    if(titleCondensed != null){
                        menuItem.setTitleCondensed(getString3(titleCondensed,""));
                    }
                }
                // translate any submenu
                if (menuItem.hasSubMenu()) {
                    localizeMenu(menuId,menuItem.getSubMenu(),false);
                }
            }else {
                Logger.logWarn("Menu item with title : '%s' has no id! Sydalio can translate menus only if each item has a different id - rebuild your project and review your gradle logs or Sydalio documentation.", menuItem.getTitle());
            }
        }
    }

    /**
     * Localizes the given preference group.
     *
     * @param preferenceId the resource id of the preferences xml
     */
    public void localizePreferences(int preferenceId, PreferenceGroup group) {
        // Typed walk over an androidx PreferenceGroup: title and summary first, then dialog texts
        // and list entries for DialogPreference, summaries and switch texts for
        // TwoStatePreference, or CheckBoxPreference summaries below API 14.
        int version = Build.VERSION.SDK_INT;

        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            boolean isPreferenceGroup =preference instanceof PreferenceGroup;
            if (isPreferenceGroup) {
                localizePreferences(preferenceId,(PreferenceGroup) preference);
            }
            // get PreferenceModel
            String preferenceName = resources.getResourceEntryName(preferenceId);
            // Metadata is keyed by the preference XML's entry name and the preference key; without
            // a match the preference keeps its texts.
            PreferenceModel preferenceModel = DeviceInfo.metadata.findPreference(preferenceName, preference.getKey());
            // Could not find PreferenceModel! It's not localized then.
            if(preferenceModel == null){
                Logger.logWarn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.",preference.getTitle());
                continue;
            }

            // title
            if(preferenceModel.getTitle() != null){
                preference.setTitle(getString3(preferenceModel.getTitle(), null));
            }
            // summary
            if(preferenceModel.getSummary() != null){
                preference.setSummary(getString3(preferenceModel.getSummary(), null));
            }

            // basic preferences
            if (preference instanceof DialogPreference) {
                DialogPreference dialogPreference = (DialogPreference) preference;
                if(preferenceModel.getDialogMessage() != null){
                    dialogPreference.setDialogMessage(getString3(preferenceModel.getDialogMessage(), null));
                }
                if(preferenceModel.getDialogTitle() != null){
                    dialogPreference.setDialogTitle(getString3(preferenceModel.getDialogTitle(), null));
                }
                if(preferenceModel.getNegativeButtonText() != null){
                    dialogPreference.setNegativeButtonText(getString3(preferenceModel.getNegativeButtonText(), null));
                }
                if(preferenceModel.getPositiveButtonText() != null){
                    dialogPreference.setPositiveButtonText(getString3(preferenceModel.getPositiveButtonText(), null));
                }
                // complex types
                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    if(preferenceModel.getEntries() != null){
                        listPreference.setEntries(getLocalizedArray(preferenceModel.getEntries()));
                    }
                }else if (version >= 11 && preference instanceof MultiSelectListPreference) {
                    MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) preference;
                    String entries = preferenceModel.getEntries();
                    if(entries != null){
                        multiSelectListPreference.setEntries(getLocalizedArray(entries));
                    }
                }
            } else if (version >= 14) {
                if (preference instanceof TwoStatePreference) {
                    TwoStatePreference twoStatePreference = (TwoStatePreference) preference;
                    if(preferenceModel.getSummaryOn() != null){
                        twoStatePreference.setSummaryOn(getString3(preferenceModel.getSummaryOn(), null));
                    }
                    if(preferenceModel.getSummaryOff() != null){
                        twoStatePreference.setSummaryOff(getString3(preferenceModel.getSummaryOff(), null));
                    }
                    if (preference instanceof SwitchPreference) {
                        SwitchPreference switchPreference = (SwitchPreference) preference;
                        if(preferenceModel.getSwitchTextOn() != null){
                            switchPreference.setSwitchTextOn(getString3(preferenceModel.getSwitchTextOn(),null));
                        }
                        if(preferenceModel.getSwitchTextOff() != null) {
                            switchPreference.setSwitchTextOff(getString3(preferenceModel.getSwitchTextOff(),null));
                        }
                    }
                }
            } else {
                if (preference instanceof CheckBoxPreference) {
                    CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                    if(preferenceModel.getSummaryOn() != null){
                        checkBoxPreference.setSummaryOn(getString3(preferenceModel.getSummaryOn(),null));
                    }
                    if(preferenceModel.getSummaryOff() != null){
                        checkBoxPreference.setSummaryOff(getString3(preferenceModel.getSummaryOff(),null));
                    }
                }
            }
            if(isPreferenceGroup){
                localizePreferences(preferenceId,(PreferenceGroup) preference);
            }
        }
    }

    // Sets the localized list entries on a preference object through reflection.
    public final void setListEntries2(Object target, PreferenceModel model) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        if (model.getEntries() != null) {
            target.getClass().getMethod("setEntries", CharSequence[].class)
                    .invoke(target, new Object[]{getLocalizedArray(model.getEntries())});
        }
    }

    /**
     * Localizes the given PreferenceFragment or PreferenceScreen
     *
     * @param preference either PreferenceFragment or PreferenceScreen
     */
    public void localizePreference(int preferenceId, Object preference) {
        // Typed PreferenceGroups take the androidx path; any other object goes to the reflective
        // walk, which rejects non-groups.
        if(preference instanceof PreferenceGroup){
            Logger.logInfo("localize Preferences!");
            localizePreferences(preferenceId,(PreferenceGroup) preference);
        }else{
            Logger.logInfo("localize SupportPreferences!");
            localizePreferences(preferenceId,preference);
        }
    }

    /**
     * Set enable/disable for application.
     *
     * @param value pass true to enable or false to disable application.
     */
    public void setEnabled2(final boolean value) {
        // Does nothing when the state is unchanged. Otherwise persists the value, clears
        // initialised so init must run again, and switches the log level to 4 when enabling or 7
        // when disabling.
        if(enabled4 == value){
            Logger.logInfo("Sydalio is already " + (value ? "enabled." : "disabled."));
            return;
        }

        persistEnabled(value);
        this.initialised = false;
        enabled4 = value;

        if (value) {
            Logger.setLogLevel(4);
            Logger.logInfo("Sydalio is now enabled.");

            if (!this.initialised){
                Logger.logInfo("Call Sydalio.init(Context c) to initialize Sydalio.");
            }

        } else {
            Logger.logInfo("Sydalio is now disabled.");
            Logger.setLogLevel(7);
        }
    }

    /**
     * Initialises the library: view interceptors, timers, the settings read
     * from the manifest meta-data and the gesture callback.
     */
    public final void init2(Context c) {
        // Core setup, skipped on repeat calls unless re-init is allowed: registers view
        // interceptors, builds timers, plural suffixes and config, then, when config is ready and
        // the SDK enabled, reads manifest meta-data into fields. A config that is not ready shows
        // an error dialog instead. initialised is set last, which releases init.
        new DeviceInfo(c);
        // Existing interceptors are read before rebuilding and re-added after this class's three,
        // so the new ones come first in the chain.
        List<io.github.inflationx.viewpump.Interceptor> calligraphyConfigs = io.github.inflationx.viewpump.ViewPump.get().interceptors();
        // injecting the library's interceptors
        io.github.inflationx.viewpump.ViewPump.Builder builderCal =io.github.inflationx.viewpump.ViewPump.builder();
        builderCal.addInterceptor(new TextAttributeInterceptor());
        builderCal.addInterceptor(new PreferenceAttributeInterceptor());
        builderCal.addInterceptor(new MenuAttributeInterceptor());
        // re-adding other interceptors  if exist
        int i;
        for (i = 0; i < calligraphyConfigs.size();  i++) {
            builderCal.addInterceptor(calligraphyConfigs.get(i));
        }
        io.github.inflationx.viewpump.ViewPump.init(builderCal.build());

        // set enabled state only if it changed
        if(enabled4 != isSdkEnabled()){
            // Aligns the in-memory enabled flag with the stored one; a change also clears
            // initialised, which lets the guard below pass.
            setEnabled2(!enabled4);
        }

        if(initialised && !DeviceInfo.allowsReinit()){
            Logger.logWarn("Sydalio.init called twice.");
            return;
        }

        Logger.logInfo("Version: %s", Sydalio.getVersion());

        allowedHosts = new ArrayList<String>();
        allowedHosts.add("customer-one.example");
        allowedHosts.add("customer-two.example");

        // Pending missing texts are sent 10 seconds after the first one is queued; the refresh
        // timer runs 5 seconds.
        this.missingTimer = new MissingTranslationsTimer(10000L, this);
        this.countdown= new RefreshTimer(5000L, this);
        pluralForms = new HashMap<Sydalio.PluralRule, String>();
        pluralForms.put(Sydalio.PluralRule.Zero, "zero");
        pluralForms.put(Sydalio.PluralRule.One, "one");
        pluralForms.put(Sydalio.PluralRule.Two, "two");
        pluralForms.put(Sydalio.PluralRule.Few, "few");
        pluralForms.put(Sydalio.PluralRule.Many, "many");
        pluralForms.put(Sydalio.PluralRule.Other, "other");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView debugging is enabled for debuggable apps, posted to the main thread because
            // WebView expects its calls there and this may run on the worker.
            if(c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
                postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }
                },0L);
            }
        }

        // initialize context
        initContext(c);

        try{
            Bundle aBundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

            if(aBundle != null) {
                String value = aBundle.getString("SydalioLogLevel");
                if(value != null){
                    Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogLevel", value);
                }
                Logger.setLogLevelFromName(value);
            }
        }catch (Exception PackageManagerNotFoundException){
            Logger.logDebug("Error getting loglevel. %s", PackageManagerNotFoundException.getMessage());
        }

        Logger.logDebug("LogLevel: %d", Logger.getLogLevel());

        // Built after initContext, so it receives the stored application context.
        this.config =  new LanguageConfig(context);
        // DBTest
        getString3("Sydalio_DBTest_1337", null);

        if(DeviceInfo.getModules() != null) {
            for(ProjectModule module : DeviceInfo.getModules()) {
                Logger.logInfo("Plugin version: %s Module: '%s'", module.version, module.name);
            }
        }

        if(!DeviceInfo.isModuleVersionConsistent() || !DeviceInfo.isPluginVersionConsistent()) {
            if(DeviceInfo.getModules()!=null) {
                Logger.logWarn("All Modules should use the same Sydalio plugin version!");
            }
            Logger.logWarn("Sydalio SDK version and Sydalio plugin version should be equal!");
        }

        // The settings below are read only when the store is ready and the SDK enabled.
        boolean check = this.config.ready;
        if(check && enabled4)
        {
            // The overlay state follows the stored draft flag; false also removes any bar.
            setOverlayActive(isInDraftMode());

            // Populate default list of update groups
            this.missingKeys = new ArrayList<String>();
            this.missingKeys.add("main");
            this.pendingKeys = new ArrayList<String>();

            // The R-class package is looked up by app id first, then by package name.
            this.apiKey2 = DeviceInfo.lookupApiKey(DeviceInfo.getAppId());

            if (this.apiKey2 == null) {
                this.apiKey2 = DeviceInfo.lookupApiKey(c.getApplicationContext().getPackageName());
            }

            if (!isCollecting() && !DeviceInfo.isDebugMode()) {
                Logger.logInfo("Strings will NOT be uploaded. Neither the debugger is connected nor the app is in draft mode!");
            }

            Logger.logVerbose("App is in debug mode: %s", DeviceInfo.isDebugMode());

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String value = aBundle.getString("SydalioUpdateGroups");

                    if (value != null && value.length() > 0) {
                        // Comma list, trimmed and de-duplicated: "main, news" adds only news,
                        // since main is already present.
                        String[] tags = value.split(",");
                        for (String tag : tags) {
                            tag = tag.trim();
                            if (!this.missingKeys.contains(tag)) {
                                this.missingKeys.add(tag);
                            }
                        }
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioUpdateGroups", value);
                    }
                }
            }catch (Exception PackageManagerNotFoundException){
                Logger.logDebug("Error trying to read SydalioUpdateGroups. %s", PackageManagerNotFoundException.getMessage());
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String value = aBundle.getString("SydalioUpdateLanguages");

                    if (value != null && value.length() > 0) {
                        String[] tags = value.split(",");
                        for (String tag : tags) {
                            tag = tag.trim();
                            if (!this.pendingKeys.contains(tag)) {
                                this.pendingKeys.add(tag);
                            }
                        }
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioUpdateLanguages", value);
                    }
                }
            }catch (Exception PackageManagerNotFoundException){
                Logger.logDebug("Error trying to read SydalioUpdateLanguages. %s", PackageManagerNotFoundException.getMessage());
            }

            restoreLanguage();

            // This resets to the default on every init, so removing SydalioHost from the manifest
            // takes effect. A failed lookup also falls back to the default.
            this.baseUrl = "https://sdkapicdn.sydalio.com";
            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String sBaseUrl = aBundle.getString("SydalioHost");
                    if (sBaseUrl != null) {
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioHost", sBaseUrl);
                        this.baseUrl = sBaseUrl;
                    }
                }
            }catch (Exception ex){
                this.baseUrl = "https://sdkapicdn.sydalio.com";
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String apiKey = aBundle.getString("SydalioProxyHost");

                    if (apiKey != null) {
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioProxyHost", apiKey);
                        this.apiKey = apiKey;
                    }
                }
            }catch (Exception ex){
                this.apiKey = null;
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    // getBoolean returns false when the key is absent, so a missing entry sets the
                    // field to false.
                    Boolean enabled2 = aBundle.getBoolean("SydalioTranslateWebViews");

                    if(enabled2 != translateWebViews) {
                        translateWebViews = enabled2;
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioTranslateWebViews", translateWebViews);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    Boolean enabled2 = aBundle.getBoolean("SydalioListenOnLayoutChange");

                    if(enabled2 != paused) {
                        paused = enabled2;
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioListenOnLayoutChange", paused);
                    }
                }
            } catch (Exception e) {
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    Boolean enabled2 = aBundle.getBoolean("SydalioLogGetString");

                    if(enabled2 != cancelled) {
                        cancelled = enabled2;
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogGetString", cancelled);
                    }
                }
            } catch (Exception e) {
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    Boolean value = aBundle.getBoolean("SydalioLogPrintError");

                    if(value != Logger.isPrintStackTraces()) {
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogPrintError", value);
                        Logger.setPrintStackTraces(value);
                    }
                }
            } catch (Exception e) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                // containsKey keeps the current value when the entry is absent, unlike the
                // getBoolean reads above.
                if(ai.metaData != null && ai.metaData.containsKey("SydalioInitialUpdate")) {
                    Boolean enabled2 = ai.metaData.getBoolean("SydalioInitialUpdate");

                    Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioInitialUpdate", enabled2);

                    initialUpdate = enabled2;
                }
            } catch (Exception e) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                if(ai.metaData != null && ai.metaData.containsKey("SydalioDraftModeEnabled")) {
                    Boolean enabled2 = ai.metaData.getBoolean("SydalioDraftModeEnabled");

                    Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioDraftModeEnabled", enabled2);

                    this.active = enabled2;
                }
            } catch (Exception e) {
            }
			
			// Native integration reads SydalioSkipAllowStrings; otherwise it is forced on for
			// React Native or Flutter and read for anything else.
			if (DeviceInfo.isNativeIntegration())
			{
				try {
					Bundle aBundle = context.getPackageManager()
							.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

					if(aBundle != null) {
						Boolean enabled2 = aBundle.getBoolean("SydalioSkipAllowStrings");

						if(enabled2 != this.overlayEnabled) {
							this.overlayEnabled = enabled2;
							Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioSkipAllowStrings", enabled2);
						}
					}
				} catch (Exception e) {
				}
            }
			else
			{
				if (DeviceInfo.isReactNative() || DeviceInfo.isFlutter()) {
                    this.overlayEnabled = true;

                    Logger.logInfo("Skipping allow strings because vanilla React Native or Flutter app");
                }
				else
				{
					try {
						Bundle aBundle = context.getPackageManager()
								.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

						if(aBundle != null) {
							Boolean enabled2 = aBundle.getBoolean("SydalioSkipAllowStrings");

							if(enabled2 != this.overlayEnabled) {
								this.overlayEnabled = enabled2;
								Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioSkipAllowStrings", enabled2);
							}
						}
					} catch (Exception e) {
					}
				}
			}

            Logger.logVerbose("Current Language: %s", DeviceInfo.currentLanguage);
        }
        else if(!check)
        {
            // Store not ready: an error dialog is posted for the current activity.
            initOverlay(DeviceInfo.getCurrentActivity());
        }

        if (DeviceInfo.isPrimaryMode()) {
            this.listeners.add(new IndexedDraftItem(1));
        } else {
            this.listeners.add(new IndexedDraftItem(2));
        }

        // Register to tab gesture.
        this.callbacks.add(new Callback<Object>() {
                @Override
                public void onResult(Object result) {
                    // Runs checkReady, which toggles the draft bar; init2 adds one such callback
                    // on every run.
                    Logger.logDebug("Executing gesture callback - toggleOverlay");
                    checkReady(Localizer.this);
                }
            });


        Logger.logVerbose("Local cache initialised");
        this.initialised = true;
    }

    /** Overlay **/

    public final void showNotInitializedError(final Context c, final int count) {
        // Shows the settings-file error dialog. A null context is retried 2 ms later with count+1
        // while count is at most 3, so a first call with 1 makes at most four attempts. Low memory
        // gives a cancelable dialog with OK; otherwise a non-cancelable outdated-settings dialog.
        Logger.logDebug("showNotInitializedError called, count: "+count);

        if (c == null) {
            Logger.logError("Failed to show error dialog! count: "+count);
            if (count <=3){
                postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        setupWithMode(Localizer.this, DeviceInfo.getCurrentActivity(), count + 1);
                    }
                },2L);
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        if (SettingsFile.state == SettingsFile.State.NO_MEMORY_LEFT) {
            builder.setCancelable(true);
            builder.setMessage(resources.getString(R.string.ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR));
            builder.setTitle(resources.getString(R.string.ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE));
            builder.setPositiveButton("OK", null);

        } else {
            builder.setCancelable(false);
            builder.setMessage(resources.getString(R.string.ID_SYDALIO_SETTINGS_FILE_OUTDATED));
            builder.setTitle(resources.getString(R.string.ID_SYDALIO_TITLE_ERROR));
        }
        // Create and show the dialog
        builder.show();
    }

    // Unlike hasTranslation2, an empty stored value counts as present.
    public final boolean hasTranslation(String key, String language) {
        return this.config.isSupported(language)
                && getTranslation(key, language) != null;
    }

    /**
     * Localize a hint of view.
     */
    public void localizeHint(View aView, int stringId) {
        // Resolves the hint from its resource id, using the current hint as default, then tags the
        // view with the entry name for screenshot collection; a reflection failure returns before
        // tagging.
        if (aView instanceof TextView) {
            TextView tv = (TextView) aView;
            CharSequence hintText = tv.getHint();
            String newText = getLocalizedString(stringId,hintText != null ? hintText.toString(): "");
            tv.setHint(newText);
        }else{
            try {
                // reflect getHint()
                Method gettHook = aView.getClass().getMethod("getHint", new Class[] {});
                CharSequence hintText = (CharSequence) gettHook.invoke(aView, new Object[] {});

                //reflect set hint
                Method setHook = aView.getClass().getMethod("setHint", new Class[]{CharSequence.class});
                String newText = getLocalizedString(stringId, hintText.toString());
                setHook.invoke(aView, new Object[]{newText});
            } catch (Exception e) {
                Logger.logWarn("Error localizing view (hint) : %s", e.toString());
                e.printStackTrace();
                return;
            }
        }
        aView.setTag(R.id.SYDALIO_HINT_STRINGID_KEY, resources.getResourceEntryName(stringId));
    }
    public static boolean secondaryEnabled = true;
    public boolean ready;
    public DraftModeTimer draftModeTimer;
    public boolean overlayActive = false;
    public boolean pending = false;
    public final HashMap<String, HashMap<String, String>> languageMaps = new HashMap<>();
    public volatile boolean busy = false;
    public boolean visible = true;
    public HashMap<Sydalio.PluralRule, String> pluralRules = null;
    // Same view as overlayView while the draft bar is shown; removePrimaryOverlay clears both.
    public ViewGroup button = null;
    public List<Item> items = new ArrayList<>();

    // Shows the draft bar only while collecting and only once. From Android M the overlay
    // permission is required; without it the settings screen is opened and nothing is added. The
    // tag list is loaded from the server and filled in on the main thread.
    public final void showDraftOverlay() {
        if (this.button != null) {
            Logger.logDebug("Overlay is already active! Can't add!");
        } else if (isCollecting()) {
            Context applicationContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this.context)) {
                Logger.logError("Could not create draft menu overlay. You need to manually activate the settings permission: 'ACTION_MANAGE_OVERLAY_PERMISSION'.");
                Activity currentActivity = DeviceInfo.getCurrentActivity();
                if (currentActivity != null) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    currentActivity.startActivity(intent);
                }
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                applicationContext = this.context.getApplicationContext();
            } else {
                applicationContext = null;
            }
            if (applicationContext == null) {
                Logger.logError("Could not retrieve appropriate context. Not showing draftmenu!");
                return;
            }
            this.button = (ViewGroup) ((LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sydalio_overlay, null);
            this.overlayView = this.button;
            WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            // Full width, sized to its content and translucent. FLAG_NOT_TOUCH_MODAL with
            // FLAG_ALT_FOCUSABLE_IM lets touches outside the bar still reach the app.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? getRequestCode() : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, PixelFormat.TRANSLUCENT);
            // The bar sits at the top centre.
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            EditText editText = (EditText) this.button.findViewById(R.id.sydalio_screen_name_edit_text);
            editText.setText("");
            Spinner spinner = (Spinner) this.button.findViewById(R.id.sydalio_spinner_screentag_select);
            ArrayAdapter arrayAdapter = new ArrayAdapter(applicationContext, R.layout.sydalio_spinner_item);
            arrayAdapter.setDropDownViewResource(R.layout.sydalio_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            // The tag list stays hidden until the select button is pressed, which hides that
            // button and opens the list.
            spinner.setVisibility(View.GONE);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    editText.setText(adapterView.getItemAtPosition(i).toString());
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            View captureScreenMenu = this.button.findViewById(R.id.sydalio_draft_capture_screen_menu);
            captureScreenMenu.setVisibility(View.GONE);
            ((Button) this.button.findViewById(R.id.sydalio_button_open_capture_screen_menu)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    captureScreenMenu.setVisibility(View.VISIBLE);
                }
            });
            ((Button) this.button.findViewById(R.id.sydalio_button_cancel_capture)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    captureScreenMenu.setVisibility(View.GONE);
                }
            });
            final Button button = (Button) this.button.findViewById(R.id.sydalio_button_select_screen_name);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    button.setVisibility(View.GONE);
                    spinner.setVisibility(View.VISIBLE);
                    spinner.performClick();
                }
            });
            ((Button) this.button.findViewById(R.id.sydalio_button_confirm_capture)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Spinner spinner = (Spinner) Localizer.this.button.findViewById(R.id.sydalio_spinner_screentag_select);
                    // Typed text wins over the selected tag: selected Login and typed Checkout
                    // uploads Checkout; an empty field uses the selection.
                    String tag = spinner.getSelectedItem() != null ? (String) spinner.getSelectedItem() : null;
                    String typedTag = editText.getText().toString();
                    if (!typedTag.equals("")) {
                        tag = typedTag;
                    }
                    final String uploadedTag = tag;
                    // DeviceInfo.getCaptureOption supplies the flag that ends up as the upload's
                    // useOCR value.
                    Localizer.this.captureScreenshot(tag, null, DeviceInfo.getCaptureOption(), new Callback<Boolean>() {
                        public void onResult(final Boolean uploaded) {
                            final String message = uploaded ? "Successfully uploaded screenshot for tag: " + uploadedTag + "!" : "Failed to upload screenshot!";
                            Logger.logDebug(message);
                            postDelayed(Localizer.this, new Runnable() {
                                public void run() {
                                    Toast.makeText(getContext(Localizer.this).getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            }, 0);
                        }
                    });
                }
            });
            ((Button) this.button.findViewById(R.id.sydalio_button_create_issue)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    refreshTranslations(Localizer.this);
                }
            });
            loadScreenTags(new Callback<List<String>>() {
                public void onResult(final List<String> list) {
                    Logger.logDebug("loadScreentags result %s, size %s", list, list != null ? list.size() : null);
                    // The adapter is filled only if the bar still exists; the tags replace its old
                    // contents on the main thread.
                    if (list == null) {
                        Logger.logDebug("Screen Tag List returned null!");
                    } else if (Localizer.this.button == null) {
                        Logger.logDebug("Overlay not found!");
                    } else {
                        postDelayed(Localizer.this, new Runnable() {
                            public void run() {
                                ArrayAdapter arrayAdapter = (ArrayAdapter) ((Spinner) Localizer.this.button.findViewById(R.id.sydalio_spinner_screentag_select)).getAdapter();
                                arrayAdapter.clear();
                                for (String tag : list) {
                                    arrayAdapter.add(tag);
                                }
                            }
                        }, 0);
                    }
                }
            });
            try {
                if (windowManager != null) {
                    windowManager.addView(this.button, layoutParams);
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                Logger.logDebug("Error adding overlay : %s", e);
                Logger.logError("Could not create draft menu overlay. You might need to add the permission: 'android.permission.SYSTEM_ALERT_WINDOW' to your manifest.");
            }
        } else {
            Logger.logDebug("Overlay will only be added in draftmode!");
        }
    }

    // Posts the error dialog with a retry count of 1.
    public final void initOverlay(final Context context) {
        postDelayedOnMain(new Runnable() {
            public void run() {
                setupWithMode(Localizer.this, context, 1);
            }
        }, 0);
    }

    // Pre-order walk: callback sees each view before its children; z is passed down unchanged.
    public final void forEachView(View view, boolean z, Callback<View> callback) {
        callback.onResult(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                forEachView(viewGroup.getChildAt(i), z, callback);
            }
        }
    }

    // Used for preferences recognised as SwitchPreference; getString is the same lookup as
    // getString3.
    public final void applySwitchText(Object obj, PreferenceModel preferenceModel) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (preferenceModel.getSwitchTextOn() != null) {
            obj.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(obj, getString(preferenceModel.getSwitchTextOn(), null));
        }
        if (preferenceModel.getSwitchTextOff() != null) {
            obj.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(obj, getString(preferenceModel.getSwitchTextOff(), null));
        }
    }

    // Replaces the text with the localized one, using the current text as default, and tags the
    // view with the entry name so notifyRefresh and screenshots can find it.
    public void setTranslatedText(TextView textView, int i) {
        CharSequence text = textView.getText();
        textView.setText(getLocalizedString(i, text != null ? text.toString() : ""));
        textView.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, this.resources.getResourceEntryName(i));
    }

    // Only turning the flag off has a side effect, removing the bar; turning it on does not show
    // one.
    public final void setOverlayActive(boolean z) {
        if (this.overlayActive == z) {
            return;
        }
        this.overlayActive = z;
        if (!z) {
            removePrimaryOverlay();
        }
    }

    // True only for a supported language with a non-empty stored text.
    public final boolean hasTranslation2(String str, String str2) {
        if (this.config.isSupported(str2)) {
            String translation = getTranslation(str, str2);
            if (translation != null && !translation.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    // Countdown that, when finished, shows a PIN dialog on the activity held in activity; a
    // correct PIN toggles draft mode.
    public class DraftModeTimer extends CountDownTimer {
        public WeakReference<Activity> activity;
        public Localizer localizer;

        public DraftModeTimer(long duration, Localizer localizer) {
            // Tick interval equals the duration, so the countdown is a single step.
            super(duration, duration);
            this.localizer = localizer;
        }

        // The PIN is the first four characters of the app secret; a match toggles draft mode and restarts the app.
        public final void verifyPin(String pin, Dialog dialog) {
            if (pin.equalsIgnoreCase(getDatabase(localizer).secret.substring(0, 4))) {
                Localizer current = localizer;
                // The new state is written with commit before the relaunch and System.exit below.
                setDraftMode(current, !current.isCollecting());
                flushPending(localizer);
                dialog.dismiss();
                getDraftModeTimer(localizer).cancel();
                Activity currentActivity = DeviceInfo.getCurrentActivity();
                if (currentActivity != null) {
                    Intent launchIntentForPackage = currentActivity.getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(currentActivity.getBaseContext().getPackageName());
                    // The app is relaunched and the process ends with System.exit, so the whole app
                    // starts again in the new draft mode.
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    currentActivity.startActivity(launchIntentForPackage);
                    currentActivity.finish();
                    System.exit(0);
                }
            } else {
                ((EditText) dialog.findViewById(R.id.sydalio_password)).clearAnimation();
                // Wrong PIN: the message changes and blinks, fading out over 200 ms and back once
                // in reverse.
                TextView view = (TextView) dialog.findViewById(R.id.sydalio_pin_text);
                view.setText(getContext(Localizer.this).getString(R.string.ID_SYDALIO_WRONG_PIN));
                Animation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(200L);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(1);
                animation.setRepeatMode(2);
                view.startAnimation(animation);
            }
        }

        @Override
        public void onFinish() {
            // Nothing is shown if the activity has gone.
            if (this.activity.get() == null) {
                return;
            }
            Activity currentActivity = this.activity.get();
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = new Dialog(currentActivity);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.sydalio_login);
                    ((TextView) dialog.findViewById(R.id.sydalio_pin_title))
                            .setText(Localizer.this.isCollecting() ? "Disable Draft Mode" : "Enable Draft Mode");
                    ((Button) dialog.findViewById(R.id.sydalio_button_ok))
                            .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pin = ((EditText) dialog.findViewById(R.id.sydalio_password)).getText().toString();
                            DraftModeTimer.this.verifyPin(pin, dialog);
                        }
                    });
                    ((Button) dialog.findViewById(R.id.sydalio_button_abort))
                            .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Cancels the draft timer before the dialog shows.
                    prepareLoginDialog(Localizer.this);
                    dialog.show();
                    dialog.getWindow().setSoftInputMode(5);
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {}
    }

    public class ResourceItem implements Item {
        public ResourceItem(int id) {
            new HashMap<>();
        }
    }

    public interface Item {}

    public class Marker {}

    // Fetches existing screen tags with a signed GET whose params are the empty JSON object. A 200
    // reply must be a JSON array of strings; any other status or error leaves the list null. The
    // finally block hands the result to the callback on the background thread in every case.
    public static class LoadScreenTagsTask extends AsyncTask<Callback<List<String>>, Void, Void> {
        public WeakReference<Localizer> localizerRef;

        public LoadScreenTagsTask(Localizer localizer) {
            localizerRef = new WeakReference<>(localizer);
        }

        @Override
        public Void doInBackground(Callback<List<String>>... callbacks) {
            Localizer localizer = localizerRef.get();
            ArrayList<String> list = null;
            if (localizer == null) {
                Logger.logWarn("Loading screen tags aborted.");
                return null;
            }
            String url = getBaseUrl(localizer) + "/v3/mobile-apps/sdk/" + getDatabase(localizer).appId + "/screenTag";
            JSONObject params = new JSONObject();
            // Timestamps are whole seconds, matching the other signed requests.
            String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L);
            String paramString = params.toString();
            Logger.logDebug("paramstring : %s", paramString);
            String hmac = DeviceInfo.computeHmac(timestamp + paramString + timestamp, getDatabase(localizer).secret);
            HttpURLConnection connection = null;
            try {
                String requestUrl = url + "?params=" + URLEncoder.encode(paramString, "UTF-8");
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(requestUrl)
                        .openConnection());
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("timestamp", timestamp);
                connection.setRequestProperty("hmac", hmac);
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    Logger.logDebug("parsing screenTags...");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                        builder.append('\n');
                    }
                    Logger.logDebug("response %s", builder.toString());
                    // Lines were joined with newlines, which JSON parsing tolerates.
                    JSONArray array = new JSONArray(builder.toString());
                    list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Logger.logDebug("screenTag %s", array.getString(i));
                        list.add(array.getString(i));
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorOrInputStream(connection)));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    String response = builder.toString();
                    connection.disconnect();
                    JSONObject errorObject;
                    try {
                        errorObject = new JSONObject(response);
                    } catch (Exception e) {
                        Logger.logError("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
                        errorObject = null;
                    }
                    if (errorObject == null) {
                        Logger.logError("Error 167 - Failed to parse json response. (%s)", response);
                    } else {
                        String message;
                        try {
                            message = errorObject.getString("message");
                        } catch (JSONException e) {
                            Logger.logDebug("Error doesn't contain a message. (%s)", response);
                            message = null;
                        }
                        Logger.logError("Error 168 - Response ErrorMessage: %s - StatusCode: %d",
                                message == null ? "No message found" : message, responseCode);
                    }
                    list = null;
                }
                connection.disconnect();
            } catch (MalformedURLException e) {
                Logger.logError("Error 169 - MalformedURLException %s", e, e);
            } catch (IOException e) {
                Logger.logError("Error 170 - IOException %s", e, e);
            } catch (Exception e) {
                Logger.logError("Error 171 - Exception %s", e, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // The callback always receives the result, also when the request failed.
                Callback<List<String>> callback = callbacks[0];
                if (callback != null) {
                    callback.onResult(list);
                }
            }
            return null;
        }
    }

	public SessionTimer timer;

	public String apiBaseUrl = "https://sdkapicdn.sydalio.com";

	public String extraValue = null;

	/**
	 * The body of an error response. Some error statuses carry no error stream, so the normal input
	 * stream is read instead.
	 */
	private static InputStream errorOrInputStream(HttpURLConnection connection) throws IOException {
		InputStream errorStream = connection.getErrorStream();
		return errorStream != null ? errorStream : connection.getInputStream();
	}

	/**
	 * Runs one screenshot upload off the main thread. The session and OCR flag are held weakly,
	 * so a pending upload does not keep the session alive; the tag, region list and image bytes
	 * are held strongly.
	 */
	public static class ScreenshotUploadTask extends AsyncTask<Callback<Boolean>, Void, Void> {

		/**
		 * The tag and regions are also held strongly in the hold fields, so their weak references
		 * stay set until the task itself is released.
		 */
		public WeakReference<Localizer> sessionRef;
		public WeakReference<String> screenTagRef;
		public WeakReference<List<ScreenEntry>> regionsRef;
		public byte[] imageBytes;
		public WeakReference<Boolean> useOcrRef;
		private final String screenTagHold;
		private final List<ScreenEntry> regionsHold;

		public ScreenshotUploadTask(Localizer session, String screenTag, List<ScreenEntry> regions,
									byte[] imageBytes, boolean useOCR) {

			this.sessionRef = new WeakReference<>(session);
			this.screenTagRef = new WeakReference<>(screenTag);
			this.regionsRef = new WeakReference<>(regions);
			this.screenTagHold = screenTag;
			this.regionsHold = regions;
			this.imageBytes = imageBytes;
			this.useOcrRef = new WeakReference<>(useOCR);
		}

		@Override
		public Void doInBackground(final Callback<Boolean>... onComplete) {

			final Localizer session = sessionRef.get();
			String screenTag = screenTagRef.get();
			List<ScreenEntry> regions = regionsRef.get();
			Boolean useOCR = useOcrRef.get();

			// Non-short-circuit ORs check all three; the log digits mark which are present, so 011
			// means the session is gone. The callback is not called on this path.
			if (session == null | screenTag == null | regions == null) {
				String warningMessage = "Uploading screen aborted. ";
				warningMessage += (session == null ? 0 : 1);
				warningMessage += (screenTag == null ? 0 : 1);
				warningMessage += (regions == null ? 0 : 1);
				Logger.logWarn(warningMessage);
				return null;
			}

			HttpURLConnection connection = null;
			String attachmentName = "file";
			String fileName = "screenshot.png";
			// The boundary is built from the current time.
			String boundary = "***" + System.currentTimeMillis() + "***";
			HashMap<String, Object> params = new HashMap<>();

			String baseUrl = getBaseUrl(session);
			String url;

			params.put("stringPositions", regions);
			params.put("screenTag", screenTag);
			// OCR is requested when collection met a Compose view (paused) or the caller asked for
			// it.
			params.put("useOCR", isPaused(session) || useOCR);
			params.put("deviceModel", DeviceInfo.deviceModel);
			params.put("platform", DeviceInfo.platform);
			params.put("operatingSystem", DeviceInfo.operatingSystem);
			params.put("bundleVersion", DeviceInfo.bundleVersion);


			// use the first language that passes the filter, else the config's fallback
			String languageLong = DeviceInfo.languageLong;
			// The device's long language is sent if supported, else DeviceInfo.fallbackLanguage if
			// supported, else config.apiKey.
			if (!getDatabase(session).isSupported(languageLong)) {
				languageLong = DeviceInfo.fallbackLanguage;
				if (!getDatabase(session).isSupported(languageLong)) {
					final String apiDefault = getDatabase(session).apiKey;
					languageLong = apiDefault;
				}
			}

			params.put("deviceLanguageLong", languageLong);
			params.put("width", DeviceInfo.width);
			params.put("height", DeviceInfo.height);

			url = baseUrl
					+ "/v3/mobile-apps/sdk/"
					+ getDatabase(session).baseUrl
					+ "/uploadScreenshot";

			JSONObject jsonParam = new JSONObject();

			for (String key : params.keySet()) {
				final Object value = params.get(key);
				try {
					// Entries become objects with their rectangle; the key is added when non-empty
					// and the text only for unkeyed, non-empty entries, e.g. {x:40, y:300,
					// width:200, height:48, text:Save}.
					if (value instanceof List) {
						JSONArray jsonArray = new JSONArray();
						for (Object object : ((List<?>) value)) {
							if (object instanceof String) {
								jsonArray.put(object);
							} else if (object instanceof ScreenEntry) {
								final JSONObject obj = new JSONObject();
								final ScreenEntry entry = (ScreenEntry) object;
								if (entry.key != null && !entry.key.isEmpty()) {
									obj.put("key", entry.key);
								}
								obj.put("x", entry.posX);
								obj.put("y", entry.posY);
								obj.put("width", entry.width);
								obj.put("height", entry.height);
								if ((entry.key == null || entry.key.isEmpty())
										&& !entry.value.isEmpty()) {
									obj.put("text", entry.value);
								}
								jsonArray.put(obj);
							}
						}
						jsonParam.put(key, jsonArray);
					} else {
						jsonParam.put(key, value);
					}
				} catch (JSONException e) {
					Logger.logError("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
				}
			}

			Logger.logDebug("params as JSON : %s", jsonParam);
			final String formattedTime = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000);
			final String jsonAsString = jsonParam.toString();
			Logger.logVerbose("params as JSON : %s", jsonAsString);
			// Only the JSON is signed; the image bytes are not part of the signature.
			final String stringToMac = formattedTime + jsonAsString + formattedTime;
			Logger.logDebug("stringToMac : %s", stringToMac);
			final String hmac = DeviceInfo.computeHmac(stringToMac, getDatabase(session).secret);

			boolean success = false;
			try {

				URL u = new URL(url);
				connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
				connection.setRequestMethod("POST");
				connection.setRequestProperty("timestamp", formattedTime);
				connection.setRequestProperty("hmac", hmac);

				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setUseCaches(false);
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

				OutputStream request = connection.getOutputStream();

				// multipart body: the screenshot file followed by the JSON string positions
				request.write("\r\n".getBytes());
				// Multipart body: a leading CRLF, the PNG file part with its own Content-Length
				// header, then a stringBody part holding the JSON, then the closing boundary with
				// two trailing dashes.
				request.write(("--" + boundary + "\r\n").getBytes());
				request.write(("Content-Disposition: form-data; name=\"" + attachmentName + "\";filename=\"" + fileName + "\"" + "\r\n").getBytes());
				request.write(("Content-Type: image/png" + "\r\n").getBytes());
				request.write(("Content-Length: " + imageBytes.length + "\r\n").getBytes());
				request.write("\r\n".getBytes());
				request.write(imageBytes);

				request.write("\r\n".getBytes());
				request.write(("--" + boundary + "\r\n").getBytes());
				request.write(("Content-Disposition: form-data; name=\"stringBody\"" + "\r\n").getBytes());
				request.write(("\r\n").getBytes());
				request.write(jsonAsString.getBytes());

				request.write(("\r\n").getBytes());
				request.write(("--" + boundary + "--\r\n").getBytes());
				request.flush();

				int responseCode = connection.getResponseCode();
				Logger.logDebug("response code %s", responseCode);
				// Only status 200 counts as uploaded.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					success = true;
				} else {
					StringBuilder responseStrBuilder = new StringBuilder();

					BufferedReader streamReader = new BufferedReader(new InputStreamReader(errorOrInputStream(connection)));

					String inputStr;
					while ((inputStr = streamReader.readLine()) != null)
						responseStrBuilder.append(inputStr);

					String responseStr = responseStrBuilder.toString();
					connection.disconnect();

					JSONObject responseObj;
					try {
						responseObj = new JSONObject(responseStr);
					} catch (Exception e) {
						Logger.logError("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
						responseObj = null;
					}

					if (responseObj == null) {
						Logger.logError("Error 167 - Failed to parse json response. (%s)", responseStr);
					} else {
						String errorMessage;
						try {
							errorMessage = responseObj.getString("message");
						} catch (JSONException jsonException) {
							errorMessage = null;
							Logger.logDebug("Error doesn't contain a message. (%s)", responseStr);
						}
						Logger.logError("Error 168 - Response ErrorMessage: %s - StatusCode: %d", errorMessage == null ? "No message found" : errorMessage, responseCode);
					}
				}
				connection.disconnect();
			} catch (MalformedURLException e) {
				Logger.logError("Error 169 - MalformedURLException %s", e, e);
			} catch (IOException e) {
				Logger.logError("Error 170 - IOException %s", e, e);
			} catch (Exception e) {
				Logger.logError("Error 171 - Exception %s", e, e);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
				// Every attempt that got past the reference check reports its result here, on the
				// background thread.
				final Callback<Boolean> callback = onComplete[0];
				if (callback != null) {
					callback.onResult(success);
				}
			}
			return null;
		}

	}

	public boolean purgeEnabled = true;

    // region members the SDK calls under a second name, and the ones no piece held

    public boolean refreshPending = false;

    // Returns config, the store every request reads its ids, secret and version from.
    public static LanguageConfig getDatabase(Localizer sydalio) {
        return sydalio.config;
    }

    /**
     * The init task: sets the SDK up, then, when SydalioInitialUpdate allows it, fetches the
     * texts of the update groups from the host (baseUrl).
     */
    public static void initialize(Localizer sydalio, Context context) {
        initContext(sydalio, context);
        if (initialUpdate && sydalio.config.ready && sydalio.enabled4) {
            // The initial fetch uses the default groups and languages and no callback; its results
            // only reach the store.
            sydalio.update(null, null, sydalio.baseUrl, null);
        }
    }

    public static void onCollectingFinished(Localizer sydalio) {
        // Stores the draft flag once collecting ends after a reply.
        sydalio.saveDraftMode();
    }

    public final boolean isRefreshPending() {
        return refreshPending;
    }

    public final void setRefreshPending(boolean value) {
        refreshPending = value;
    }

    /** Shows the new texts in the views on screen that were set from a string resource. */
    public static void notifyRefresh(final Localizer sydalio) {
        sydalio.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                for (View root : DeviceInfo.getActivityViews()) {
                    sydalio.forEachView(root, true, new Callback<View>() {
                        @Override
                        public void onResult(View view) {
                            // Only TextViews tagged by setTranslatedText are refreshed, through
                            // the same lookup that first set them.
                            Object key = view.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY);
                            if (view instanceof TextView && key instanceof String) {
                                ((TextView) view).setText(sydalio.getString3((String) key, null));
                            }
                        }
                    });
                }
            }
        }, 0);
    }

    public String getString(String key, String defaultValue) {
        return getString3(key, defaultValue);
    }

    public static ScreenEntry createViewEntry(Localizer sydalio, String key, String value, View view) {
        return viewEntryFor(sydalio, key, value, view);
    }

    public static void setPaused(Localizer sydalio, boolean value) {
        sydalio.paused = value;
    }

    public static boolean isPaused(Localizer sydalio) {
        return sydalio.paused;
    }

    public static void setDraftMode(Localizer sydalio, boolean value) {
        sydalio.enabled3 = value;
    }

    public static DraftModeTimer getDraftModeTimer(Localizer sydalio) {
        return sydalio.draftModeTimer;
    }

    /** The PIN dialog is up: the timer that opened it stops. */
    public static void prepareLoginDialog(Localizer sydalio) {
        if (sydalio.draftModeTimer != null) {
            sydalio.draftModeTimer.cancel();
        }
    }

    // endregion
}
