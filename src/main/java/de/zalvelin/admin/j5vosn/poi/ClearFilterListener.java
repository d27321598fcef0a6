package de.zalvelin.admin.j5vosn.poi;

import android.view.View;
import android.widget.Filterable;

class ClearFilterListener implements View.OnClickListener {
	
	final PoiListFragment owner;
	
	ClearFilterListener(PoiListFragment owner) {
		this.owner = owner;
	}
	@Override
    public void onClick(View v) {
    	((Filterable) owner.recyclerView.getAdapter()).getFilter().filter("");
    	owner.getArguments().putString("filter_string", "");
    	// Setting empty text does not re-filter, because the watcher skips empty input.
    	owner.searchEdit.setText("");
    }
}
