/*
 * Shows one news item as a headline, a body and a creation time, taken from the fragment's
 * argument bundle. newInstance packs the three strings into the arguments, onCreate reads that
 * bundle back, and onCreateView inflates the layout, binds the text views and fills them. The
 * headline and body are rendered as HTML and the created time as plain text.
 */
package com.fenvetix.android.ui.homescreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class NewsFragment extends Fragment {

	public static final String ARG_HEADLINE = "ARG_HEADLINE";
	public static final String ARG_BODY = "ARG_BODY";
	public static final String ARG_CREATED = "ARG_CREATED";

	@InjectView(R.id.txt_headline)
	TextView headLine;
	@InjectView(R.id.txt_body)
	TextView body;
	@InjectView(R.id.txt_created)
	TextView created;

	Bundle bundle;

	/**
	 * Arguments set through setArguments stay available when the framework recreates the fragment
	 * through the empty constructor.
	 */
	public static NewsFragment newInstance(String headline, String body, String created) {
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_HEADLINE, headline);
		args.putString(ARG_BODY, body);
		args.putString(ARG_CREATED, created);
		fragment.setArguments(args);
		return fragment;
	}

	public NewsFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bundle = getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_news, container, false);

		ButterKnife.inject(this, v);

		// A fragment made with the bare constructor has no arguments, so its views keep the text
		// they have in the layout.
		if (bundle != null) {
			// The "" default also stands in for a null passed to newInstance, so Html.fromHtml
			// always receives a string.
			headLine.setText(Html.fromHtml(bundle.getString(ARG_HEADLINE, "")));
			body.setText(Html.fromHtml(bundle.getString(ARG_BODY, "")));
			created.setText(bundle.getString(ARG_CREATED, ""));
		}

		return v;
	}

}
