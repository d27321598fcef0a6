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
    	// Setting empty text also fires the watcher, which filters with "" once more.
    	owner.searchEdit.setText("");
    }
}
