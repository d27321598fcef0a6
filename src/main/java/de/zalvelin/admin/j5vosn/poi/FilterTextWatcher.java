package de.zalvelin.admin.j5vosn.poi;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

class FilterTextWatcher implements TextWatcher {

	final PoiListFragment owner;
	
	FilterTextWatcher(PoiListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	/**
	 * Only a non-empty filter is stored and applied, so clearing the text by hand leaves the last
	 * filter in place.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		if (!editable.equals("")) {
        	// The filter is saved in the fragment arguments under "filter_string" so it can be
        	// read back later.
        	owner.getArguments().putString("filter_string", editable.toString());
        	((Filterable) owner.recyclerView.getAdapter()).getFilter().filter(editable);
        }
	}
	
}
