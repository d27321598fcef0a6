/*
 * Screen shown when no configuration is available. It inflates fragment_no_config and hooks the
 * reload button to NoConfigReloadListener, which requests the configuration again.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButton;

public class NoConfigFragment extends Fragment {

	public static NoConfigFragment newInstance() {
		NoConfigFragment fragment = new NoConfigFragment();
		Bundle arguments = new Bundle();
		fragment.setArguments(arguments);
		return fragment;
	}

	public NoConfigFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_no_config, container,
				false);

		// The cast requires the layout's reload button to be an ApptitanButton.
		ApptitanButton reload = (ApptitanButton) view
				.findViewById(R.id.no_config_reload_button);
		reload.setOnClickListener(new NoConfigReloadListener(this));

		return view;
	}

}
