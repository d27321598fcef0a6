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
	 * An Editable never equals a String, so every text, an empty one too, is stored and applied as
	 * the filter.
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
