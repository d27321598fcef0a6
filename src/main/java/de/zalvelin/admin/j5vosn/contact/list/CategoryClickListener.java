/*
 * Handles taps on a category row. onClick takes the entry that onBindViewHolder stored on the
 * holder, opens a new ContactListFragment for its category title, and keeps the current screen on
 * the back stack.
 */
package de.zalvelin.admin.j5vosn.contact.list;

import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;
import de.zalvelin.admin.j5vosn.contacts.ui.ContactListFragment;

class  CategoryClickListener implements View.OnClickListener{

    final CategoryViewHolder holder;
    final ContactListAdapter adapter;


    CategoryClickListener(CategoryViewHolder holder, ContactListAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        ContactEntry entry = holder.contact;
        ContactListFragment fragment = null;
        // Entries without JSON open nothing.
        if (entry.getJson() != null) {
            // Works only when the adapter was built with the application object as its context;
            // any other Context makes this cast throw.
            ApptitanApplication application = (ApptitanApplication)holder.adapter.context;
            String categoryTitle = entry.getCategoryTitle();
            fragment = ContactListFragment.newInstance(categoryTitle,holder.adapter.meta,1,true);
            application.getMainActivity().switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
        }
    }
}
