/*
 * Turns a list of form fields into RecyclerView rows. getItemViewType maps each field's type
 * string to a numeric code, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder hands the field at that position to whichever holder class was created. The
 * image and submit holders also receive the fragment, and the image holder also receives this
 * adapter. The adapter keeps its own list, so adding or removing entries in the caller's list does
 * not change the rows, while the FormField objects themselves stay shared.
 */
package de.zalvelin.admin.j5vosn.form.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.form.fragment.FormFragment;
import de.zalvelin.admin.j5vosn.form.holder.CheckBoxHolder;
import de.zalvelin.admin.j5vosn.form.holder.ImageHolder;
import de.zalvelin.admin.j5vosn.form.holder.SingleLineTextHolder;
import de.zalvelin.admin.j5vosn.form.holder.SubmitHolder;
import de.zalvelin.admin.j5vosn.form.holder.TextHolder;

import java.util.ArrayList;

/**
 * View type codes 0 to 5 from getItemViewType must match the branches in onCreateViewHolder and
 * the holder checks in onBindViewHolder.
 */
public class FormAdapter extends RecyclerView.Adapter{

    private FormFragment fragment;
    private ArrayList items;

    public FormAdapter(FormFragment fragment,ArrayList items){
        this.fragment = fragment;
        // Copies the list so that later structural changes by the caller do not desynchronise
        // getItemCount from what is drawn.
        this.items = new ArrayList(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        View view;
        // Codes 0 and 1 inflate the same edit-text layout and differ only in the holder class that
        // binds it.
        if (type == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_form_list_edit_text, parent, false);
            holder = new SingleLineTextHolder((LinearLayout) view);

        } else if(type == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_form_list_edit_text, parent, false);
            holder = new TextHolder((LinearLayout) view);

        } else if(type == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_form_list_checkbox, parent, false);
            holder = new CheckBoxHolder((LinearLayout) view);

        } else if(type == 3){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_form_list_media_image, parent, false);
            holder = new ImageHolder((LinearLayout) view);

        } else if(type == 5){
            // The empty row gets a plain anonymous ViewHolder, so no branch in onBindViewHolder
            // matches it and nothing is bound.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apptitan_list_empty_view, parent, false);
            holder = new RecyclerView.ViewHolder(view){};

        } else {
            // Code 4 lands here, and getItemViewType returns it for "submit" and for every type
            // string it doesn't recognise.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_module_form_footer_view, parent, false);
            holder = new SubmitHolder((LinearLayout) view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every entry is cast to FormField, so the list must hold FormField objects only.
        FormField item = (FormField) items.get(position);

        if (holder instanceof SingleLineTextHolder) {
            SingleLineTextHolder holder2 = (SingleLineTextHolder) holder;
            holder2.bind(item);

        } else if(holder instanceof TextHolder) {
            TextHolder holder2 = (TextHolder) holder;
            holder2.bind(item);

        } else if(holder instanceof CheckBoxHolder) {
            CheckBoxHolder holder2 = (CheckBoxHolder) holder;
            holder2.bind(item);

        } else if(holder instanceof ImageHolder) {
            ImageHolder holder2 = (ImageHolder) holder;
            holder2.bind(item, fragment, this);

        } else if(holder instanceof SubmitHolder){
            SubmitHolder holder2 = (SubmitHolder) holder;
            holder2.bind(item, fragment);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FormField item = (FormField) items.get(position);

        // Type strings are compared exactly. For example, "checkbox" gives 2, "empty" gives 5, and
        // "submit" or "Textfield" both give 4.
        return item.getType().equals("textfield")
                ? 0
                : item.getType().equals("textarea")
                ? 1
                : item.getType().equals("checkbox")
                ? 2
                : item.getType().equals("media")
                ? 3
                : item.getType().equals("empty")
                ? 5
                : 4;
    }

}
