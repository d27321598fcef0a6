/*
 * Shows the chat history for one item, built from the title and item JSON passed to newInstance.
 * onCreateView reads the item's "parameter" object and sets up the views. Each onResume and each
 * swipe refresh calls loadMessages, which first shows any cached array read for the item's uuid,
 * then queues a HistoryLoadCallback on the app dispatcher. showMessages turns a message array into
 * a fresh adapter and scrolls to the last row. It runs for the cache, a successful load, a failure
 * and a network error. The uuid and messagesLoaded fields are shared with that callback.
 */
package de.zalvelin.admin.j5vosn.chat.history;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnykov.fab.FloatingActionButton;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.chat.adapter.ChatListAdapter;
import de.zalvelin.admin.j5vosn.chat.model.ChatMessage;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHistoryFragment extends Fragment {
    private LinearLayout rootLayout;
    private SwipeRefreshLayout refreshLayout;
    ApptitanApplication app;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    FloatingActionButton newMessageButton;
    String fragmentTitle;
    JSONObject itemJson;
    private JSONObject parameters;
    private Handler handler;
    String uuid;
    boolean messagesLoaded;

    public ChatHistoryFragment() {
    }

    /**
     * itemJsonObject must not be null; it is stored as a string because a Bundle cannot hold a
     * JSONObject.
     */
    public static ChatHistoryFragment newInstance(String fragmentTitle, JSONObject itemJsonObject) {
        ChatHistoryFragment fragment = new ChatHistoryFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", fragmentTitle);
        args.putString("itemJsonObject", itemJsonObject.toString());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Message 1 makes ChatHistoryHandler scroll to the last row 100 ms later, so the list
        // stays at its end after a rotation.
        handler.sendEmptyMessageDelayed(1, 100L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String jsonObjectString = getArguments().getString(
                    "itemJsonObject");
            try {
                this.itemJson = new JSONObject(jsonObjectString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.fragmentTitle = getArguments().getString("fragTitle");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        this.rootLayout = (LinearLayout) inflater.inflate(
                R.layout.fragment_module_chat_history, container, false);
        // app must be set before initViews, which reads the highlight color from it.
        this.app = ApptitanApplication.getInstance();
        this.parameters = this.itemJson.optJSONObject("parameter");
        // The handler is created here, so onConfigurationChanged needs onCreateView to have run.
        this.handler = new ChatHistoryHandler(this);
        LoadingIndicator.show(this.getActivity());
        initViews();
        // refreshLayout must be set before onResume, because loadCachedMessages calls
        // setRefreshing on it.
        this.refreshLayout = this.rootLayout.findViewById(R.id.ptr_layout);

        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        return this.rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
        ((MainActivity) this.getActivity()).getSupportActionBar().setTitle(this.fragmentTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        recyclerView = this.rootLayout.findViewById(R.id.chat_module_list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The button hides and shows with the list's scrolling once attached.
        recyclerView.setHasFixedSize(true);

        newMessageButton = rootLayout.findViewById(R.id.chat_module_new_message_button);
        int color = this.app.getStyleHandler().getHighlightColor();
        newMessageButton.setColorNormal(color);
        newMessageButton.attachToRecyclerView(recyclerView);
    }

    /**
     * Called on each resume and refresh, so each call queues a new request. Without parameters,
     * uuid keeps its earlier value, which is null on a first load, and the button gets no
     * listener.
     */
    final void loadMessages() {
        if (parameters != null) {
            newMessageButton.setOnClickListener(new NewMessageClickListener(this));
            uuid = parameters.optString("uuid");
        }
        // Runs before the request is queued, so cached messages appear first and a network result
        // then replaces the adapter.
        loadCachedMessages();
        HistoryLoadCallback callback = new HistoryLoadCallback(this, getActivity(), uuid);
        this.app.getAppContext().getDispatcher().add(callback);
    }

    void showMessages(JSONArray results) {
        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                JSONObject resultObj = results.optJSONObject(i);
                if (resultObj != null) {
                    messages.add(new ChatMessage(resultObj));
                }
            }
        }

        // a message without JSON is shown as the empty row
        if (messages.size() == 0) {
            // Keeps the list at one row so the user sees the empty view rather than a blank
            // screen.
            messages.add(new ChatMessage(null));
        }
        // The list is reversed before the header is added, so the header stays first. For example,
        // results [a, b, c] become [c, b, a], then [header, c, b, a], and the list scrolls to
        // index 3.
        Collections.reverse(messages);
        // Without parameters there is no header.
        String headerText = parameters != null ? parameters.optString("header_text") : null;
        if (this.app.isNotEmpty(headerText)) {
            // The header row is a ChatMessage built from the parameters, so its JSON carries
            // header_text and the adapter picks TYPE_HEADER.
            messages.add(0, new ChatMessage(parameters));
        }


        // Each call builds a new adapter instead of updating the old one.
        ChatListAdapter adapter = new ChatListAdapter(this.app, messages);
        recyclerView.setAdapter(adapter);
        // Posted so the scroll runs after setAdapter has been handled.
        recyclerView.post(new ScrollToLastTask(this));
        LoadingIndicator.hide();

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void loadCachedMessages() {
        refreshLayout.setRefreshing(true);
        JsonFileReader reader = new JsonFileReader();
        JSONArray messagesJson = reader.readArray(uuid);

        if (messagesJson != null) {
            showMessages(messagesJson);
        } else {
            // With no cache, the placeholder is shown only once a network load has finished;
            // before that, the loading indicator stays until the callback arrives.
            if (this.messagesLoaded) {
                showMessages(null);
            }
        }
    }
}
