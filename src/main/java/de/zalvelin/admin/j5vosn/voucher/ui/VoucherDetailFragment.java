/*
 * Shows one voucher's title, description, optional image and validity text, and lets the user
 * devalue it. The voucher JSON travels as a string in the fragment arguments, is parsed in
 * onCreate, and is wrapped in a Voucher in onCreateView, which then finds the views and binds
 * them. Whether a voucher is already devalued is read from VoucherStore by uuid. Devaluing goes
 * through a non-cancelable dialog whose positive listener stores the uuid and updates the
 * package-visible views directly.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonRaised;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.modules.voucher.model.Voucher;
import de.zalvelin.admin.j5vosn.modules.voucher.storage.VoucherStore;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherDetailFragment extends Fragment {
	
	/**
	 * These fields are package-visible so that DevalueConfirmListener can reach the overlay, the
	 * void button, app and item.
	 */
	LinearLayout devaluedScreen;
	ApptitanButtonRaised voidButton;
	
	ApptitanImageView imageView;
	
	ApptitanTextView titleView;
	ApptitanTextView descriptionView;
	ApptitanTextView statusView;
	
	ApptitanApplication app;
	
	Voucher item;
	
	private String title;
	private JSONObject itemJson;
	
	public VoucherDetailFragment() {}
	
	public static VoucherDetailFragment newInstance(String title, JSONObject itemJson) {
		VoucherDetailFragment fragment = new VoucherDetailFragment();
		Bundle args = new Bundle();
		args.putString("fragTitle", title);
		// The arguments hold the JSON as text, because a Bundle stores strings but not JSONObject.
		args.putString("itemJsonObject", itemJson.toString());
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String itemJsonObject = getArguments().getString("itemJsonObject");
			// If the stored text fails to parse, itemJson stays null and onCreateView builds the
			// Voucher from null.
			try {
				itemJson = new JSONObject(itemJsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			title = getArguments().getString("fragTitle");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		app = ApptitanApplication.getInstance();
		// The Voucher is rebuilt every time the view is created, from the JSON parsed in onCreate.
		item = new Voucher(itemJson);
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_module_voucher_detail,
				container, false);
		imageView = view.findViewById(R.id.voucher_image_view);
		devaluedScreen = view.findViewById(R.id.voucher_devalued_screen);
		titleView = view.findViewById(R.id.voucher_title);
		statusView = view.findViewById(R.id.voucher_status);
		descriptionView = view.findViewById(R.id.voucher_description);
		
		voidButton = view.findViewById(R.id.voucher_void_button);
		voidButton.setOnClickListener(new VoucherButtonClickListener(this));
		
		// Binding must come after the findViewById calls, because bindVoucher writes to every view
		// field.
		bindVoucher();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
	}
	
	/**
	 * Binds the voucher to the view.
	 */
	private void bindVoucher() {
		ImageLoader loader = ImageLoader.getInstance();

		titleView.setString(item.getTitle());
		descriptionView.setString(item.getDescription());
		voidButton.setTitleText(getResources().getString(R.string.voucher_devalue_button_title));
		
		if (item.getImage() == null) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			imageView.loadImage(loader, item.getImage(), ImageScaleMode.SCALE_TO_WIDTH);
		}

		String valid = item.getValidFrom();
		String until = item.getValidUntil();

		// The status line is hidden only when both dates are missing. With from-date A and
		// until-date B it reads the prefix, "A ", the separator and "B"; with only B, the
		// separator follows the prefix directly.
		if (valid == null && until == null) {
			statusView.setVisibility(View.GONE);
		} else {
			String statusText = getString(R.string.voucher_date_prefix);

			if (valid != null) {
				statusText += valid + " ";
			}

			if (until != null) {
				statusText += getString(R.string.voucher_date_seperator) + until;
			}

			statusView.setText(statusText);
			statusView.setVisibility(View.VISIBLE);
		}

		// Both branches set both views, so a re-created view always matches the stored state.
		if (VoucherStore.isVoucherStored(item.getUuid())) {
			devaluedScreen.setVisibility(View.VISIBLE);
			voidButton.setVisibility(View.GONE);
		} else {
			devaluedScreen.setVisibility(View.GONE);
			voidButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shows the devalue dialog.
	 */
	public void showDevalueDialog()
	{
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the user must choose one of the two buttons.
        builder.setMessage(R.string.voucher_devalue_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.voucher_devalue_dialog_pos, new DevalueConfirmListener(this))
                .setNegativeButton(R.string.voucher_devalue_dialog_neg, new DialogCancelListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
