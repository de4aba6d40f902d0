/*
 * Builds and starts activity intents from a stored Context, returning this so calls can be
 * chained: one opens a chooser for sending an email, the other opens the language picker in a
 * fresh task.
 */
package com.valraren.tda.core.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.valraren.tda.components.languagepicker.activities.LanguagePickerActivity;

public class IntentFactory {

    public Context context;

    public IntentFactory(Context context) {
        this.context = context;
    }

    public IntentFactory sendEmail(final String addressTo,
                                   final String subject,
                                   final String body) {
        // Replaces the stored context for good, so later calls on this factory also start from the
        // application context; this is why both intents carry FLAG_ACTIVITY_NEW_TASK.
        context = context.getApplicationContext();

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:" + addressTo));

        // Empty or null parts are left out of the extras rather than sent blank.
        if (!TextUtils.isEmpty(addressTo)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{addressTo});

        }

        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        }

        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        }

        intent.setType("text/html");

        final Intent mailer = Intent.createChooser(intent, "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mailer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(mailer);
        return this;

    }

    public IntentFactory openLanguagePicker() {
        Intent intent = new Intent(context, LanguagePickerActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the target task, so the picker starts as its
        // only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return this;
    }
}
