/*
 * Shows a static loading screen and has no state or behaviour of its own. newInstance attaches an
 * empty arguments bundle, so getArguments returns non-null.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zalvelin.admin.j5vosn.R;

public class LoadingFragment extends Fragment {

	public static LoadingFragment newInstance() {
		LoadingFragment fragment = new LoadingFragment();
		Bundle arguments = new Bundle();
		fragment.setArguments(arguments);
		return fragment;
	}

	public LoadingFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		View view = inflater.inflate(R.layout.fragment_loading, container,
				false);
		return view;
	}

}
