package de.zalvelin.admin.j5vosn.contact.list;

import android.widget.Filter;

import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Case-insensitive substring match on first or last name over allContacts, never over the current
 * filtered items.
 */
class ContactFilter extends Filter
        {

final ContactListAdapter adapter;



        ContactFilter(ContactListAdapter adapter)
        {
        this.adapter = adapter;
        }

@Override
protected FilterResults performFiltering(CharSequence constraint)
{

        // Throws on a null constraint, so the null check below never applies.
        String filterPattern = constraint.toString().toLowerCase();

        FilterResults filterResults = new FilterResults();

        // if The Filter Pattern Is Null/Zero Length
        // Then Return The Original List
        // In Contrast Return The Filtered List
        if(filterPattern == null || filterPattern.length() == 0)
        {
        List<ContactEntry> allItem = new ArrayList<ContactEntry>(adapter.allContacts);

        // The Result Contains The New Data
        // And How Many Items Inside
        filterResults.values = allItem;
        filterResults.count = allItem.size();
        }
        else
        {

        List<ContactEntry> allItem = new ArrayList<ContactEntry>(adapter.allContacts);
        ArrayList<ContactEntry> filteredItems = new ArrayList<ContactEntry>();
        for (ContactEntry item : allItem) {
        String firstName = item.getFirstName();
        String lastName = item.getLastName();
        // A match on the first name skips the last-name check, so each contact is added at most
        // once.
        if (firstName != null && firstName.toLowerCase().contains(filterPattern)) {
        filteredItems.add(item);
        continue;
        }

        if (lastName != null && lastName.toLowerCase().contains(filterPattern)) {
        filteredItems.add(item);
        continue;
        }
        }

        filterResults.values = filteredItems;
        filterResults.count = filteredItems.size();
        // Finally Return The Filtered List
        }

        return filterResults;
}

@Override
protected void publishResults(CharSequence constraint, FilterResults results)
{

        // Set up the adapter with the filtered list
        adapter.filteredItems = (ArrayList<ContactEntry>) results.values;

        // If The Adapter Data Item Does Not Match What Is In The Filtered List Then Update Accordingly
        if(!adapter.items.equals(adapter.filteredItems))
        {
        // Clear All Current Items In The Adapter
        adapter.items.clear();

        // Add All Filtered Items To The Adapter Data Items
        if(adapter.filteredItems !=null && adapter.filteredItems.size()>0){
        // Items now aliases filteredItems, so adding the header entry also changes filteredItems.
        adapter.items = adapter.filteredItems;
        // An empty constraint gives all contacts, whose first entry is the header already.
        if(adapter.hasHeader && constraint.length() > 0){
        // Header entry is built from meta at position 0 so getItemViewType reports it as the
        // header.
        adapter.items.add(0, new ContactEntry(adapter.meta,0));
        }

        } else {

            // A null-JSON entry is the placeholder rendered as the empty row.
            adapter.items.add(new ContactEntry(null,0));
        }

        // Notify Recycler View Data Has Changed. This Will Call The ViewHolder
        adapter.notifyDataSetChanged();
        }
}
}
