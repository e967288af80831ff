package com.fenvetix.android.ui.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.R;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.cache.InMemoryCache;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Base of every screen. It owns the activity graph (the app graph plus ActivityScopedModule), so
 * the fragments and views of the screen inject themselves through get(context).inject(this). It
 * sets no content view: subclasses and MenuActivity's drawer do that.
 */
public class BaseActivity extends FragmentActivity {

    @Inject ActionBarTitleHandler actionBarTitleHandler;

    private ObjectGraph activityGraph;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The graph exists before super.onCreate restores the fragments, because they inject
        // themselves from it when they attach; this activity is injected after it, since the
        // cache provider needs the fragment manager that super.onCreate attaches.
        activityGraph = AnxApp.get(this).getObjectGraph().plus(new ActivityScopedModule(this));
        super.onCreate(savedInstanceState);
        activityGraph.inject(this);
    }

    /**
     * Titles go through the handler, so the action bar shows them in the app's font.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (title != null) {
            actionBarTitleHandler.setTitle(title);
        }
    }

    /**
     * The scanner app's request code (IntentIntegrator.REQUEST_CODE, 0x0ba7c0de) is wider than the
     * 16 bits FragmentActivity lets through, so such a request goes to the platform as it is; the
     * result comes back to onActivityResult with the same code.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            startActivityForResult(intent, requestCode, null);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Finds the activity behind a context; views may get a themed wrapper of it.
     */
    public static BaseActivity get(Context context) {
        while (!(context instanceof BaseActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (BaseActivity) context;
    }

    public void inject(Object object) {
        activityGraph.inject(object);
    }

    public void showAlertDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_dialog_message), true, false);
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Holds the activity's cache across configuration changes: a retained fragment outlives the
     * activity instance that added it.
     */
    public static class CacheRetainFragment extends Fragment {
        final Cache cache = new InMemoryCache();

        public CacheRetainFragment() {
            setRetainInstance(true);
        }
    }
}
