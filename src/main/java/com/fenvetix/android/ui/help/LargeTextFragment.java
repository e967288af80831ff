/*
 * Shows a bundled HTML page from the app's assets in a WebView, above a subtitle with the app
 * version. Callers build it with create, which stores the page base name and window title in the
 * arguments. onCreate reads them back, and onActivityCreated then picks a localised asset if one
 * exists. The view injector binds the views, and the injected LanguagePreferences decides which
 * language is used.
 */
package com.fenvetix.android.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.settings.LanguagePreferences;
import com.fenvetix.android.ui.view.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class LargeTextFragment extends BaseFragment {

    /**
     * Holds the page base name without extension; the .htm suffix and any language suffix are
     * added in onActivityCreated.
     */
    private static final String ARG_FILE_NAME = "ARG_FILE_NAME";
    private static final String ARG_WINDOW_TITLE = "ARG_WINDOW_TITLE";

    @Inject LanguagePreferences languagePreferences;
    @InjectView(R.id.web_view) WebView webView;

    private String pageName;

    @InjectView(R.id.subtitle_version)
    TextView subTitleVersion;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_large_text, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present, so the fragment has to be created through create; the
        // activity title is changed only when a title key was stored.
        pageName = getArguments().getString(ARG_FILE_NAME);

        if (getArguments().containsKey(ARG_WINDOW_TITLE)) {
            getActivity().setTitle(getArguments().getString(ARG_WINDOW_TITLE));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String versionName = null;
        try {
            // Any failure in the package lookup, including a missing package, leaves the subtitle
            // empty instead of crashing the screen.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            subTitleVersion.setText("v" + versionName);
        } catch (Exception e) {
            subTitleVersion.setText("");
        }

        // This default is kept unless a translated asset is found, for example page p with
        // language code c loads p.htm when p-c.htm is not listed.
        String fileName = pageName + ".htm";
        LanguagePreferences.Language language = languagePreferences.getSelectedLanguage();

        // Try to load a localised copy of the page if it exists.
        if (language != null) {
            try {
                String translatedFileName = pageName + "-" + language.getCode() + ".htm";
                // Only the asset root is listed, so translated pages must sit at the top level
                // beside the default page; an IOException silently keeps the default file.
                List<String> assets = Arrays.asList(getResources().getAssets().list(""));
                if (assets.contains(translatedFileName)) {
                    // If we got here the file exists.
                    fileName = translatedFileName;
                }
            } catch (IOException e) {
                // Ignore.
            }
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/" + fileName);
    }

    @Override
    public Subscription onSubscribe() {
        // Nothing to load, so the screen is shown immediately.
        showContent();
        return null;
    }

    /**
     * Both values are always written, so a null windowTitle still passes the containsKey check in
     * onCreate and sets a null title.
     */
    public static LargeTextFragment create(String fileName, String windowTitle) {
        Bundle args = new Bundle();
        args.putString(ARG_FILE_NAME, fileName);
        args.putString(ARG_WINDOW_TITLE, windowTitle);
        LargeTextFragment fragment = new LargeTextFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
