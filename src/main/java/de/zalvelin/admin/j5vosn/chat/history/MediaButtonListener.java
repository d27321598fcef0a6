package de.zalvelin.admin.j5vosn.chat.history;

import android.app.AlertDialog;
import android.view.View;

import de.zalvelin.admin.j5vosn.R;

class MediaButtonListener implements View.OnClickListener {
    final NewMessageFragment fragment;
    final String buttonLabel;
    MediaButtonListener(NewMessageFragment fragment, String buttonLabel){
        this.fragment = fragment;
        this.buttonLabel = buttonLabel;
    }
    @Override
    public void onClick(View v) {
        //only show the dialog to select image by source on media button click if no media file is set, otherwise (if a media file is set) remove the media
        if(fragment.mediaFile == null) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.title)
                    .setItems(
                            R.array.form_module_media_image_options_array,
                            new ImageOptionsListener(this)
                    )
                    .setNegativeButton(R.string.previewscanner_alertdialog_scanitem_options_abort, new ImageOptionsCancelListener(this))
                    .create().show();
        }else{
            fragment.mediaFile = null;
            // Restores the label that was shown before an image was attached.
            fragment.mediaButton.setText(buttonLabel);
            fragment.previewImage.setImageBitmap(null);
        }
    }
}
