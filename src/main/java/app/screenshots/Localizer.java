package app.screenshots;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalio.android.Sydalio;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.sydalio.meta.Logger;
import app.sydalio.meta.PreferenceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Localizer {

	public static Localizer instance = null;
	public static boolean enabled = true;
	public static boolean debugLogging = true;
	public static int bucketCount = 997;
	public static int batchSize = 20;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public boolean draftAllowed;
	public String baseUrl = "https://sdkapicdn.sydalio.com";
	public String apiKey = null;
	public String apiKey2;
	public boolean enabled3 = false;
	public boolean initialized = false;

	public final HashMap<String, HashMap<String, String>> translations = new HashMap<>();
	public boolean collecting = false;
	public LanguageConfig config = new LanguageConfig(null);
	public HandlerThread handlerThread = null;
	public Resources resources;
	public Handler workerHandler = null;
	public List<String> missingKeys;
	public List<String> pendingKeys;
	public List<String> allowedHosts;
	public boolean paused = false;
	public MissingTranslationsTimer missingTimer;
	public DelayTimer delayTimer;
	public boolean overlayEnabled = false;
	public boolean cancelled = false;
	public volatile boolean initialised = false;
	public boolean enabled4 = true;
	public static boolean enabled2 = true;
	public Context context;
	// true: issue requests are posted to the worker thread, false: they run on the calling thread
	public boolean async = true;
	public static DraftHost hostListener;
	public boolean active = true;
	public HashMap<Sydalio.PluralRule, String> pluralForms = null;
	public ViewGroup overlayView = null;
	public ViewGroup issueOverlay = null;
	public List<Listener> listeners = new ArrayList<>();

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

	public static boolean isSyncing(Localizer sydalio) {
		return sydalio.shouldSendMau();
	}

	public static boolean checkReady(Localizer sydalio) {
		return sydalio.toggleCollecting();
	}

	public static void flushPending(Localizer sydalio) {
		sydalio.saveDraftMode();
	}

	public static void resumeSetup(Localizer sydalio) {
		sydalio.removePrimaryOverlay();
	}

	public static void setupWithMode(Localizer sydalio, Context context, int resumedByDebugger) {
		sydalio.showNotInitializedError(context, resumedByDebugger);
	}

	public static Resources getResources4(Localizer sydalio) {
		return sydalio.resources;
	}

	public static void initContext(Localizer sydalio, Context androidContext) {
		sydalio.init2(androidContext);
	}

	public static void startUp(Localizer sydalio) {
		sydalio.removeSecondaryOverlay();
	}

	public static ScreenEntry viewEntryFor(Localizer sydalio, String key, String value, View view) {
		return sydalio.createViewEntry(key, value, view);
	}

	public static void translateKeys(Localizer sydalio, List<String> names, List<String> types, String viewKey, BooleanCallback callback) {
		sydalio.update(names, types, viewKey, callback);
	}

	public static void requestIssueTagFor(Localizer sydalio, String title, String description) {
		sydalio.requestIssueTag(title, description);
	}

	public static String getBaseUrl(Localizer sydalio) {
		return sydalio.baseUrl;
	}

	public static void setAutoSync(Localizer sydalio, boolean enabled) {
		sydalio.setOverlayActive(enabled);
	}

	public static void translateViews(Localizer sydalio, List<View> views, String viewKey, List<String> localeCodes, boolean fillNulls, Callback<Boolean> callback) {
		sydalio.captureScreenshotOfView(views, viewKey, localeCodes, fillNulls, callback);
	}

	public static void runPendingTasks(Localizer sydalio) {
		sydalio.recordMonthlyActiveUser();
	}

	public static void refreshTranslations(Localizer sydalio) {
		sydalio.showIssueOverlay();
	}

	public static boolean isKeyIgnored(Localizer sydalio, String key) {
		return sydalio.isKeyExcluded(key);
	}

	public static List filterKeys(Localizer sydalio, List keys) {
		return sydalio.filterLanguages(keys);
	}

	public static boolean hasKey(Localizer sydalio, String key) {
		return sydalio.isAllowedUrl(key);
	}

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

	public static HashMap getMissingTranslations(Localizer sydalio) {
		return sydalio.translations;
	}

	public static LanguageConfig getConfig(Localizer sydalio) {
		return sydalio.config;
	}

	public static boolean setCollecting(Localizer sydalio, boolean value) {
		sydalio.collecting = value;
		return value;
	}

	public static void setHint(View view, CharSequence hint) {
		// TextViews are handled directly. Other views go through a reflective
		// setHint(CharSequence). Any failure there, such as a missing method or an exception
		// inside it, is logged and not rethrown.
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

	/**
	 * Lazy singleton creation is guarded by the class lock. The field is public and writable, so
	 * only access through this method gets that guarantee.
	 */
	public static synchronized Localizer getInstance() {
		if (Localizer.instance == null) {
			Localizer.instance = new Localizer();
		}
		return Localizer.instance;
	}

	/**
	 * Each switch text is looked up and applied only when the preference has one. A missing setter
	 * throws to the caller, and by then an "on" text may already have been applied.
	 */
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

	public final void requestIssueTag(final String issueTitle, final String issueDescription) {

		// Before the config is ready, nothing is built or sent. The call only logs and returns.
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
				params.put("sdkVersion", Sydalio.m());
				params.put("summary", issueTitle);
				params.put("description", issueDescription);
				// Uses the language stored under "SydalioLanguage", falling back to the device
				// default when none was saved.
				params.put("languageName", DeviceInfo.preferences.getString("SydalioLanguage",DeviceInfo.defaultLanguage));

				String subUrl = "v3/mobile-apps/sdk/" + config.projectId + "/createJiraIssue";
				urlStr = Localizer.getBaseUrl(Localizer.this) + "/" + subUrl;
				Logger.logInfo("Requesting Issue url:" + urlStr);
				String paramString = "";

				// create a JSON object that can be serialized and sent off
				JSONObject jsonObject = new JSONObject();
				// Lists keep only their String elements. Maps keep only String keys whose values
				// are maps, and inside those only String-to-Integer entries. Anything else is
				// dropped silently. A JSONException skips just that key; the remaining keys are
				// still added.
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

				paramString = jsonObject.toString();

				Logger.logVerbose("Report Issue paramString: " + paramString);

				// fixed timestamp used for the request and its hmac
				String timeStamp = "213374411";
				// The signed data is the timestamp, the body, then the timestamp again. The same
				// timeStamp string is sent in the "timestamp" header, so the header and the signed
				// value must change together.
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
					// The fixed length must be the byte count of exactly what is written below.
					// Both calls use the default charset, so changing one encoding without the
					// other breaks the request; for example "é" is one char but two UTF-8 bytes.
					uc.setFixedLengthStreamingMode(paramString.getBytes().length);
					OutputStream os = uc.getOutputStream();
					os.write(paramString.getBytes());
					os.flush();

					responseCode = uc.getResponseCode();

					Logger.logInfo("Report Issue Server code :", Integer.toString(responseCode));


					// Any status other than 200, including other 2xx codes, is treated as failure.
					// The dialog is shown, the connection closed, and no screenshot is taken.
					if (responseCode != HttpURLConnection.HTTP_OK) {

						new AlertDialog.Builder(DeviceInfo.getActivity())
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

					// Lines are joined without separators. For a JSON body this loses only
					// whitespace.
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

					// The response must contain string fields "tag" and "jiraIssue". If either is
					// absent, getString throws, and the generic catch below logs it.
					final String tag = responseObject.getString("tag");
					final String jiraIssue = responseObject.getString("jiraIssue");
					Logger.logInfo("Created issue", jiraIssue);

					// The screenshot is labelled with the tag the server returned, which links it
					// to the created issue.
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

							// The toast is posted to the main handler with zero delay because the
							// screenshot callback may run on another thread, and a Toast needs a
							// Looper thread.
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

		// With async off, the request, including network I/O, runs on the calling thread. On
		// Android's main thread that I/O throws NetworkOnMainThreadException.
		if (async) {
			postOnWorker(r);
		} else {
			r.run();
		}
	}

	public final void persistEnabled(boolean value) {
		SharedPreferences.Editor editor = DeviceInfo.preferences.edit();
		editor.putBoolean("SydalioIsEnabled", value);
		// commit writes synchronously and blocks the calling thread until the preference is
		// stored. Its boolean result is not checked.
		editor.commit();
	}

	public class ScreenEntry {

		public String key;
		public String value;
		/**
		 * A value of -1 marks position and size as unknown; the two-argument constructor leaves
		 * all four at -1.
		 */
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
			// Uses the platform line separator between fields. The last field has no trailing
			// separator.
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

	public class MissingTranslationsTimer extends CountDownTimer {

		public Localizer owner = null;

		public MissingTranslationsTimer(long millisInFuture, Localizer owner) {
			// Ticks are every 1000 ms, but onTick does nothing, so only the total duration until
			// onFinish matters.
			super(millisInFuture, 1000);
			this.owner = owner;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			int size;
			// Reads and clears of the shared missing-translations map both lock the map itself, so
			// a send callback clearing it cannot overlap this size check.
			synchronized (getMissingTranslations(owner)) {
				size = getMissingTranslations(owner).size();
			}

			if (size > 0) {
				Logger.logVerbose("Send missing Translations.");

				owner.sendPendingTranslations(null, null, new BooleanCallback() {
					@Override
					public void onResult(boolean success) {
						if (success) {
							synchronized (getMissingTranslations(owner)) {
								Logger.logInfo("Updated missing Translations.");
								// The map is cleared only after a successful send. On failure the
								// entries stay and go out again on a later timer finish.
								getMissingTranslations(owner).clear();
							}
						}
					}
				});
			}
			// Collecting is switched off whether the map was empty, the send failed or the send
			// succeeded.
			setCollecting(owner, false);
		}
	}
}
