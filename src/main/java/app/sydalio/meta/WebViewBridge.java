/*
 * Exposes localization to pages shown in a WebView: methods marked @JavascriptInterface are
 * callable from page script, and loadScript injects the script that fills elements carrying
 * sydalio-text or sydalio-placeholder attributes through them. String lookups delegate to
 * Localizer, with argument strings turned into a keyed map by parseArguments and plural rule names
 * translated through Localizer's pluralForms map. updateGroups starts Sydalio.syncTranslations and
 * reports completion to the page through UpdateCallback and GroupsFinishedRunnable. The webView
 * field must be set before loadScript runs or a group update completes, since both call loadUrl on
 * it. JsLogger forwards page log messages into Logger.
 */
package app.sydalio.meta;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.screenshots.BooleanCallback;
import app.screenshots.Localizer;

import com.sydalio.android.Sydalio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge {

    /**
     * Target of every loadUrl call made by this bridge and its inner callbacks.
     */
    public WebView webView;

    @JavascriptInterface
    public void loadScript() {
        // Interface methods are invoked on a WebView background thread while loadUrl must run on
        // the UI thread, so the injection is posted to Localizer's main handler and this method
        // returns before it happens.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("JS interface loadScript executing...");
                // The script only translates when window.SydalioNative exists, and only logs
                // through window.ALLog (a JsLogger) when that exists. When args are given without
                // a separator it passes ',' as the separator. updateGroups stores the JS callback
                // under a generated id, and SydalioUpdateGroupsFinished later calls it and
                // deletes it.
                webView.loadUrl("javascript:'use strict';function DOMManipulator(){}function isRdyALLog(){return void 0!==window.ALLog}function isRdySydalioNative(){return void 0!==window.SydalioNative}function Sydalio(){}function SydalioUpdateGroupsFinished(a,b){if(!isRdySydalioNative())return void console.error('SydalioUpdateGroupsFinished : interface not ready');SydalioNative.callbacks[a](b),delete SydalioNative.callbacks[a]}DOMManipulator.findAllByAttributes=function(a,b){var c=[],d={};a.forEach(function(a){d[a]=[]});var e=function(b){a.forEach(function(a){null!==b.getAttribute(a)&&d[a].push(b)})};if('function'==typeof document.querySelectorAll){var f=[];a.forEach(function(a){f.push('['+a+']'),b&&b.getAttribute&&null!==b.getAttribute(a)&&d[a].push(b)}),b?b.querySelectorAll&&(c=b.querySelectorAll(f.toString())):c=document.querySelectorAll(f.toString());for(var g=0;g<c.length;g++)e(c[g])}else{var h=[];b?(h=b.getElementsByTagName('*'),e(b)):h=document.getElementsByTagName('*');for(var i=0;i<h.length;i++)e(h[i])}return d},DOMManipulator.setTextOfElement=function(a,b){if(a){a.innerHTML=b}},DOMManipulator.setAttributeOfElement=function(a,b,c){var d=b.slice(b.indexOf('-')+1,b.length);a.setAttribute(d,c)},DOMManipulator.onDocumentReady=function(){var a=!1;return function(b){var c=function(){if(!a)return a=!0,b()},d=function(){if(!a){try{document.documentElement.doScroll('left')}catch(b){return void setTimeout(d,1)}return c()}};if('complete'===document.readyState)return c();if(document.addEventListener)document.addEventListener('DOMContentLoaded',c,!1),window.addEventListener('load',c,!1);else if(document.attachEvent){document.attachEvent('onreadystatechange',c),window.attachEvent('onload',c);var e=!1;try{e=null===window.frameElement}catch(f){}if(document.documentElement.doScroll&&e)return d()}}}(),console.log('loading sydalio native JS'),Sydalio.attributes=['sydalio-text','sydalio-placeholder'],Sydalio.updateTextOnPageChange=!0,Sydalio.updatePage=function(a){if(isRdyALLog()&&ALLog.debug('translating html content.'),!isRdySydalioNative())return void console.error('Sydalio.updatePage : interface not ready');var b=DOMManipulator.findAllByAttributes(Sydalio.attributes,a);Sydalio.attributes.forEach(function(a){b[a].forEach(function(b){var c=b.getAttribute(a),d=b.innerHTML,e=b.getAttribute('sydalio-args'),f=b.getAttribute('sydalio-args-separator'),g=b.getAttribute('sydalio-plural-rule');if(!g){var h=b.getAttribute('sydalio-plural-quantity');h&&0!==h&&(g=SydalioNative.getPluralRuleForQuantity(+h))}if(null!==c){var i=Sydalio.getString(c,e,f,g,d);if(i)switch(a){case'sydalio-text':DOMManipulator.setTextOfElement(b,i);break;case'sydalio-placeholder':DOMManipulator.setAttributeOfElement(b,a,i)}}})})},Sydalio.guid=function(){function a(a){var b=(Math.random().toString(16)+'000000000').substr(2,8);return a?'-'+b.substr(0,4)+'-'+b.substr(4,4):b}return a()+a(!0)+a(!0)+a()},Sydalio.updateGroups=function(a,b,c){if(!isRdySydalioNative())return void console.error('Sydalio.updateGroups : interface not ready');isRdyALLog()&&ALLog.debug('updateGroups');var d='updateGroupsCallback-'+Sydalio.guid();return void 0!==SydalioNative.callbacks&&null!==SydalioNative.callbacks||(SydalioNative.callbacks={}),SydalioNative.callbacks[d]=c,SydalioNative.updateGroups(a,b,',',d)},Sydalio.getString=function(a,b,c,d,e){return isRdyALLog()&&ALLog.debug('get String defaultValue : '+e),isRdySydalioNative()?d?(!b||void 0!==c&&null!==c||(c=','),SydalioNative.getStringWithArgumentsAndPluralRule(a,b,c,d,e)):b?(void 0!==c&&null!==c||(c=','),SydalioNative.getStringWithArguments(a,b,c,e)):SydalioNative.getString(a,e):(console.error('Sydalio.getString : interface not ready'),'')},Sydalio.getPluralString=function(a,b,c,d){return isRdySydalioNative()?b?(!c||void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArgumentsAndPluralRule(a,c,d,b,null)):c?(void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArguments(a,c,d,null)):SydalioNative.getString(a,null):(console.error('Sydalio.getPluralString : interface not ready'),'')},Sydalio.getQuantityString=function(a,b,c,d){return isRdySydalioNative()?void 0!==b&&null!==b?(!c||void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArgumentsAndPluralRule(a,c,d,SydalioNative.getPluralRuleForQuantity(b),null)):c?(void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArguments(a,c,d,null)):SydalioNative.getString(a,null):(console.error('Sydalio.getQuantityString : interface not ready'),'')},Sydalio.initialized||DOMManipulator.onDocumentReady(function(){isRdyALLog()&&ALLog.debug('onDocumentReady executing..'),Sydalio.updatePage(),Sydalio.updateTextOnPageChange&&document.addEventListener('DOMNodeInserted',function(a){Sydalio.updatePage(a.target)}),Sydalio.initialized=!0});");
            }
        };

        Localizer.getInstance().getMainHandler().post(runnable);
    }

    @JavascriptInterface
    public String getString(String key, String defaultValue) {
        // When called from updatePage, defaultValue is the element's current inner HTML; the
        // plural helpers in the script pass null.
        return Localizer.getInstance().getString(key, defaultValue);
    }

    @JavascriptInterface
    public String getPluralRuleForQuantity(int quantity) {
        Sydalio.PluralRule pr = Sydalio.getPluralRule(quantity);
        return Localizer.getInstance().pluralForms.get(pr);
    }

    @JavascriptInterface
    public String getStringWithArguments(String key, String args, String separator, String defaultValue) {
        return Localizer.getInstance().getFormattedString(key, defaultValue, parseArguments(args, separator));
    }

    @JavascriptInterface
    public String getStringWithArgumentsAndPluralRule(String key, String args, String separator, String pluralRule, String defaultValue) {

        // Reverse lookup: scans pluralForms for the entry whose name equals pluralRule and takes
        // the first matching key; Other is only a starting value, since an unmatched name takes
        // the else branch.
        Sydalio.PluralRule pr = Sydalio.PluralRule.Other;
        boolean isValid = false;
        for (Map.Entry<Sydalio.PluralRule, String> entry : Localizer.getInstance().pluralForms.entrySet()) {
            if (pluralRule.equals(entry.getValue())) { //valid pluralrule
                pr = entry.getKey();
                isValid = true;
                break;
            }
        }

        // An unknown rule name is logged and the string is still resolved with its arguments, only
        // without plural selection.
        if (isValid)
            return Localizer.getInstance().getPluralString(key, defaultValue, pr, parseArguments(args, separator));
        else {
            Logger.logError("Error 175 - Invalid PluralRule: %s.", pluralRule);
            return Localizer.getInstance().getFormattedString(key, defaultValue, parseArguments(args, separator));
        }
    }

    /**
     * Reports an updateGroups outcome back to the page. Ids from Sydalio.guid contain only hex
     * digits and hyphens, so they fit inside the single-quoted literal.
     */
    public class GroupsFinishedRunnable implements Runnable {

        public WebView webView;
        public String groupId;
        public boolean success;

        public GroupsFinishedRunnable(WebView webView, String groupId, boolean success) {
            this.webView = webView;
            this.groupId = groupId;
            this.success = success;
        }

        @Override
        public void run() {
            String result = success ? "true" : "false";
            // success becomes a bare JS boolean literal, so the page callback receives true or
            // false rather than a string.
            webView.loadUrl("javascript:SydalioUpdateGroupsFinished('" + groupId + "', " + result + ")");
        }
    }

    /**
     * Carries the page's callback id through the asynchronous sync; it and GroupsFinishedRunnable
     * are inner classes, so each instance also keeps a reference to this bridge.
     */
    public class UpdateCallback implements BooleanCallback {

        public WebView webView;
        public String groupId;

        public UpdateCallback(WebView webView, String groupId) {
            this.webView = webView;
            this.groupId = groupId;
        }

        @Override
        public void onResult(boolean result) {
            // Posting through the WebView puts loadUrl on the UI thread, whichever thread delivers
            // the sync result.
            webView.post(new GroupsFinishedRunnable(webView, groupId, result));
        }
    }

    @JavascriptInterface
    public void updateGroups(String groupsString, String languagesString, String separator, final String groupId) {

        // Groups split on the page-supplied separator (the script sends ','), languages always on
        // ','. StringTokenizer skips empty tokens between adjacent delimiters and trimming happens
        // afterwards, so "a,,b" gives [a, b] while "a, ,b" gives [a, "", b].
        ArrayList<String> groupsList = new ArrayList<String>();
        StringTokenizer tok = new StringTokenizer(groupsString, separator);
        while (tok.hasMoreTokens()) {
            groupsList.add(tok.nextToken().trim());
        }

        ArrayList<String> languagesList = new ArrayList<String>();
        tok = new StringTokenizer(languagesString, ",");
        while (tok.hasMoreTokens()) {
            languagesList.add(tok.nextToken().trim());
        }

        // groupId travels with the callback so the page can find and delete its stored JS function
        // when the result comes back.
        Sydalio.syncTranslations(groupsList, languagesList, new UpdateCallback(webView, groupId));
    }

    /**
     * Builds the map Localizer formats with: a null separator gives an empty map, "json" in any
     * case reads a JSON object's keys and values as strings, and any other separator gives
     * positional keys, so "Anna;3" with ";" gives {0=Anna, 1=3}. Every character of separator is a
     * delimiter on its own, so ", " splits on commas and on spaces.
     */
    public Map<String, String> parseArguments(String args, String separator) {

        Map<String, String> map = new HashMap<>();
        if (separator != null) {

            if (separator.equalsIgnoreCase("json")) {

                try {
                    JSONObject jsonObject = new JSONObject(args);

                    Iterator<?> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        String value = jsonObject.getString(key);
                        map.put(key, value);
                    }

                } catch (JSONException e) {
                    // The extra e argument is ignored by the two %s slots but lets Logger.logError
                    // print its stack trace when printStackTraces is on; the map is returned as
                    // filled so far, which is empty when the text is not valid JSON.
                    Logger.logError("Error 174 - Could not parse JSON args %s. %s", args, e.getLocalizedMessage(), e);
                }
            } else {
                int i = 0;
                StringTokenizer tok = new StringTokenizer(args, separator);
                while (tok.hasMoreTokens()) {
                    map.put(Integer.toString(i), tok.nextToken().trim());
                    i++;
                }
            }
        }

        return map;
    }

    /**
     * Forwards page log calls to Logger at the matching level; the message goes in as an argument
     * to "JS: %s", so percent signs in it are not read as format specifiers. Calls below Logger's
     * logLevel are dropped, except Assert.
     */
    public static class JsLogger {

        @JavascriptInterface
        public void debug(String message) {
            Logger.logDebug("JS: %s", message);
        }

        @JavascriptInterface
        public void verbose(String message) {
            Logger.logVerbose("JS: %s", message);
        }

        @JavascriptInterface
        public void info(String message) {
            Logger.logInfo("JS: %s", message);
        }

        @JavascriptInterface
        public void warn(String message) {
            Logger.logWarn("JS: %s", message);
        }

        @JavascriptInterface
        public void error(String message) {
            Logger.logError("Error 176 - JS: %s", message);
        }

        /**
         * Named Assert because assert is a reserved word in Java, so page script has to call it by
         * this capitalized name.
         */
        @JavascriptInterface
        public void Assert(String message) {
            Logger.logAssert("JS: %s", message);
        }

    }
}
