/*
 * Full-screen blocking view that VersionCheck swaps in for gate states 3, 4 and 5. newInstance
 * packs the state and store link into the arguments, onCreate reads them back, and onCreateView
 * hides the action bar and reveals the one container that matches the state. Only the force-update
 * container gets a button, which GatekeeperUpdateClickListener handles by reading storeUrl from
 * this fragment.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;

public class GatekeeperFragment extends Fragment {

	String storeUrl;
	private int updateType;

	/**
	 * The argument keys "type" and "url" must match the ones read in onCreate.
	 */
	public static GatekeeperFragment newInstance(String storeUrl, int type) {
		GatekeeperFragment fragment = new GatekeeperFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("url", storeUrl);
		fragment.setArguments(args);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, updateType stays 0 and storeUrl stays null, so onCreateView shows no
		// container.
		if (this.getArguments() != null) {
			this.updateType = this.getArguments().getInt("type");
			this.storeUrl = this.getArguments().getString("url");
		}

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_gatekeeper, container,
				false);
		LinearLayout forceContainer = (LinearLayout) rootView
				.findViewById(R.id.gatekeeper_forceupdate_container);
		LinearLayout lockdownContainer = (LinearLayout) rootView
				.findViewById(R.id.gatekeeper_lockdown_container);
		LinearLayout betalockContainer = (LinearLayout) rootView
				.findViewById(R.id.gatekeeper_betalock_container);
		// All three containers are hidden first, so at most one of them becomes visible below.
		forceContainer.setVisibility(View.GONE);
		lockdownContainer.setVisibility(View.GONE);
		betalockContainer.setVisibility(View.GONE);
		// The cast assumes the host is a MainActivity; any other host throws ClassCastException
		// here.
		MainActivity mainActivity = (MainActivity) this.getActivity();
		if (mainActivity.getSupportActionBar() != null) {
			mainActivity.getSupportActionBar().hide();
		}

		// 3 shows the forced update with its button, 4 shows lockdown and 5 shows the beta lock;
		// any other value leaves the screen blank.
		switch (this.updateType) {
		case 3:
			forceContainer.setVisibility(View.VISIBLE);
			((Button) rootView
					.findViewById(R.id.gatekeeper_forceupdate_updatebutton))
					.setOnClickListener(new GatekeeperUpdateClickListener(this));
			break;
		case 4:
			lockdownContainer.setVisibility(View.VISIBLE);
			break;
		case 5:
			betalockContainer.setVisibility(View.VISIBLE);
		}

		return rootView;
	}
}
