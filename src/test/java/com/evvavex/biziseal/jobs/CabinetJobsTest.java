/*
 * Drives the seal and sheet cabinets end to end against the stub server. Each test reaches Home
 * and stores seals or sheets for the user key p read from preferences. It then taps through the
 * cabinet, card, QR and share screens, checking row counts, dialog messages and the intents the
 * app starts. ok answers the latest dialog and gives back the screen that follows, so a delete or
 * publish step ends on a freshly loaded cabinet. The last two tests make requests fail: one by
 * deleting a sheet behind the app's back, and one by sending requests to a port where the stub
 * does not listen.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.AccountSteps.message;
import static com.evvavex.biziseal.jobs.AccountSteps.prefs;
import static com.evvavex.biziseal.jobs.Steps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.tasks.DeleteCardCabinetTask;
import com.evvavex.biziseal.ui.CabinetActivity;
import com.evvavex.biziseal.ui.CabinetSealActivity;
import com.evvavex.biziseal.ui.CabinetViewCard;
import com.evvavex.biziseal.ui.ConfirmPrivacyPolicyActivity;
import com.evvavex.biziseal.ui.HomeSearchConveniMapWebActivity;
import com.evvavex.biziseal.ui.PrintOutHowActivity;
import com.evvavex.biziseal.ui.ViewQRImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;

/** My seals and sheets, printing at a shop and sharing a sheet. */
public class CabinetJobsTest extends FromHome {

