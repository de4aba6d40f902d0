/*
 * Acts as a ViewPump inflation interceptor that always lets the rest of the chain inflate the view
 * before looking at it, then returns that same result object. Only a view that passes
 * isBottomNavigationView and came with attributes is scanned. Its one side effect is the call to
 * Sydalio.updateMenu, with the menu fetched through a reflective getMenu call.
 */
package app.sydalio.meta;

import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import com.sydalio.android.Sydalio;

import app.screenshots.DeviceInfo;

/**
 * Lets the chain produce its response first. Then, for a BottomNavigationView with a menu
 * attribute, it hands the menu resource id and the view's menu to Sydalio.updateMenu.
 */
public class MenuAttributeInterceptor implements io.github.inflationx.viewpump.Interceptor {

    @Override
    public io.github.inflationx.viewpump.InflateResult intercept(io.github.inflationx.viewpump.Interceptor.Chain chain) {
        io.github.inflationx.viewpump.InflateResult response = chain.proceed(chain.request());

        View view = response.view();
        AttributeSet attrs = response.attrs();
        response.context();

        if(view != null && isBottomNavigationView(view) && attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                attrs.getAttributeValue(i);
                String attrName = attrs.getAttributeName(i);
                switch (attrName) {
                    case "menu":
                        try {
                            Menu menu = (Menu) view.getClass().getMethod("getMenu").invoke(view);
                            // Yields 0 when the attribute value cannot be read as a resource
                            // reference, and that 0 is still passed on.
                            int menuId = attrs.getAttributeResourceValue(i, 0);
                            Sydalio.updateMenu(menuId, menu);

                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;
                }
            }
        }


        return response;
    }

    /**
     * Tests FrameLayout first, so the class name check in DeviceInfo.isInstanceOf runs only for
     * FrameLayout subclasses.
     */
    public final boolean isBottomNavigationView(View v) {
        if(v instanceof FrameLayout) {
            return DeviceInfo.isInstanceOf(v.getClass(), "BottomNavigationView");
        }
        return false;
    }
}
