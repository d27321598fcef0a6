package de.zalvelin.admin.j5vosn;

/**
 * The attribute arrays the Apptitan buttons read from their layouts. Their indexes are the ones
 * the buttons switch on: ApptitanButton 0 icon size, 1 icon, 2 title size, 3 title;
 * ApptitanButtonFlat 0 icon, 1 title.
 */
public final class StyleableAttrs {

    public static final int[] ApptitanButton = R.styleable.ApptitanButton;

    public static final int[] ApptitanButtonFlat = R.styleable.ApptitanButtonFlat;
}
