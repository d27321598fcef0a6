/*
 * Shows a small label above an EditText only while the field holds text. The constructor adds the
 * label as the first child. Each EditText added later, including one inflated from layout XML,
 * gets a watcher that toggles the label after every edit. setHint sets only the label's text.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps an EditText and shows its hint as a small label above it once text has been entered.
 */
public class FloatLabelLayout extends LinearLayout {

    private TextView label;

    public FloatLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setVisibility(View.GONE);
        // Goes to the inherited addView, so the label bypasses the watcher hook below; being added
        // first, it stays above children appended later.
        super.addView(label, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            ((EditText) child).addTextChangedListener(new LabelWatcher());
        }
    }

    public void setHint(String hint) {
        label.setText(hint);
    }

    public TextView getLabel() {
        return label;
    }

    private class LabelWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // GONE rather than INVISIBLE, so an empty field leaves no room for the label.
            label.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
