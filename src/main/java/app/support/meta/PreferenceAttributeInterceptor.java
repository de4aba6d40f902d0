package app.support.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;

/**
 * For the switches of switch preferences: lets the chain produce its response first, then gives
 * a switch the text of its textOn / textOff string resources as the inflating (translating)
 * context resolves them. Other views come back untouched, as do literal texts.
 */
public class PreferenceAttributeInterceptor implements io.github.inflationx.viewpump.Interceptor {

    @Override
    public io.github.inflationx.viewpump.InflateResult intercept(io.github.inflationx.viewpump.Interceptor.Chain chain) {
        io.github.inflationx.viewpump.InflateResult response = chain.proceed(chain.request());

        View view = response.view();
        AttributeSet attrs = response.attrs();
        Context context = response.context();

        if (!(view instanceof Switch || view instanceof SwitchCompat) || attrs == null) return response;

        for (int i = 0; i < attrs.getAttributeCount(); ++i) {
            String attrValue = attrs.getAttributeValue(i);
            if (attrValue == null || !attrValue.startsWith("@")) continue;
            int resourceId = attrs.getAttributeResourceValue(i, 0);
            switch (attrs.getAttributeName(i)) {
                case "android:textOn":
                case "textOn":
                    setTextOn(view, context.getText(resourceId));
                    break;
                case "android:textOff":
                case "textOff":
                    setTextOff(view, context.getText(resourceId));
                    break;
            }
        }
        return response;
    }

    private static void setTextOn(View view, CharSequence text) {
        if (view instanceof Switch) ((Switch) view).setTextOn(text);
        else ((SwitchCompat) view).setTextOn(text);
    }

    private static void setTextOff(View view, CharSequence text) {
        if (view instanceof Switch) ((Switch) view).setTextOff(text);
        else ((SwitchCompat) view).setTextOff(text);
    }
}
