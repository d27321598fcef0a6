package de.zalvelin.admin.j5vosn.form.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * Row for a boolean form field; the field's value is kept as the string "true" or "false".
 */
public class CheckBoxHolder extends RecyclerView.ViewHolder {

    private ApptitanTextView title;
    private CheckBox checkBox;
    FormField item;

    public CheckBoxHolder(LinearLayout view) {
        super(view);
        title = view.findViewById(R.id.form_item_title);
        checkBox = view.findViewById(R.id.form_item_element);
    }

    public void bind(FormField formField) {
        item = formField;
        String title_holder = item.getLabel();
        if (item.isRequired()){
            title_holder = item.getLabel() + " *";
        }
        title.setString(title_holder);
        // Any other value, such as the "" of an unset field, shows the box unchecked. The listener of
        // an earlier bind is removed first, so restoring the box writes nothing into the field.
        checkBox.setOnCheckedChangeListener(null);
        if (item.getValue().equals("true")){
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // Set after restoring the state, so the setChecked calls above do not reach the new
        // listener.
        checkBox.setOnCheckedChangeListener(new CheckBoxCheckedListener(this));
    }
}
