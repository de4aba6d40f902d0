/*
 * Runs as a ViewPump interceptor after the chain has inflated the view, then scans that view's XML
 * attributes and passes resource ids on to Sydalio. It always returns the same result object.
 */
package app.sydalio.meta;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sydalio.android.Sydalio;

import app.screenshots.DeviceInfo;

/**
 * Hands text and hint resource ids to Sydalio for TextView instances and for views whose class
 * matches TextInputLayout. All other views come back untouched.
 */
public class TextAttributeInterceptor implements io.github.inflationx.viewpump.Interceptor {

    @Override
    public io.github.inflationx.viewpump.InflateResult intercept(io.github.inflationx.viewpump.Interceptor.Chain chain) {
        io.github.inflationx.viewpump.InflateResult response = chain.proceed(chain.request());

        View view = response.view();
        AttributeSet attrs = response.attrs();
        Context context = response.context();

        // Returns early for a null view, since instanceof is false for null and the name check is
        // guarded.
        if(!(view instanceof TextView || (view != null && DeviceInfo.isInstanceOf(view.getClass(), "TextInputLayout")))) return response;

        // a matched TextInputLayout only gets its hint translated
        boolean overwriteText = view instanceof TextView;

        if(attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                String attrValue = attrs.getAttributeValue(i);
                // Only values starting with @, that is resource references, are handled; literal
                // text in the layout is left as inflated.
                if(attrValue == null || !attrValue.startsWith("@")) continue;

                String attrName = attrs.getAttributeName(i);
                switch (attrName) {
                    case "android:hint":
                    case "hint":
                        // Hints are forwarded for both TextView and TextInputLayout. The id is 0
                        // if the value cannot be read as a resource.
                        int hint = attrs.getAttributeResourceValue(i, 0);
                        Sydalio.setHintFromResource(view, hint);
                        break;
                    case "android:text":
                    case "text":
                        if (overwriteText) {
                            int textResource = attrs.getAttributeResourceValue(i, 0);
                            Sydalio.setTextFromResource(view, textResource);
                        }
                        break;
                    case "style":
                        if (overwriteText) {
                            int styleResource = attrs.getAttributeResourceValue(i, 0);
                            // Reads text and hint from the style resource, and the results come
                            // back at indices 0 and 1 in the order of the requested array.
                            TypedArray styleAttr = context.obtainStyledAttributes(styleResource, new int[] { android.R.attr.text, android.R.attr.hint });
                            int styleTextResource = styleAttr.getResourceId(0, -1);
                            int styleHintResource = styleAttr.getResourceId(1, -1);

                            // getResourceId returns the -1 default when the style sets no such
                            // resource, so only positive ids are forwarded.
                            if(styleTextResource > 0) {
                                Sydalio.setTextFromResource(view, styleTextResource);
                            }

                            if(styleHintResource > 0) {
                                Sydalio.setHintFromResource(view, styleHintResource);
                            }

                            // The TypedArray must be recycled after use so the framework can reuse
                            // it.
                            styleAttr.recycle();
                        }
                        break;
                }
            }
        }

        return response;
    }
}
