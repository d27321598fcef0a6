package de.zalvelin.admin.app.handler;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

import org.json.JSONObject;

/**
 * Handles the look and feel of the app
 *
 */
public class WindowStyleHandler {

	/** Main activity of the application */
	private MainActivity activity;
	/** Current running application */
	private ApptitanApplication app;
	/**
	 * Json object that contains the custom look and feel settings
	 */
	private JSONObject style;
	/** Color of the highlighted items */
	private Integer highlightColor = null;
	/** Darkened color of the highlighted items */
	private Integer highlightDark = null;
	/** Darkened color of the highlighted items */
	private Integer highlightDarker = null;
	/** Color of the window */
	private Integer windowColor = null;
	/** Color of the window's bar */
	private Integer barColor = null;
	/** Default color */
	private int defaultColor;
	/** Color of the font */
	private Integer fontColor = null;
	/** Color of the hightlighted items parsed from the server */
	private Integer parsedHighlight = null;
	/** Highlight color of the tabs */
	private Integer tabHighlightColor;

	
	
	/**
	 * WindowStyleHandler's constructor
	 */
	public WindowStyleHandler() {
		app = ApptitanApplication.getInstance();
	}

	
	
	/**
	 * Applies all custom styles to view
	 * @return True if style defined, False if style undefined
	 */
	public boolean applyStyle() {
		activity = app.getCurrentActivity();
		if (style == null) {
			return false;
		} else {
			JSONObject windowJson = style.optJSONObject("window");
			JSONObject fontJson = style.optJSONObject("font");
			JSONObject windowBackgroundImageJson = style.optJSONObject("background_image");
			JSONObject tabJson = style.optJSONObject("tab");

			defaultColor = Color.BLACK;

			if (tabJson != null)
				tabHighlightColor = parseColorOrNull(tabJson.optString("highlightColor"));

			if (windowJson != null) {
				windowColor = parseColorOrNull(windowJson.optString("backgroundColor"));
				barColor = parseColorOrNull(windowJson.optString("barColor"));
			}
			if (fontJson != null) {
				highlightColor = parseColorOrNull(fontJson.optString("highlight"));
				// The darker tone takes twice the amount off; both stay null, as highlightColor
				// does, when the value is missing or invalid.
				highlightDark = highlightColor == null ? null : darken(highlightColor, 10);
				highlightDarker = highlightColor == null ? null : darken(highlightColor, 20);
				fontColor = parseColorOrNull(fontJson.optString("color"));
				parsedHighlight = parseColorOrNull(fontJson.optString("highlight"));
			}
			ApptitanImageView backgroundImageView = (ApptitanImageView) activity
					.findViewById(R.id.window_background_image_view);
			if (windowBackgroundImageJson != null && windowBackgroundImageJson.has("src")) {
				backgroundImageView.loadImage(ImageLoader.getInstance(), windowBackgroundImageJson.optString("src"),
						ImageScaleMode.SCALE_TO_WIDTH);
				backgroundImageView.setVisibility(View.VISIBLE);
			} else {
				backgroundImageView.setVisibility(View.INVISIBLE);
			}
			if (windowColor != null) {
				activity.getWindow().getDecorView().setBackgroundColor(windowColor);
			}
			if (barColor != null) {
				getActionBar().setBackgroundDrawable(new ColorDrawable(barColor));
			}
		}
		return true;
	}

	
	
	/**
	 * Parses the color from the json string
	 * @param colorString Json string containing color
	 * @return parsed color from given json token
	 */
	public Integer parseColorOrNull(String colorString) {
		Integer color = null;
		try {
			color = Color.parseColor(colorString);
		} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
		}
		return color;
	}

	
	
	/**
	 * Sets the json object containing custom look and feel of the app 
	 * @param newStyle Json object containing style
	 */
	public void setStyle(JSONObject newStyle) {
		this.style = newStyle;
	}

	
	
	/**
	 * Gets the action bar
	 * @return Required action bar object
	 */
	private android.support.v7.app.ActionBar getActionBar() {
		return activity.getSupportActionBar();
	}

	
	
	/**
	 * Darkens a given color
	 * @param colorToDarken Given color to darken
	 * @param percent Percentage of shading required from the given color
	 * @return New darkened color
	 */
	private int darken(int colorToDarken, int percent) {
		
		float[] hsv = new float[3];
		Color.colorToHSV(colorToDarken, hsv);
		hsv[2] = (float) (hsv[2] - ((float) percent / 100));
		return Color.HSVToColor(hsv);
	}
	
	
	
	/**
	 * Gets the highlight color of the tabs
	 * @return The tab's highlight color
	 */
	public int getTabHighlightColor() {
		return tabHighlightColor == null ? defaultColor : tabHighlightColor;
	}

	
	
	/**
	 * Gets the highlight color
	 * @return The Highlight color
	 */
	public int getHighlightColor() {
		return highlightColor == null ? defaultColor : highlightColor;
	}

	
	
	/**
	 * Gets darker tone of highlight color
	 * @return Darker tone of highlight color
	 */
	public int getHighlightDark() {
		return highlightDark == null ? defaultColor : highlightDark;
	}

	
	
	/**
	 * Gets darker tone of highlight color
	 * @return Darker tone of highlight color
	 */
	public int getHighlightDarker() {
		return highlightDarker == null ? defaultColor : highlightDarker;
	}

	
	
	/**
	 * Gets the color of the window bar
	 * @return The window bar's color
	 */
	public int getBarColor() {
		return barColor == null ? defaultColor : barColor;
	}

	
	
	/**
	 * Gets the color of the font
	 * @return The font color
	 */
	public int getFontColor() {
		return fontColor == null ? defaultColor : fontColor;
	}

	
	
	/**
	 * Gets the color of the highlighted item parsed from json object
	 * @return The color of highlighted item
	 */
	public int getParsedHighlight() {
		return parsedHighlight == null ? defaultColor : parsedHighlight;
	}
}
