/*
 * Feeds a RecyclerView with rows built from ContactEntry objects: an optional header image,
 * category rows, section titles, contact rows and an empty-state row. getItemViewType picks the
 * row kind, onCreateViewHolder inflates a matching layout and holder, and onBindViewHolder fills
 * it from items. items, allContacts and filteredItems are state shared with ContactFilter, which
 * replaces items and calls notifyDataSetChanged.
 */
package de.zalvelin.admin.j5vosn.contact.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;

import java.util.ArrayList;

import org.json.JSONObject;

public class ContactListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Cast to ApptitanApplication by the click listeners, so it must be the application object.
     */
    Context context;

    /**
     * Rows currently shown; ContactFilter clears or replaces this list.
     */
    ArrayList items;
    /**
     * Unfiltered rows searched by ContactFilter; the header binding also reads from it.
     */
    ArrayList allContacts;
    /**
     * When true, position 0 is the header row, and ContactFilter puts a header entry back at index
     * 0 after a non-empty search.
     */
    boolean hasHeader;
    /**
     * Holds the header image under the keys meta, header_image and src, and is passed to new
     * header entries and to category screens.
     */
    JSONObject meta;
    /**
     * Last filter result; when it is empty, every row gets the empty view type.
     */
    ArrayList filteredItems;
    /**
     * The image loader used for the icons and the header image.
     */
    private ImageLoader imageLoader;
    private Filter filter;

    private int layoutRes;


    public ContactListAdapter(Context context, int layoutRes, ArrayList items, ArrayList allItems, boolean hasHeader, JSONObject meta) {
        super();

        // Copies the caller's lists, so later adding or removing in them does not change the rows,
        // though the entries themselves are shared. filteredItems starts equal to items so the
        // empty check works before any filtering.
        this.items = new ArrayList(items);
        this.allContacts = new ArrayList(allItems);
        this.filteredItems = new ArrayList(items);
        this.filter = new ContactFilter(this);
        this.meta = meta;
        this.imageLoader = ImageLoader.getInstance();
        this.context = context;
        this.layoutRes = layoutRes;
        this.hasHeader = hasHeader;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated on every call but used only for plain contact rows; each layout here needs a
        // LinearLayout root because of the casts.
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        if (viewType == RowType.TYPE_HEADER.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_header_image, parent, false);

            return new HeaderViewHolder(this, layout);
        } else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.apptitan_list_empty_view, parent, false);

            return new EmptyViewHolder(this, layout);
        } else if (viewType == RowType.TYPE_SECTION.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_contact_list_section_header, parent, false);

            return new SectionViewHolder(this, layout);
        } else if (viewType == RowType.TYPE_CATEGORY.ordinal()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new CategoryViewHolder(this, layout);
        } else {
            return new ContactViewHolder(this, v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactholder = (ContactViewHolder) holder;

            ContactEntry entry = (ContactEntry) items.get(position);
            contactholder.contact = entry;

            // Joins title, first and last name with spaces and skips nulls. For example, title A,
            // first B and last C give "A B C", and only a first name B gives " B" with a leading
            // space. With all three null, the title view is not updated.
            String titleString = "";
            if (entry.getTitle() != null)
                titleString = entry.getTitle();
            if (entry.getFirstName() != null)
                titleString = titleString + " " + entry.getFirstName();
            if (entry.getLastName() != null)
                titleString = titleString + " " + entry.getLastName();

            if (!titleString.equals("") && contactholder.titleView != null) {
                contactholder.titleView.setString(titleString);
            }
            //Show the icon
            contactholder.iconView.setVisibility(View.VISIBLE);
            //Check if it has an image
            String imageSource = entry.getFileSource();
            if (imageSource != null) {
                contactholder.iconView.loadImageScaled(imageLoader, imageSource, ImageScaleMode.THUMBNAIL, 50);
            } else {

                contactholder.iconView.loadImageScaled(imageLoader, "drawable://" + R.drawable.noimage,
                        ImageScaleMode.EXTERNAL, 50);
            }

        } else if (holder instanceof CategoryViewHolder) {

            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

            ContactEntry entry = (ContactEntry) items.get(position);
            categoryViewHolder.contact= entry;
            String category = entry.getCategoryTitle();
            String categoryName = category;
            // getCategoryTitle must not be null here; the key general_category is replaced by a
            // localized label.
            if(category.equals("general_category")){
                categoryName = context.getString(R.string.contact_general_categoty);
            }
            categoryViewHolder.titleView.setString(categoryName);
            categoryViewHolder.iconView.setVisibility(View.GONE);

        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            ContactEntry entry = (ContactEntry) items.get(position);
            sectionViewHolder.contact =entry;
            String category = entry.getCategoryTitle();
            String categoryName = category;
            if(category.equals("general_category")){
                categoryName = context.getString(R.string.contact_general_categoty);
            }
            sectionViewHolder.titleView.setText(categoryName);
            sectionViewHolder.titleView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getHighlightColor());
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header entry is taken from allContacts, not from items.
            ContactEntry entry = (ContactEntry) allContacts.get(position);
            headerViewHolder.contact = entry;

            // The nested meta and header_image objects must be present, since optJSONObject
            // returns null for a missing key and the next call would then fail.
            String headerImageSource = meta.optJSONObject("meta").optJSONObject("header_image").optString("src");
            if (headerImageSource != null) {
                headerViewHolder.headerImage.setVisibility(View.VISIBLE);
                headerViewHolder.headerImage.loadImage(ImageLoader.getInstance(), headerImageSource, ImageScaleMode.SCALE_TO_WIDTH);
            }
        } else if (holder instanceof EmptyViewHolder) {
        }

    }

    @Override
    public int getItemCount() {


        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ContactEntry entry = (ContactEntry) items.get(position);
        // The smallest list that can hold only the placeholder: the placeholder itself plus the
        // header entry, if there is one.
        int minSize = hasHeader?2:1;
        // With hasHeader true, items holding the header entry and one entry without JSON has size
        // 2, so that row becomes the empty view. A search with no matches leaves filteredItems
        // empty, so every row gets the empty type.
        if ((entry.getJson() == null && (items.size() == minSize)) || (filteredItems.size() == 0)) {
            return RowType.TYPE_EMPTY.ordinal();
        } else {

            // Position 0 marks a category row, 2 a section title.
            if (isHeaderPosition(position)) {
                // The header is checked before the entry's own position value, so the header entry
                // that ContactFilter builds with position 0 is not shown as a category.
                return RowType.TYPE_HEADER.ordinal();
            } else if (entry.getPosition() == 0) {
                return RowType.TYPE_CATEGORY.ordinal();
            } else if (entry.getPosition() == 2) {
                return RowType.TYPE_SECTION.ordinal();
            }
            return RowType.TYPE_ITEM.ordinal();
        }
    }

    /**
     * Determine whether header is available and the passed position is indeed the header's position.
     *
     * @param position Position to be checked.
     * @return True if position is header's position.
     */
    private boolean isHeaderPosition(int position) {
        return (hasHeader && position == 0);
    }


    @Override
    public Filter getFilter() {
        // The constructor already creates the filter, so this normally returns that same instance
        // on every call.
        if (filter == null) {
            filter = new ContactFilter(this);
        }
        return filter;
    }

}
