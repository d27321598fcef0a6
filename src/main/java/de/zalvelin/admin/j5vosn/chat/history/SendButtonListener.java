package de.zalvelin.admin.j5vosn.chat.history;

import android.view.View;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

class SendButtonListener implements View.OnClickListener {
    final NewMessageFragment fragment;
    SendButtonListener(final NewMessageFragment fragment){
        this.fragment = fragment;
    }
    /**
     * Defines the onClick behavior when clicking the form send button
     *
     * @param v the view that is not used
     */
    @Override
    public void onClick(View v){
        // Without a network no request is queued, and the loading indicator is not shown.
        if(!NetworkUtil.isNetworkAvailable(fragment.getActivity())){
            Toast.makeText(fragment.getActivity(),fragment.getActivity().getResources().getString(R.string.network_unavailable_long),Toast.LENGTH_SHORT).show();
        }else{
            LoadingIndicator.showWithMessage(fragment.getActivity(),null);
            // defaultText holds the field's text, which MessageTextWatcher keeps up to date.
            SendTask sendTask = new SendTask(this, fragment.app, fragment.uuid, fragment.defaultText, fragment.mediaFile, false);
            fragment.app.getAppContext().getDispatcher().add(sendTask);
        }
    }
}
