/*
 * Turns a module item into the fragment that shows it, choosing the fragment class by the item's
 * module type and passing on the item's title and JSON. Each ModuleType constant has its own case,
 * so only an item whose type is null yields the bare empty Fragment. parseModuleType converts a
 * text key into a ModuleType the same way the enums parse their values, and returns null for keys
 * it does not know.
 */
package de.zalvelin.admin.app.handler;

import android.support.v4.app.Fragment;

import de.zalvelin.admin.app.enums.ModuleType;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.contacts.ui.ContactListFragment;
import de.zalvelin.admin.j5vosn.event.fragment.EventModuleFragment;
import de.zalvelin.admin.j5vosn.form.fragment.FormFragment;
import de.zalvelin.admin.j5vosn.gallery.ui.GalleryFragment;
import de.zalvelin.admin.j5vosn.modules.garbage.overview.GarbageOverviewFragment;
import de.zalvelin.admin.j5vosn.htmlmodule.HtmlModuleFragment;
import de.zalvelin.admin.j5vosn.legal.LegalFragment;
import de.zalvelin.admin.j5vosn.news.ui.NewsListFragment;
import de.zalvelin.admin.j5vosn.pdf.module.PdfModuleFragment;
import de.zalvelin.admin.j5vosn.previewscanner.PreviewScanFragment;
import de.zalvelin.admin.j5vosn.contenttype.ScanFragment;
import de.zalvelin.admin.j5vosn.modules.remote.fragment.RemoteUiFragment;
import de.zalvelin.admin.j5vosn.modules.route.RouteFragment;
import de.zalvelin.admin.j5vosn.navigation.submenu.SubmenuFragment;
import de.zalvelin.admin.app.module.twitter.fragment.TwitterFragment;
import de.zalvelin.admin.j5vosn.voucher.ui.VoucherListFragment;
import de.zalvelin.admin.j5vosn.modules.weather.WeatherWebFragment;
import de.zalvelin.admin.j5vosn.modules.web.WebModuleFragment;
import de.zalvelin.admin.j5vosn.modules.youtube.YoutubeFragment;
import de.zalvelin.admin.j5vosn.audio.fragment.AudioListFragment;
import de.zalvelin.admin.j5vosn.chat.history.ChatHistoryFragment;
import de.zalvelin.admin.j5vosn.faq.ui.FaqListFragment;
import de.zalvelin.admin.j5vosn.poi.PoiListFragment;

import java.util.Locale;

public class FragmentFactory {

    /**
     * Each call builds a new fragment; title and JSON are read from the item and handed to the
     * chosen class's newInstance factory.
     */
    public Fragment createFragment(ModuleItem item) {
        // Fallback kept only when owner is null, since every current ModuleType constant replaces
        // it below.
        Fragment fragment = new Fragment();
        String title = item.getTitle();
        ModuleType owner = item.getOwner();
        // Switching on a null enum throws NullPointerException, so the null case skips the switch
        // and returns the fallback.
        if (owner != null) {
            switch(owner) {
                case POI:
                    // POI passes a fixed extra int of 0 after the JSON on every call.
                    fragment = PoiListFragment.newInstance(title, item.getJson(), 0);
                    break;
                // Most types below call their fragment's newInstance with just the title and the
                // JSON.
                case GALLERY:
                    fragment = GalleryFragment.newInstance(title, item.getJson());
                    break;
                case WEB:
                    fragment = WebModuleFragment.newInstance(title, item.getJson());
                    break;
                case REMOTE_UI:
                    // Remote UI always receives null and two zeros after the JSON.
                    fragment = RemoteUiFragment.newInstance(title, item.getJson(), null, 0, 0);
                    break;
                case MENU:
                    // MENU is the only case that reads the item's flag and passes it on to the
                    // submenu.
                    fragment = SubmenuFragment.newInstance(title, item.getJson(), item.isFlagged());
                    break;
                case NEWS:
                    fragment = NewsListFragment.newInstance(title, item.getJson());
                    break;
                case CONTACT:
                    fragment = ContactListFragment.newInstance(title, item.getJson(), 0, false);
                    break;
                // CONTACT_EXT builds the same ContactListFragment with the same arguments as
                // CONTACT, so the two types are handled identically here.
                case CONTACT_EXT:
                    fragment = ContactListFragment.newInstance(title, item.getJson(), 0, false);
                    break;
                case EVENT:
                    fragment = EventModuleFragment.newInstance(title, item.getJson());
                    break;
                case FORM:
                    fragment = FormFragment.newInstance(title, item.getJson());
                    break;
                case TWITTER:
                    fragment = TwitterFragment.newInstance(title, item.getJson());
                    break;
                case HTML_VIEW:
                    fragment = HtmlModuleFragment.newInstance(title, item.getJson());
                    break;
                case CHAT:
                    fragment = ChatHistoryFragment.newInstance(title, item.getJson());
                    break;
                case PDF:
                    fragment = PdfModuleFragment.newInstance(title, item.getJson());
                    break;
                case ROUTE:
                    fragment = RouteFragment.newInstance(title, item.getJson());
                    break;
                case WEATHER:
                    fragment = WeatherWebFragment.newInstance(title, item.getJson());
                    break;
                case LEGAL:
                    fragment = LegalFragment.newInstance(title, item.getJson());
                    break;
                case FAQ:
                    // FAQ, like POI, gets a fixed trailing 0.
                    fragment = FaqListFragment.newInstance(title, item.getJson(), 0);
                    break;
                case CUSTOM:
                    // CUSTOM is the only case that passes the title alone; the item's JSON does
                    // not reach PreviewScanFragment.
                    fragment = PreviewScanFragment.newInstance(title);
                    break;
                case QRCODE:
                    // QRCODE uses ScanFragment, a different class from the PreviewScanFragment
                    // used by CUSTOM.
                    fragment = ScanFragment.newInstance(title, item.getJson());
                    break;
                case YOUTUBE:
                    fragment = YoutubeFragment.newInstance(title, item.getJson());
                    break;
                case AUDIO:
                    fragment = AudioListFragment.newInstance(title, item.getJson());
                    break;
                case VOUCHER:
                    fragment = VoucherListFragment.newInstance(title, item.getJson());
                    break;
                case GARBAGE:
                    fragment = GarbageOverviewFragment.newInstance(title, item.getJson());
                    break;
            }
        }
        return fragment;
    }

    public ModuleType parseModuleType(String value) {
        // Upper-casing with English rules lets "html_view" match HTML_VIEW; a null value throws
        // NullPointerException here.
        value = value.toUpperCase(Locale.ENGLISH);
        ModuleType type = null;

        try {
            // An unknown key such as "map" makes valueOf throw IllegalArgumentException, which is
            // caught below, so null is returned.
            type = ModuleType.valueOf(ModuleType.class, value);
        } catch(IllegalArgumentException ex) {
            // Invalid module, ignore module type
        }

        return type;
    }
}
