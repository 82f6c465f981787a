/*
 * Drives StickerPacksList and StickerPackDetails under Robolectric against the shipped
 * contents.json. The tests expect two packs there: Sunny Day with 3 stickers and Ocean Blue,
 * identifier ocean, with 4. They check the row texts and that a row tap opens the details of that
 * pack, whose buttons send the WhatsApp intent or open the Signal link. Each row's add button must
 * show the sheet for its own pack, which closes after a choice. The tests also check the toast
 * when WhatsApp is missing, that the interstitial shows only once the main looper runs, and the
 * more-apps button.
 */
package com.cyvaria.signalstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sheet.AddPackBottomSheet;

import com.cyvaria.signalstickers.ui.activities.AppAdsActivity;
import com.cyvaria.signalstickers.ui.activities.StickerPackDetails;
import com.cyvaria.signalstickers.ui.activities.StickerPacksList;
import com.cyvaria.snwstickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackListTest {
    /**
     * The first pack's expected Signal link, compared whole with the started intent's data string.
     */
    static final String SUNNY_LINK = "https://signal.art/addstickers/#pack_id=0a1b2c3d4e5f60718293a4b5c6d7e8f9"
            + "&pack_key=1f2e3d4c5b6a79880f1e2d3c4b5a69780f1e2d3c4b5a69781f2e3d4c5b6a7988";
    static final String NO_WHATSAPP = "WhatsApp Application not installed on this device";

    /**
     * Built through setup for each test, so the RecyclerView has laid out its rows and their
     * ViewHolders exist.
     */
    StickerPacksList list = Robolectric.buildActivity(StickerPacksList.class).setup().get();

    View row(int position) {
        RecyclerView packs = list.findViewById(R.id.pack_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // works only for rows on screen; both packs fit.
        return packs.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The details screen and the sheet share this check: both must send the same action, request
     * code 201, pack id and name, and the provider's authority.
     */
    static void assertWhatsAppIntent(IntentForResult sent, String identifier, String name) {
        assertEquals(201, sent.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals(identifier, sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(name, sent.intent.getStringExtra("sticker_pack_name"));
        assertEquals(StickerContentProvider.AUTHORITY, sent.intent.getStringExtra("sticker_pack_authority"));
    }

    @Test
    public void listShowsOneRowPerShippedPack() {
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.pack_list)).getAdapter().getItemCount());
        assertEquals("Sunny Day", text(row(0), R.id.stickerTitle));
        // Each row pairs the pack name with a count line of the form "Stickers App - N stickers".
        assertEquals("Stickers App - 3 stickers", text(row(0), R.id.stickerIdentifierCount));
        assertEquals("Ocean Blue", text(row(1), R.id.stickerTitle));
        assertEquals("Stickers App - 4 stickers", text(row(1), R.id.stickerIdentifierCount));
    }

    @Test
    public void rowTapOpensDetailsOfThatPackAndItsButtonsSendIt() {
        row(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Only the class is checked here. The same intent then builds the details activity, so its
        // extras are what choose the pack.
        assertEquals(StickerPackDetails.class.getName(), open.getComponent().getClassName());

        StickerPackDetails details = Robolectric.buildActivity(StickerPackDetails.class, open).setup().get();
        assertEquals("Ocean Blue", text(details.getWindow().getDecorView(), R.id.pack_name));
        assertEquals(details.getString(R.string.app_name), details.authorText.getText().toString());
        assertEquals("4 stickers", details.packSizeText.getText().toString());
        assertEquals(4, details.stickerList.getAdapter().getItemCount());
        // getChildCount shows that all four sticker cells were laid out, not just that the adapter
        // holds four items.
        assertEquals(4, details.stickerList.getChildCount());
        assertEquals(4, ((GridLayoutManager) details.stickerList.getLayoutManager()).getSpanCount());

        details.addToWhatsappButton.performClick();
        assertWhatsAppIntent(shadowOf(details).getNextStartedActivityForResult(), "ocean", "Ocean Blue");
        details.addToSignalButton.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(details).getNextStartedActivity().getAction());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // registered activity resolves the intent, which drives the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.addToWhatsappButton.performClick();
        assertEquals(NO_WHATSAPP, ShadowToast.getTextOfLatestToast());

        // Up navigation through android.R.id.home must finish the details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void addButtonShowsSheetRetargetedToItsRow() {
        row(0).findViewById(R.id.addToWhatsApp).performClick();
        // The sheet is shown by a fragment transaction, which runs only when the main looper is
        // idled.
        ShadowLooper.idleMainLooper();
        AddPackBottomSheet sheet = AddPackBottomSheet.instance;
        assertTrue(sheet.getDialog().isShowing());
        sheet.signalButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(SUNNY_LINK, view.getDataString());
        // Once a choice is made, the sheet must be dismissed and detached.
        assertFalse(sheet.isAdded());

        row(1).findViewById(R.id.addToWhatsApp).performClick();
        ShadowLooper.idleMainLooper();
        // Read again so the checks use the sheet opened from row 1, which must send Ocean Blue and
        // not Sunny Day.
        sheet = AddPackBottomSheet.instance;
        assertTrue(sheet.getDialog().isShowing());
        sheet.whatsAppButton.performClick();
        ShadowLooper.idleMainLooper();
        assertWhatsAppIntent(shadowOf(list).getNextStartedActivityForResult(), "ocean", "Ocean Blue");
        assertFalse(sheet.isAdded());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Called directly, without the sheet, to check the toast on the activity's own path.
        list.onAddToWhatsApp(list.sPacks.getSticker_packs().get(0));
        assertEquals(NO_WHATSAPP, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        // Clearing the log means only lines logged from here on are searched.
        ShadowLog.clear();
        ActivityController<StickerPacksList> controller = Robolectric.buildActivity(StickerPacksList.class).create();
        // After create() alone no ad is shown yet; the shown line appears only once pending
        // main-looper work runs.
        assertFalse(adShown());
        ShadowLooper.idleMainLooper();
        assertTrue(adShown());
    }

    boolean adShown() {
        // The match is on the unit id from resources, so a show logged for another unit would not
        // count.
        return ShadowLog.getLogsForTag("InterstitialAd").stream()
                .anyMatch(log -> log.msg.contains(list.getString(R.string.interstitial_ad_unit_id)));
    }

    @Test
    public void moreAppsOpensAppList() {
        list.findViewById(R.id.more_apps).performClick();
        assertEquals(AppAdsActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
