/*
 * Hosts a single fragment of type T in the root container of the simple layout. On first creation,
 * the subclass's createFragment builds it. It is added under the tag "FRAGMENT" and given either
 * the intent extras or, when there are none, a bundle of query parameters taken from the intent.
 * After recreation, the fragment is looked up again by that tag instead of being created a second
 * time. Closing through the home button, or through a child result that carries CLOSE_ALL,
 * finishes this activity with its own CLOSE_ALL result.
 */
package com.valraren.tda.compkit.base.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydalio.android.Sydalio;
import com.valraren.tda.R;
import com.valraren.tda.compkit.base.basemvp.BaseActivity;
import com.valraren.tda.compkit.base.basemvp.BaseFragment;
import com.valraren.tda.core.routes.factory.RouteFactoryUtils;

/**
 * Provides fragment creation logic.
 *
 * @param <T> Fragment
 */
public abstract class SimpleFragmentActivity<T extends BaseFragment> extends BaseActivity {

    /**
     * Stays null until onCreate assigns it.
     */
    @Nullable
    public T fragment;

    @Nullable
    public T getFragment() {
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_simple;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before it reaches the framework, so every resource lookup
        // goes through the wrapper.
        super.attachBaseContext(Sydalio.wrapContext(newBase));
    }

    /**
     * Always reports RESULT_OK with CLOSE_ALL set to true. A parent of this class that started
     * this activity with request code 8232 therefore closes as well.
     */
    public final void closeWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("CLOSE_ALL", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only this request code with an explicit true flag triggers the close. super still runs
        // in every case.
        if (requestCode == 8232
                && resultCode == RESULT_OK
                && data != null
                && data.getBooleanExtra("CLOSE_ALL", false)) {
            closeWithResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getIntent().getExtras();
        if (savedInstanceState != null) {
            // The framework restores the fragment on recreation, so it is fetched by its tag
            // instead of being created a second time.
            fragment = (T) getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        } else {
            fragment = createFragment();

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // The "FRAGMENT" tag is what the restore branch looks up.
            fragmentTransaction.replace(R.id.activity_simple_root, fragment, "FRAGMENT");
            fragmentTransaction.commit();

            // Intent extras take precedence; only when there are none is a bundle built from the
            // intent's query parameters.
            if (arguments != null) {
                fragment.setArguments(arguments);
            } else {
                final Bundle bundle = RouteFactoryUtils.INSTANCE.getQueryParamsBundle(this.getIntent());
                fragment.setArguments(bundle);
            }
        }
    }

    @NonNull
    public abstract T createFragment();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up closes with CLOSE_ALL instead of performing a plain back navigation.
        if (item.getItemId() == android.R.id.home) {
            closeWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
