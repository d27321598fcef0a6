/*
 * Binds a text form field to a single-line EditText inside a floating-label layout, restores the
 * field's value into it, and attaches a SingleLineTextWatcher built from this holder.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.uielements.FloatLabelLayout;

public class SingleLineTextHolder extends RecyclerView.ViewHolder {

    private FloatLabelLayout label;
    private EditText editText;
    FormField item;

    public SingleLineTextHolder(LinearLayout view) {
        super(view);
        label = view.findViewById(R.id.form_floatlabel);
        editText = view.findViewById(R.id.form_item_element);

    }

    public void bind(FormField formField) {
        item = formField;
        String hint = item.getLabel();
        // A required field's hint gets " *" appended, so "Email" becomes "Email *".
        if (item.isRequired()) {
            hint = item.getLabel() + " *";
        }

        label.setHint(hint);
        editText.setHint(hint);
        editText.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        editText.setSingleLine(true);
        // The float layout's own label view is hidden, so the hint shows only inside the edit box.
        label.getLabel().setVisibility(View.GONE);

        String value = item.getValue();
        // A null value and "" both give an empty box.
        if (value != null && !value.equals("")) {
            editText.setText(value);
        } else {
            editText.setText("");
        }

        // The text is restored above, before this bind's watcher is attached, so the restored text
        // does not pass through it.
        editText.addTextChangedListener(new SingleLineTextWatcher(this));
    }

}
