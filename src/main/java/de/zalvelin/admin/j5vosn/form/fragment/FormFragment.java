/*
 * Shows a form described by a JSON item as a list of fields. newInstance stores the title and item
 * JSON in the arguments and clears the static field cache. onCreate parses the arguments back, and
 * onCreateView either takes the item's "parameter" object, saving it to FileCache under the item
 * uuid, or reads the stored object through JsonFileReader. populateForm builds the FormField list,
 * reusing the static cachedItems when the count matches, appends a submit row, binds a fresh
 * adapter and hides the loading indicator. The static cachedItems and pickedFile are shared by all
 * instances, so entered values and a picked image survive re-creation of the fragment.
 */
package de.zalvelin.admin.j5vosn.form.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.form.adapter.FormAdapter;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormFragment extends Fragment{

    private RecyclerView recyclerView;
    private FormAdapter adapter;

    private ApptitanApplication app;

    public static FormFragment newInstance(String title, JSONObject itemJson){
        FormFragment fragment = new FormFragment();
        // Clearing the shared cache here makes a newly opened form build fresh fields instead of
        // reusing another form's entries of equal count.
        cachedItems = null;

        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        // A Bundle cannot hold a JSONObject, so the JSON travels as a string and onCreate parses
        // it back.
        args.putString("itemJsonObject", itemJson.toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public ArrayList items;

    public static ArrayList cachedItems;

    private JSONObject itemJson;
    private String title;
    public String itemUuid;
    public String parameterUuid;
    public JSONObject parameter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getArguments() != null) {
            String jsonString = getArguments().getString("itemJsonObject");
            try {
                // If parsing fails, itemJson stays null.
                this.itemJson = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.title = getArguments().getString("fragTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_module_form, container, false);
        this.app = ApptitanApplication.getInstance();

        // optString gives "" when the item has no uuid.
        this.itemUuid = this.itemJson.optString("uuid");
        this.parameter = this.itemJson.optJSONObject("parameter");

        if(this.parameter != null){
            parameterUuid = this.parameter.optString("uuid");
        }

        this.setupRecyclerView(view);
        // The indicator is shown before either path. populateForm and loadForm each hide it.
        LoadingIndicator.show(app.getMainActivity());

        if(this.parameter == null) {
            this.loadForm();
        } else {
            // Stores the parameter under the item uuid with a "json" extension, ahead of
            // populating the form.
            FileCache.getInstance(app, getActivity())
                    .save(this.itemUuid, "json", parameter.toString().getBytes());
            this.populateForm(this.parameter);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a MainActivity.
        MainActivity caller = (MainActivity)getActivity();
        caller.getSupportActionBar().setTitle(this.title);

        // Rebinds cached fields on resume when the count still matches. Fields are only cached
        // from a parameter object with an "items" array, the item's or the stored one.
        if(
                cachedItems != null &&
                cachedItems.size() == this.parameter.optJSONArray("items").length()
          ){
            bindAdapter();
        }
    }

    private void setupRecyclerView(View view) {
        this.recyclerView = view.findViewById(R.id.module_form_item_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that item changes do not resize the list view itself.
        this.recyclerView.setHasFixedSize(true);
    }

    public void populateForm(JSONObject json) {
        // Without an "items" array, items stays empty and the form shows only the empty row.
        JSONArray array = json.optJSONArray("items");
        items = new ArrayList<>();

        if (array != null) {
            // Only the counts are compared. For example, 3 cached fields against an array of 3
            // reuses the same FormField objects, so values typed earlier reappear even if the JSON
            // changed.
            if(cachedItems != null && cachedItems.size() == array.length() ){
                items = new ArrayList(cachedItems);

            } else{
                for(int i = 0; i < array.length(); i++){
                    JSONObject obj = array.optJSONObject(i);
                    this.items.add(new FormField(obj));
                }
                // The cache is a copy taken before the submit row is added, so it holds the fields
                // alone.
                cachedItems = new ArrayList(items);
            }
        }

        // With no fields at all, a single field without JSON is added, which the adapter shows as
        // the empty row. Otherwise a submit row is appended.
        if(items.size() == 0){
            items.add(new FormField(null));
        }else{
            FormField field = new FormField();

            JSONObject submit = json.optJSONObject("submit");
            // Without a "submit" object the label falls back to "Absenden".
            field.setLabel(submit != null ? submit.optString("title") : "Absenden");

            field.setType("submit");
            items.add(field);
        }

        this.bindAdapter();
        LoadingIndicator.hide();
    }

    /**
     * Stops at the first required non-submit field whose value app.isNotEmpty rejects. The result
     * is true only when every required field has a value.
     */
    public boolean isFormValid (){
        boolean valid = true;

        for(Iterator it = items.iterator(); it.hasNext(); ){
            FormField field = (FormField) it.next();
            if(!field.getType().equals("submit")) {
                if (field.isRequired()) {
                    if (!app.isNotEmpty(field.getValue())) {
                        valid = false;
                        break;
                    }
                }
            }
        }

        return valid;
    }

    private void loadForm(){
        JsonFileReader reader = new JsonFileReader();
        JSONObject json = reader.readObject(this.itemUuid);

        // When nothing is stored, no list is built and the adapter is never set.
        if(json != null){
            // The stored file is the parameter object the form was last opened with.
            this.parameter = json;
            parameterUuid = json.optString("uuid");
            this.populateForm(json);
        }
        LoadingIndicator.hide();
    }

    private void bindAdapter(){
        // Each call makes a new adapter from a copy of items, so changes to items show only after
        // the next bind.
        adapter = new FormAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for request code 22222 are read. Their content URI is looked up
        // in the MediaStore DATA column to get a path.
        if (requestCode == 22222 && resultCode == Activity.RESULT_OK){
            // resolve the returned content URI to a file path
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            String filePath = "";
            // With no cursor the path stays "", so pickedFile keeps its previous value.
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                cursor.moveToFirst();
                filePath = cursor.getString(columnIndex);
            }

            if(app.isNotEmpty(filePath)){
                this.pickedFile = new File(filePath);
            }
        }

        // Runs for every activity result, whatever the request code, so all rows bind again.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Case 3 has no break: when granted it falls into case 4, whose check repeats on the
            // same result. An interrupted request gives an empty array and counts as denied.
            case 3:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(app.getMainActivity(),
                            app.getString(R.string.apptitan_no_permission),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(app.getMainActivity(),
                            app.getString(R.string.apptitan_no_permission),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    /**
     * Static, so the picked file is shared across instances and outlives each fragment. The setter
     * writes this shared field even though it goes through "this".
     */
    private static File pickedFile;

    public File getPickedFile() {
        return pickedFile;
    }

    public void setPickedFile(File pickedFile) {
        this.pickedFile = pickedFile;
    }
}