    @Test
    public void mySealsAreListedPageByPageDeletedPublishedAndUnpublished() {
        Activity home = home();
        String p = prefs().getString("p", "");
        // Eleven seals, one more than the ten rows the cabinet shows at first, so loading a
        // further page is exercised.
        for (int i = 1; i <= 11; i++) {
            saveSeal(p, "seal " + i);
        }
        // The seal cabinet is reached through the seal-editing screen, not from the footer.
        Activity cabinet = tap(tap(home, R.id.llbt_edit_seal), R.id.llbt_seal_cabinet);
        assertTrue(cabinet instanceof CabinetSealActivity);
        assertEquals(10, rows(cabinet, R.id.cabinetCardLayout));
        // Newest first: after scrolling, the eleventh row (index 10) is the first seal saved.
        scrollToBottom(cabinet);
        assertEquals(11, rows(cabinet, R.id.cabinetCardLayout));
        assertEquals("seal 1", text(cabinet, 10, R.id.TextView_seal_name));

        Activity view = openRow(cabinet, 0);
        assertEquals("seal 11", ((TextView) view.findViewById(R.id.textView_title_header)).getText().toString());
        tap(view, R.id.button_header_cabinet_view_card_delete);
        // The first OK confirms the deletion; the second dismisses the result and returns to the
        // reloaded cabinet, which now has ten rows with seal 10 on top.
        ok(view);
        assertEquals("シールを削除しました。", message());
        cabinet = ok(view);
        assertEquals(10, rows(cabinet, R.id.cabinetCardLayout));
        assertEquals("seal 10", text(cabinet, 0, R.id.TextView_seal_name));

        // Sharing goes through the privacy-policy confirmation; confirming publishes the seal,
        // after which the card shows the share-off button instead of share.
        Activity confirm = tap(openRow(cabinet, 0), R.id.button_header_cabinet_view_card_share);
        assertTrue(confirm instanceof ConfirmPrivacyPolicyActivity);
        tap(confirm, R.id.llbt_confirm);
        cabinet = ok(confirm);
        view = openRow(cabinet, 0);
        assertEquals(View.GONE, view.findViewById(R.id.button_header_cabinet_view_card_share).getVisibility());
        tap(view, R.id.button_header_cabinet_view_card_share_off);
        ok(view);
        assertEquals("このシールを非公開にしました。", message());
        view = openRow(ok(view), 0);
        assertEquals(View.GONE, view.findViewById(R.id.button_header_cabinet_view_card_share_off).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_header_cabinet_view_card_share).getVisibility());
    }

    @Test
    public void mySheetsAreListedWithPrintNumbersDeletedPublishedAndUnpublished() {
        Activity home = home();
        String p = prefs().getString("p", "");
        saveSheet(p, "first sheet");
        saveSheet(p, "second sheet");
        Activity cabinet = tap(home, R.id.ft_btn_cabinet);
        assertTrue(cabinet instanceof CabinetActivity);
        // Sheets are also listed newest first.
        assertEquals(2, rows(cabinet, R.id.cabinetCardLayout));
        assertEquals("second sheet", text(cabinet, 0, R.id.TextView_sheet_name));
        String number = text(cabinet, 0, R.id.TextView_print_number);
        // A print number is eight uppercase letters or digits, and the card shows the same number.
        assertTrue(number, number.matches("[A-Z0-9]{8}"));

        Activity view = openRow(cabinet, 0);
        assertTrue(view instanceof CabinetViewCard);
        assertEquals(number, ((TextView) view.findViewById(R.id.textView_print_number)).getText().toString());
        Activity confirm = tap(view, R.id.button_header_cabinet_view_card_share);
        tap(confirm, R.id.llbt_confirm);
        view = openRow(ok(confirm), 0);
        tap(view, R.id.button_header_cabinet_view_card_share_off);
        ok(view);
        assertEquals("このシールシートを非公開にしました。", message());
        view = openRow(ok(view), 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_header_cabinet_view_card_share).getVisibility());

        // Deleting the newer sheet leaves only the first one.
        tap(view, R.id.button_header_cabinet_view_card_delete);
        ok(view);
        cabinet = ok(view);
        assertEquals(1, rows(cabinet, R.id.cabinetCardLayout));
        assertEquals("first sheet", text(cabinet, 0, R.id.TextView_sheet_name));
    }

    @Test
    public void aSheetIsPrintedAtAShopByTheQrOfItsPrintNumber() throws Exception {
        Activity home = home();
        saveSheet(prefs().getString("p", ""), "to print");
        Activity cabinet = tap(home, R.id.ft_btn_cabinet);
        String number = text(cabinet, 0, R.id.TextView_print_number);
        // The row's QR button and the card's QR button must both show a QR that shownQr reads back
        // as the print number.
        Activity qr = tap(cabinet, row(cabinet, R.id.cabinetCardLayout, 0).findViewById(R.id.bt_vew_qr));
        assertTrue(qr instanceof ViewQRImageActivity);
        assertEquals(number, shownQr(qr));

        Activity view = openRow(cabinet, 0);
        qr = tap(view, R.id.bt_vew_qr);
        assertEquals(number, shownQr(qr));
        Activity how = tap(view, R.id.button_print_out_how);
        assertTrue(how instanceof PrintOutHowActivity);
        assertEquals("https://club.stickerhelp.example/mfp.html", shadowOf((WebView) how.findViewById(R.id.webView_manual)).getLastLoadedUrl());

        // Location is granted first, so the map screen loads its page instead of stopping to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity map = tap(home, R.id.ft_bt_search_conveni);
        assertTrue(map instanceof HomeSearchConveniMapWebActivity);
        assertEquals("https://networkprint.ne.jp/search_store/map.html",
                shadowOf((WebView) map.findViewById(R.id.webView_conveni_search)).getLastLoadedUrl());
    }

    @Test
    public void aSheetIsSharedAsAPngWithItsPrintNumber() throws Exception {
        Activity home = home();
        saveSheet(prefs().getString("p", ""), "to share");
        Activity cabinet = tap(home, R.id.ft_btn_cabinet);
        String number = text(cabinet, 0, R.id.TextView_print_number);
        Activity view = openRow(cabinet, 0);
        view.findViewById(R.id.button_header_cabinet_view_card_share_sns).performClick();
        settle();
        // The share button asks for READ_MEDIA_IMAGES; the test answers as the system would, by
        // calling onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(view).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        view.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        // After the grant, the app starts a chooser that wraps a SEND of a PNG.
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("プリント番号：" + number));
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.evvavex.biziseal.fileprovider", png.getAuthority());
        // The file provider URI points at Sample.png in the external cache, which is read back
        // directly below.
        assertEquals("/external_cache/Sample.png", png.getPath());
        Bitmap shared;
        try (FileInputStream in = new FileInputStream(new File(view.getExternalCacheDir(), "Sample.png"))) {
            shared = BitmapFactory.decodeStream(in);
        }
        int px = shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2);
        // The centre pixel must be strongly green, which shows the PNG holds the saved sheet's
        // picture; the hex colour becomes the failure message.
        assertTrue(Integer.toHexString(px), Color.green(px) > 200 && Color.red(px) < 60 && Color.blue(px) < 60);
    }

    @Test
    public void aSheetDeletedElsewhereShowsErrorsForItsQrAndItsDeletion() throws Exception {
        Activity home = home();
        String p = prefs().getString("p", "");
        saveSheet(p, "gone");
        Activity cabinet = tap(home, R.id.ft_btn_cabinet);
        Activity view = openRow(cabinet, 0);
        // Deletes the sheet on the server while its card stays open, as another device would; the
        // request reaches the stub like every request, and the callback checks that the server
        // answered ok.
        new DeleteCardCabinetTask((code, status) -> assertEquals("ok", status), "https://api.seal-service.example/api/sp/delete_seal_sheet")
                .execute("biziseal", p, view.getIntent().getStringExtra("CABINET_SHEET_REC_ID"));
        settle();

        // The QR lookup now fails with the server-connect error, and OK closes the QR screen.
        Activity qr = tap(view, R.id.bt_vew_qr);
        assertEquals(qr.getString(R.string.dialog_message_server_connect_error), message());
        ok(qr);
        assertTrue(qr.isFinishing());
        // Deleting again gives the could-not-delete message, and the cabinet behind it is empty.
        tap(view, R.id.button_header_cabinet_view_card_delete);
        ok(view);
        assertEquals("削除出来ませんでした。", message());
        assertEquals(0, rows(ok(view), R.id.cabinetCardLayout));
    }

    @Test
    public void aCabinetThatCannotReachTheServerShowsTheServerErrorAndCloses() {
        Activity home = home();
        // Sends every later request to port 1 on this machine, where the stub does not listen;
        // AppTestBase clears the property after the test.
        System.setProperty(Host.STUB_PROPERTY, "http://127.0.0.1:1");
        for (int button : new int[] {R.id.ft_btn_cabinet, R.id.llbt_edit_seal}) {
            // Both cabinets are checked: sheets straight from Home, and seals through the
            // seal-editing screen.
            Activity cabinet = button == R.id.ft_btn_cabinet ? tap(home, button) : tap(tap(home, button), R.id.llbt_seal_cabinet);
            assertEquals(cabinet.getString(R.string.dialog_message_server_connect_error), message());
            ok(cabinet);
            assertTrue(cabinet.isFinishing());
        }
    }

    private static void scrollToBottom(Activity a) {
        // Lays out the window at its current size first, so the scroll view's child has a real
        // height to scroll to.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        ScrollView scroll = a.findViewById(R.id.home_cabinet_middle_scrollView);
        // Scrolling by the child's full height reaches the bottom; settling lets the next page
        // load.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle();
    }
}
