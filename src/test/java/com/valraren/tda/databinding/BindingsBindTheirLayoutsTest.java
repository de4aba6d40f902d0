package com.valraren.tda.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.valraren.tda.MarketLocaleConfig;
import com.valraren.tda.R;
import com.valraren.tda.core.TuiConfig;
import com.valraren.tda.testing.TestApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every binding class that names its layout (inflate) or whose layout is named after it binds the
 * view inflated from that layout: no missing view, no view of another type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BindingsBindTheirLayoutsTest {

  @Test
  public void everyBindingBindsItsInflatedLayout() throws Exception {
    // An activity's inflater, as the app inflates with: it also makes fragment containers.
    // The app's base application and locale, as TdaApplication sets them at every start (text views
    // translate through them).
    TuiConfig.INSTANCE.setLocaleConfig(new MarketLocaleConfig(RuntimeEnvironment.getApplication()));
    FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    context.setTheme(R.style.Theme_Tda);
    LayoutInflater inflater = context.getLayoutInflater();
    // The compiled bindings, listed from the build output (tests run from the project's root).
    File dir = new File("target/classes/com/valraren/tda/databinding");
    List<String> failures = new ArrayList<>();
    int bound = 0;
    for (String file : dir.list()) {
      if (!file.endsWith("Binding.class")) {
        continue;
      }
      Class<?> binding = Class.forName("com.valraren.tda.databinding." + file.replace(".class", ""));
      Integer layout = layoutOf(binding.getSimpleName());
      Method bind = method(binding, "bind", View.class);
      if (layout == null || bind == null) {
        continue;
      }
      try {
        Method inflate = method(binding, "inflate", LayoutInflater.class,
            android.view.ViewGroup.class, boolean.class);
        // The two-argument inflate (a <merge> layout) adds the layout's views to the parent it is given.
        Method inflateInto = method(binding, "inflate", LayoutInflater.class, android.view.ViewGroup.class);
        if (inflate != null) {
          inflate.invoke(null, inflater, new FrameLayout(context), false);
        } else if (inflateInto != null) {
          inflateInto.invoke(null, inflater, new FrameLayout(context));
        } else {
          bind.invoke(null, inflater.inflate(layout, new FrameLayout(context), false));
        }
        bound++;
      } catch (InvocationTargetException | RuntimeException e) {
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        Throwable root = cause;
        while (root.getCause() != null) {
          root = root.getCause();
        }
        failures.add(binding.getSimpleName() + ": " + cause + "\n  caused by " + root);
      }
    }
    assertTrue("bound " + bound + ", failed:\n" + String.join("\n", failures), failures.isEmpty());
    assertTrue(bound > 0);
  }

  /** FooBarBinding -> R.layout.foo_bar, or null when there is no such layout. */
  private static Integer layoutOf(String bindingName) {
    String name = bindingName.substring(0, bindingName.length() - "Binding".length())
        .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    try {
      Field field = R.layout.class.getField(name);
      return field.getInt(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  private static Method method(Class<?> type, String name, Class<?>... parameters) {
    try {
      return type.getMethod(name, parameters);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}
