/*
 * Writes a checkbox's state into the holder's field as the string "true" or "false", which is the
 * form that CheckBoxHolder.bind reads back to restore the box.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.widget.CompoundButton;

class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckBoxHolder holder;

    CheckBoxCheckedListener(CheckBoxHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            holder.item.setValue("true");
        } else {
            {
                holder.item.setValue("false");
            }

        }
    }
}
