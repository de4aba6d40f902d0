package app.screenshots;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalio.android.Sydalio;
import com.sydalio.android.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.sydalio.meta.Logger;
import app.sydalio.meta.PreferenceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Localizer {
    public static boolean enabled = true;
    public static boolean secondaryEnabled = true;
    public static DraftHost hostListener;
    public boolean ready;
    public Context context;
    public Resources resources;
    public DraftModeTimer draftModeTimer;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String baseUrl = "https://sdkapicdn.sydalio.com";
    public boolean overlayActive = false;
    public boolean pending = false;
    public final HashMap<String, HashMap<String, String>> languageMaps = new HashMap<>();
    public LanguageConfig config = new LanguageConfig(null);
    public volatile boolean busy = false;
    public boolean active = true;
    public boolean visible = true;
    public HashMap<Sydalio.PluralRule, String> pluralRules = null;
    public ViewGroup button = null;
    public List<Item> items = new ArrayList<>();
    public List<Callback<Object>> callbacks = new ArrayList<>();

    public final void showDraftOverlay() {
        // Only one overlay may exist at a time. A non-null button marks it as present.
        if (this.button != null) {
            Logger.logDebug("Overlay is already active! Can't add!");
        } else if (isCollecting()) {
            Context applicationContext;
            // From API 23 the overlay needs the user-granted "draw over other apps" permission.
            // Without it, this opens the settings screen and returns without adding anything, so
            // the method has to be called again once the user has granted it.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this.context)) {
                Logger.logError("Could not create draft menu overlay. You need to manually activate the settings permission: 'ACTION_MANAGE_OVERLAY_PERMISSION'.");
                Activity currentActivity = DeviceInfo.getCurrentActivity();
                if (currentActivity != null) {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    currentActivity.startActivity(intent);
                }
                return;
            }
            if (Build.VERSION.SDK_INT > 10) {
                applicationContext = this.context.getApplicationContext();
            } else {
                applicationContext = null;
            }
            if (applicationContext == null) {
                Logger.logError("Could not retrieve appropriate context. Not showing draftmenu!");
                return;
            }
            // The overlay is inflated from the application context rather than an activity, so it
            // is not tied to a single activity's lifetime.
            this.button = (ViewGroup) ((LayoutInflater) applicationContext.getSystemService("layout_inflater")).inflate(R.layout.sydalio_overlay, null);
            WindowManager windowManager = (WindowManager) applicationContext.getSystemService("window");
            // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2) and a translucent format (-3).
            // From API 26 the window type is TYPE_APPLICATION_OVERLAY (2038). The flags 131104 are
            // FLAG_NOT_TOUCH_MODAL (32) plus FLAG_ALT_FOCUSABLE_IM (131072), so touches outside
            // the bar still reach the app.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -2, Build.VERSION.SDK_INT < 26 ? getRequestCode() : 2038, 131104, -3);
            // 49 is TOP (48) combined with CENTER_HORIZONTAL (1), which puts the bar at the top
            // centre.
            layoutParams.gravity = 49;
            EditText editText = (EditText) this.button.findViewById(R.id.sydalio_screen_name_edit_text);
            editText.setText("");
            Spinner spinner = (Spinner) this.button.findViewById(R.id.sydalio_spinner_screentag_select);
            ArrayAdapter arrayAdapter = new ArrayAdapter(applicationContext, R.layout.sydalio_spinner_item);
            arrayAdapter.setDropDownViewResource(R.layout.sydalio_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            spinner.setVisibility(8);
            // Picking a tag copies it into the text field, because the confirm button takes the
            // text field as the tag name.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    editText.setText(adapterView.getItemAtPosition(i).toString());
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            View findViewById = this.button.findViewById(R.id.sydalio_draft_capture_screen_menu);
            findViewById.setVisibility(8);
            ((Button) this.button.findViewById(R.id.sydalio_button_open_capture_screen_menu)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    findViewById.setVisibility(0);
                }
            });
            ((Button) this.button.findViewById(R.id.sydalio_button_cancel_capture)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    findViewById.setVisibility(8);
                }
            });
            // The select button hides itself and opens the spinner in its place. The spinner stays
            // hidden (GONE) until this first click.
            final Button button = (Button) this.button.findViewById(R.id.sydalio_button_select_screen_name);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    button.setVisibility(8);
                    spinner.setVisibility(0);
                    spinner.performClick();
                }
            });
            ((Button) this.button.findViewById(R.id.sydalio_button_confirm_capture)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Spinner spinner = (Spinner) Localizer.this.button.findViewById(R.id.sydalio_spinner_screentag_select);
                    String str = spinner.getSelectedItem() != null ? (String) spinner.getSelectedItem() : null;
                    String toString = editText.getText().toString();
                    // Typed text takes precedence over the spinner selection. If the field is
                    // empty, the selected tag is used, and that is null when nothing is selected.
                    if (!toString.equals("")) {
                        str = toString;
                    }
                    final String str2 = str;
                    Localizer.this.captureScreenshot(str, null, DeviceInfo.getCaptureOption(), new Callback<Boolean>() {
                        public void onResult(final Boolean bool) {
                            String message = bool.booleanValue() ? "Successfully uploaded screenshot for tag: " + str2 + "!" : "Failed to upload screenshot!";
                            Logger.logDebug(message);
                            final String toastMessage = message;
                            // The toast is shown through postDelayed rather than directly on the
                            // thread that delivers the upload result.
                            postDelayed(Localizer.this, new Runnable() {
                                public void run() {
                                    Toast.makeText(getContext(Localizer.this).getApplicationContext(), toastMessage, 0).show();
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
                    final List<String> list2 = list;
                    Logger.logDebug("loadScreentags result %s, size %s", list2, list2 != null ? Integer.valueOf(list2.size()) : null);
                    // The list is null when loading the tags failed. The overlay may also have
                    // been removed before the result arrived, so both cases leave the spinner
                    // untouched.
                    if (list2 == null) {
                        Logger.logDebug("Screen Tag List returned null!");
                    } else if (Localizer.this.button == null) {
                        Logger.logDebug("Overlay not found!");
                    } else {
                        postDelayed(Localizer.this, new Runnable() {
                            public void run() {
                                ArrayAdapter arrayAdapter = (ArrayAdapter) ((Spinner) Localizer.this.button.findViewById(R.id.sydalio_spinner_screentag_select)).getAdapter();
                                // The adapter is cleared first, so the list from the server
                                // replaces any earlier entries instead of adding to them.
                                arrayAdapter.clear();
                                for (String str : list2) {
                                    arrayAdapter.add(str);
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
                    // A missing WindowManager is thrown so that it ends up in the same logging
                    // path as a failed addView.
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

    public final void initOverlay(final Context context) {
        // Views are built here, so setup is posted to the main looper whatever thread calls this
        // method.
        postDelayedOnMain(new Runnable() {
            public void run() {
                setupWithMode(Localizer.this, context, 1);
            }
        }, 0);
    }

    /**
     * Visits the views depth-first, calling the callback on a parent before its children. The
     * recursion is as deep as the view tree.
     */
    public final void forEachView(View view, boolean z, Callback<View> callback) {
        callback.onResult(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                forEachView(viewGroup.getChildAt(i), z, callback);
            }
        }
    }

    /**
     * Uses reflection, so any object that has setSwitchTextOn/setSwitchTextOff(CharSequence) can
     * be passed. If the method is missing, this throws NoSuchMethodException. Null texts in the
     * model are skipped.
     */
    public final void applySwitchText(Object obj, PreferenceModel preferenceModel) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (preferenceModel.getSwitchTextOn() != null) {
            obj.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(obj, getString(preferenceModel.getSwitchTextOn(), null));
        }
        if (preferenceModel.getSwitchTextOff() != null) {
            obj.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(obj, getString(preferenceModel.getSwitchTextOff(), null));
        }
    }

    public void setTranslatedText(TextView textView, int i) {
        CharSequence text = textView.getText();
        // The text currently shown is passed as the fallback, and a null text becomes "".
        textView.setText(getLocalizedString(i, text != null ? text.toString() : ""));
        // getResourceEntryName throws Resources.NotFoundException for an id that is not a
        // resource.
        textView.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, this.resources.getResourceEntryName(i));
    }

    public final void setOverlayActive(boolean z) {
        // Setting the same value again does nothing. Only deactivating removes the overlay;
        // activating does not show it.
        if (this.overlayActive == z) {
            return;
        }
        this.overlayActive = z;
        if (!z) {
            removePrimaryOverlay();
        }
    }

    public final boolean hasTranslation(String str, String str2) {
        // True only when the language is configured and its translation is non-null and non-empty.
        if (this.config.hasLanguage(str2)) {
            String translation = getTranslation(str, str2);
            if (translation != null && !translation.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public class DraftModeTimer extends CountDownTimer {
        public WeakReference<Activity> activity;
        public Localizer localizer;

        public DraftModeTimer(long duration, Localizer localizer) {
            // The tick interval equals the duration, so only onFinish matters.
            super(duration, duration);
            this.localizer = localizer;
        }

        public void stop() {
            cancel();
        }

        // The PIN is the first four characters of the app secret; a match toggles draft mode and restarts the app.
        public final void verifyPin(String pin, Dialog dialog) {
            // The comparison ignores case.
            if (pin.equalsIgnoreCase(getDatabase(localizer).secret.substring(0, 4))) {
                Localizer current = localizer;
                setDraftMode(current, !current.isCollecting());
                saveDraftMode(localizer);
                dialog.dismiss();
                getDraftModeTimer(localizer).stop();
                Activity currentActivity = DeviceInfo.getCurrentActivity();
                if (currentActivity != null) {
                    Intent launchIntentForPackage = currentActivity.getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(currentActivity.getBaseContext().getPackageName());
                    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. The app is relaunched and the process
                    // ends with System.exit, so the whole app starts again in the new draft mode.
                    launchIntentForPackage.addFlags(67108864);
                    currentActivity.startActivity(launchIntentForPackage);
                    currentActivity.finish();
                    System.exit(0);
                }
            } else {
                ((EditText) dialog.findViewById(R.id.sydalio_password)).clearAnimation();
                TextView view = (TextView) dialog.findViewById(R.id.sydalio_pin_text);
                view.setText(getContext(Localizer.this).getString(R.string.ID_SYDALIO_WRONG_PIN));
                // On a wrong PIN the message fades from 1 to 0 in 200 ms, then reverses once
                // (REVERSE, 2), so it blinks out and back in over 400 ms.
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
            // The activity is held weakly. If it is already gone, no dialog is shown.
            if (this.activity.get() == null) {
                return;
            }
            Activity currentActivity = this.activity.get();
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = new Dialog(currentActivity);
                    // 1 is FEATURE_NO_TITLE. It must be requested before setContentView.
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
                    prepareLoginDialog(Localizer.this);
                    dialog.show();
                    // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens for PIN entry.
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

    public class MissingTranslationsTimer extends CountDownTimer {
        public Localizer localizer = null;

        public MissingTranslationsTimer(long duration, Localizer localizer) {
            // Ticks every 1000 ms, but onTick does nothing; the work happens once, at the end.
            super(duration, 1000L);
            this.localizer = localizer;
        }

        @Override
        public void onFinish() {
            int size;
            // The size is read under the list's lock, so another thread cannot change the list
            // while it is read.
            synchronized (getMissingTranslations(localizer)) {
                size = getMissingTranslations(localizer).size();
            }
            if (size > 0) {
                Logger.logVerbose("Send missing Translations.");
                localizer.uploadMissingTranslations(null, null, new CompletionListener() {
                    @Override
                    public void onComplete(boolean success) {
                        // The list is cleared only after a successful upload. On failure the
                        // entries stay for a later attempt.
                        if (success) {
                            synchronized (getMissingTranslations(MissingTranslationsTimer.this.localizer)) {
                                Logger.logInfo("Updated missing Translations.");
                                getMissingTranslations(MissingTranslationsTimer.this.localizer).clear();
                            }
                        }
                    }
                });
            }
            // The sending flag is reset whether or not anything was sent.
            setSending(localizer, false);
        }

        @Override
        public void onTick(long millisUntilFinished) {}
    }

    public class ScreenEntry {
        /**
         * -1 in any of these fields means no position or size was recorded. The two-argument
         * constructor leaves all four fields at -1.
         */
        public int x = -1;
        public int y = -1;
        public int width = -1;
        public int height = -1;
        public String key;
        public String value;

        public ScreenEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public ScreenEntry(String key, String value, int x, int y, int width, int height) {
            this.key = key;
            this.value = value;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return ScreenEntry.class.getSimpleName() + System.getProperty("line.separator") + "key : " + key
                    + System.getProperty("line.separator") + "value : " + value + System.getProperty("line.separator")
                    + "x : " + x + System.getProperty("line.separator") + "y : " + y
                    + System.getProperty("line.separator") + "width : " + width + System.getProperty("line.separator")
                    + "height : " + height;
        }
    }

    public static class LoadScreenTagsTask extends AsyncTask<Callback<List<String>>, Void, Void> {
        /**
         * Held weakly so that a pending request does not keep the Localizer alive.
         */
        public WeakReference<Localizer> localizerRef;

        public LoadScreenTagsTask(Localizer localizer) {
            localizerRef = new WeakReference<>(localizer);
        }

        @Override
        public Void doInBackground(Callback<List<String>>... callbacks) {
            Localizer localizer = localizerRef.get();
            ArrayList<String> list = null;
            // This return is outside the try, so in this case the callback is not called at all.
            if (localizer == null) {
                Logger.logWarning("Loading screen tags aborted.");
                return null;
            }
            String url = getBaseUrl(localizer) + "/v3/mobile-apps/sdk/" + getDatabase(localizer).appId + "/screenTag";
            JSONObject params = new JSONObject();
            // Unix time in seconds, e.g. 1234567 ms gives "1234".
            String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L);
            String paramString = params.toString();
            Logger.logDebug("paramstring : %s", paramString);
            // The signed string is the timestamp, then the params, then the timestamp again, e.g.
            // "1234{}1234", keyed with the app secret. The same timestamp is sent in the header so
            // the two can be checked against each other.
            String hmac = DeviceInfo.computeHmac(timestamp + paramString + timestamp, getDatabase(localizer).secret);
            try {
                // The params go in the query string, e.g. "{}" is sent as "%7B%7D".
                String requestUrl = url + "?params=" + URLEncoder.encode(paramString, "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(requestUrl)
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
                        // Line breaks are kept here, unlike in the error branch below. JSON
                        // parsing does not depend on them.
                        builder.append('\n');
                    }
                    Logger.logDebug("response %s", builder.toString());
                    JSONArray array = new JSONArray(builder.toString());
                    // On status 200 the callback receives a list, which is empty for an empty
                    // array. Any other status or any exception gives null.
                    list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Logger.logDebug("screenTag %s", array.getString(i));
                        list.add(array.getString(i));
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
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
                // The callback always receives the result, also when the request failed.
                Callback<List<String>> callback = callbacks[0];
                if (callback != null) {
                    callback.onResult(list);
                }
            }
            return null;
        }
    }
}
