/*
 * Feeds a RecyclerView of FAQ rows built from Article objects: a header image, categories,
 * sections, questions or one placeholder row. The constructor copies the given lists, may prepend
 * a header Article made from metaJson, and reads the question and answer titles from its "meta"
 * object. getItemViewType picks each row's type, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills it. FaqFilter swaps items and filteredItems after a search, and the
 * click listeners read app, metaJson and the two titles from this adapter.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.news.Article;

import java.util.ArrayList;

import org.json.JSONObject;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The rows on screen, with the header at index 0 when showHeader is set; FaqFilter replaces
     * this list.
     */
    ArrayList items;
    /**
     * The full set that FaqFilter searches; nothing in this class changes it after construction.
     */
    ArrayList allItems;
    /**
     * The latest filter result; while it is empty, every row is typed as the placeholder.
     */
    ArrayList filteredItems;
    private ImageLoader imageLoader;
    boolean showHeader;
    private int layoutRes;
    private Filter filter;
    JSONObject metaJson;
    private Context context;
    ApptitanApplication app = ApptitanApplication.getInstance();
    /**
     * Null unless meta has "title_question"; ItemClickListener passes it, with answerTitle, to the
     * detail fragment.
     */
    String questionTitle;
    String answerTitle;

    public FaqAdapter(Context context, int layoutRes, ArrayList items, ArrayList allItems, boolean showHeader, JSONObject metaJson){
        // The lists are copied, so inserting the header or filtering never alters the caller's
        // lists, although the Article objects are shared.
        this.items = new ArrayList(items);
        this.allItems = new ArrayList(allItems);
        this.filteredItems = new ArrayList(items);
        filter = new FaqFilter(this);
        this.metaJson = metaJson;
        imageLoader = ImageLoader.getInstance();

        this.context = context;
        this.layoutRes = layoutRes;
        this.showHeader = showHeader;
        // The header row is built from metaJson with index 0 and placed first, as FaqFilter places it.
        // It is left out above the placeholder row of an empty list.
        if(showHeader && ((Article) items.get(0)).getJson() != null){
            this.items.add(0, new Article(metaJson, 0));
        }

        // Without a "meta" object, both titles stay null.
        JSONObject meta = metaJson.optJSONObject("meta");

        if(meta != null){
            questionTitle = meta.optString("title_question", null);
            answerTitle = meta.optString("title_answer", null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout ll;

        // create a new view
        ll = (LinearLayout) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_module_faq_list, parent, false);

        RecyclerView.ViewHolder viewHolder = null;

        // viewType holds a RowType ordinal as returned by getItemViewType.
        if(viewType == RowType.TYPE_HEADER.ordinal()){
            LinearLayout lvItem = (LinearLayout) LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.recycler_view_header_image, parent, false);

            viewHolder = new HeaderViewHolder(this, lvItem);
        }else if(viewType == RowType.TYPE_EMPTY.ordinal()){
            LinearLayout lvItem = (LinearLayout) LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.apptitan_list_empty_view, parent, false);

            viewHolder = new EmptyViewHolder(this, lvItem);
        }else if(viewType == RowType.TYPE_SECTION.ordinal()){
            LinearLayout lvItem = (LinearLayout) LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.item_module_contact_list_section_header, parent, false);

            viewHolder = new SectionViewHolder(this, lvItem);
        }else if(viewType == RowType.TYPE_CATEGORY.ordinal()){
            LinearLayout lvItem = (LinearLayout) LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.item_module_faq_list, parent, false);

            viewHolder = new FaqCategoryHolder(this, lvItem);
        }else{
            viewHolder = new ItemViewHolder(this, ll);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            Article dataObject = (Article) items.get(position);
            itemViewHolder.item = dataObject;
            // A question without a title is shown as empty text.
            String title = dataObject.getTitle() != null ? dataObject.getTitle() : "";
            itemViewHolder.titleView.setString(title);
        }else if(holder instanceof FaqCategoryHolder){
            FaqCategoryHolder itemViewHolder = (FaqCategoryHolder) holder;
            Article dataObject = (Article) items.get(position);
            itemViewHolder.item = dataObject;
            String title = dataObject.getCategoryTitle();

            // The "general_category" key is replaced by a localized label, as in section rows.
            if(title.equals("general_category")){
                title = context.getString(R.string.contact_general_categoty);
            }

            itemViewHolder.titleView.setString(title);
        }else if(holder instanceof SectionViewHolder){
            SectionViewHolder itemViewHolder = (SectionViewHolder) holder;
            Article dataObject = (Article) items.get(position);
            itemViewHolder.item = dataObject;
            String title = dataObject.getCategoryTitle();

            if(title.equals("general_category")){
                title = context.getString(R.string.contact_general_categoty);
            }

            itemViewHolder.sectionTitle.setText(title);
        }else if(holder instanceof HeaderViewHolder){
            HeaderViewHolder itemViewHolder = (HeaderViewHolder) holder;
            Article dataObject = (Article) items.get(position);
            itemViewHolder.item = dataObject;
            // The image path is meta.header_image.src in the header Article's JSON, which is
            // metaJson.
            String src = dataObject.getJson().optJSONObject("meta").optJSONObject("header_image").optString("src");
            itemViewHolder.headerImage.loadImage(imageLoader, src, ImageScaleMode.SCALE_TO_WIDTH);
        }else if(holder instanceof EmptyViewHolder){
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The order of checks matters. The header Article is built with index 0, so the header test
     * must come before the index-0 category test. For example, with showHeader and rows [header,
     * index 0, index 2, any other index], the types are header, category, section and item. A lone
     * null-JSON row, or an empty filter result, makes every row the placeholder.
     */
    @Override
    public int getItemViewType(int position) {

        Article article = (Article) items.get(position);

        if((article.getJson() == null && items.size() == 1) || filteredItems.size() == 0){
            return RowType.TYPE_EMPTY.ordinal();
        }else if(isHeaderPosition(position)){
            return RowType.TYPE_HEADER.ordinal();
        }else if(article.getIndex() == 0){
            return RowType.TYPE_CATEGORY.ordinal();
        }else if(article.getIndex() == 2){
            return RowType.TYPE_SECTION.ordinal();
        }else{
            return RowType.TYPE_ITEM.ordinal();
        }
    }

    private boolean isHeaderPosition(int position){
        return (showHeader && position == 0);
    }

    /**
     * The constructor already creates the filter; it is rebuilt here only if the field has been
     * cleared.
     */
    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new FaqFilter(this);
        }
        return filter;
    }
}
