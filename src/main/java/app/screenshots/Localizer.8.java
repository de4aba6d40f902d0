package app.screenshots;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.sydalio.meta.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Localizer {

	public Context context;

	public Resources resources;

	public SessionTimer timer;

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public String apiBaseUrl = "https://sdkapicdn.sydalio.com";

	public String extraValue = null;

	public boolean initialized = false;

	public boolean active = false;

	/**
	 * This is a non-static inner class, so each entry holds a reference to its enclosing
	 * Localizer.
	 */
	public class ScreenEntry {
		public String key;
		public String value;
		/**
		 * A value of -1 marks geometry that was not set, as with the two-argument constructor. It
		 * is sent unchanged.
		 */
		public int posX = -1;
		public int posY = -1;
		public int width = -1;
		public int height = -1;

		@Override
		public String toString() {
			return ScreenEntry.class.getSimpleName() +
					System.getProperty("line.separator") +
					"key : " + this.key +
					System.getProperty("line.separator") +
					"value : " + this.value +
					System.getProperty("line.separator") +
					"x : " + this.posX +
					System.getProperty("line.separator") +
					"y : " + this.posY +
					System.getProperty("line.separator") +
					"width : " + this.width +
					System.getProperty("line.separator") +
					"height : " + this.height;
		}

		public ScreenEntry(String pkey, String pvalue) {
			this.key = pkey;
			this.value = pvalue;
		}

		public ScreenEntry(String pkey, String pvalue, int px, int py, int pwidth, int pheight) {
			this.key = pkey;
			this.value = pvalue;
			this.posX = px;
			this.posY = py;
			this.width = pwidth;
			this.height = pheight;
		}
	}

	/**
	 * Runs one screenshot upload off the main thread. The session, tag, region list and OCR flag
	 * are held weakly, so a pending upload does not keep them alive; the image bytes are held
	 * strongly.
	 */
	public static class ScreenshotUploadTask extends AsyncTask<Callback<Boolean>, Void, Void> {

		public WeakReference<Localizer> sessionRef;
		public WeakReference<String> screenTagRef;
		public WeakReference<List<ScreenEntry>> regionsRef;
		public byte[] imageBytes;
		public WeakReference<Boolean> useOcrRef;

		public ScreenshotUploadTask(Localizer session, String screenTag, List<ScreenEntry> regions,
									byte[] imageBytes, boolean useOCR) {

			this.sessionRef = new WeakReference<>(session);
			this.screenTagRef = new WeakReference<>(screenTag);
			this.regionsRef = new WeakReference<>(regions);
			this.imageBytes = imageBytes;
			this.useOcrRef = new WeakReference<>(useOCR);
		}

		@Override
		public Void doInBackground(final Callback<Boolean>... onComplete) {

			final Localizer session = sessionRef.get();
			String screenTag = screenTagRef.get();
			List<ScreenEntry> regions = regionsRef.get();
			Boolean useOCR = useOcrRef.get();

			// All three references are always checked. The warning appends one digit per
			// reference, 1 if present and 0 if collected, so "Uploading screen aborted. 011" means
			// the session was gone. This return comes before the try, so the callback is never
			// called for an aborted upload.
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
			// Changes every millisecond, e.g. "***1234***" for a clock value of 1234, so
			// consecutive uploads use different boundaries.
			String boundary = "***" + System.currentTimeMillis() + "***";
			HashMap<String, Object> params = new HashMap<>();

			String baseUrl = getBaseUrl(session);
			String url;

			params.put("stringPositions", regions);
			params.put("screenTag", screenTag);
			params.put("useOCR", isPaused(session) || useOCR);
			params.put("deviceModel", DeviceInfo.deviceModel);
			params.put("platform", DeviceInfo.platform);
			params.put("operatingSystem", DeviceInfo.operatingSystem);
			params.put("bundleVersion", DeviceInfo.bundleVersion);


			// use the first language that passes the filter, else the config's fallback
			String languageLong = DeviceInfo.languageLong;
			if (!getDatabase(session).filterLanguages(languageLong)) {
				languageLong = DeviceInfo.fallbackLanguage;
				// If neither language passes the filter, the database's apiKey is sent as the
				// language.
				if (!getDatabase(session).filterLanguages(languageLong)) {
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
					// Strings and ScreenEntry items are serialized. Any other element type is
					// dropped without a log.
					if (value instanceof List) {
						JSONArray jsonArray = new JSONArray();
						for (Object object : ((List<?>) value)) {
							if (object instanceof String) {
								jsonArray.put(object);
							} else if (object instanceof ScreenEntry) {
								final JSONObject obj = new JSONObject();
								final ScreenEntry entry = (ScreenEntry) object;
								// An entry with a non-empty key sends only its key. A keyless
								// entry sends its value as "text", and one with neither sends only
								// its geometry.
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
			// Unix time in seconds. The same string goes in the timestamp header and wraps the
			// JSON on both sides of the HMAC input.
			final String formattedTime = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000);
			// The JSON is serialized exactly once. This same string is both signed and written as
			// the stringBody part, so the signed bytes match the sent bytes.
			final String jsonAsString = jsonParam.toString();
			Logger.logVerbose("params as JSON : %s", jsonAsString);
			final String stringToMac = formattedTime + jsonAsString + formattedTime;
			Logger.logDebug("stringToMac : %s", stringToMac);
			final String hmac = DeviceInfo.createHmac(stringToMac, getDatabase(session).secret);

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
				// The trailing "--" marks the closing boundary of the multipart body.
				request.write(("--" + boundary + "--\r\n").getBytes());
				request.flush();

				// This call completes the request. Only 200 counts as success, so any other 2xx
				// status is logged as an error.
				int responseCode = connection.getResponseCode();
				Logger.logDebug("response code %s", responseCode);
				if (responseCode == HttpURLConnection.HTTP_OK) {
					success = true;
				} else {
					StringBuilder responseStrBuilder = new StringBuilder();

					// Some error statuses carry no error stream, so the normal input stream is
					// read instead.
					InputStream responseStream = connection.getErrorStream();
					if (responseStream == null) {
						responseStream = connection.getInputStream();
					}
					BufferedReader streamReader = new BufferedReader(new InputStreamReader(responseStream));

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
				// Reached after any success, error status or exception, so the callback gets false
				// on every failure. The caller must pass at least one argument, which may be null.
				final Callback<Boolean> callback = onComplete[0];
				if (callback != null) {
					callback.onResult(success);
				}
			}
			return null;
		}

	}

	public final HashMap<String, HashMap<String, String>> translations = new HashMap<>();

	public String apiKey2;

	public boolean purgeEnabled = true;

	public LanguageConfig config = new LanguageConfig(null);

	public boolean enabled3 = false;

}
