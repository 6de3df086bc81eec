package com.velnetia.qrcodereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.velnetia.qrcodereader.db.DBAdapterTest;
import com.velnetia.qrcodereader.result.ResultPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowActivity shadow;
    private RecyclerView list;

    @Before
    public void start() {
        for (String[] row : new String[][]{{"old", "2026-01-02 09:00:00"}, {"new", "2026-11-30 18:00:00"},
                {"middle", "2026-06-15 12:00:00"}}) {
            DBAdapterTest.save(row[0], row[1]);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        list = activity.findViewById(R.id.history_list);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i) {
        return list.getChildAt(i);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private String shown() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(rowText(i, R.id.title)).append(' ');
        }
        return titles.toString().trim();
    }

    private void scan(int resultCode, String text) {
        activity.findViewById(R.id.scan).performClick();
        Intent scanner = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(scanner, resultCode,
                text == null ? null : new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, text));
        idle();
    }

    private Dialog popup(String text) {
        scan(Activity.RESULT_OK, text);
        return ShadowDialog.getLatestDialog();
    }

    private void assertAction(String text, int offered, int hidden, String action, String data) {
        Dialog dialog = popup(text);
        assertEquals(View.VISIBLE, dialog.findViewById(offered).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(hidden).getVisibility());
        dialog.findViewById(offered).performClick();
        Intent started = shadow.getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(data, started.getDataString());
    }

    private Intent chooserTarget() {
        return shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void chooseOption(int i, int position) {
        row(i).findViewById(R.id.options).performClick();
        idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(content instanceof ListView)) {
            content = ((ViewGroup) content).getChildAt(0);
        }
        ((ListView) content).performItemClick(null, position, 0);
        idle();
    }

    @Test
    public void startShowsScanAndHistoryNewestFirst() {
        assertEquals("Scan", ((TextView) activity.findViewById(R.id.scan)).getText().toString());
        assertEquals("new middle old", shown());
        assertEquals("2026-11-30 18:00:00", rowText(0, R.id.date_created));
    }

    @Test
    public void scanSavesListsAndShowsTheResult() {
        activity.findViewById(R.id.scan).performClick();
        ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        assertFalse(started.intent.getBooleanExtra(Intents.Scan.ORIENTATION_LOCKED, true));

        scan(Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("new middle old", DBAdapterTest.titles());

        Dialog dialog = popup("hello");
        assertEquals("hello new middle old", DBAdapterTest.titles());
        assertEquals("hello", rowText(0, R.id.title));
        assertTrue(dialog instanceof ResultPopup && dialog.isShowing());
        assertEquals("hello", ((TextView) dialog.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void resultPopupOffersTheFittingActions() {
        assertAction("https://example.com/a", R.id.url, R.id.dialer, Intent.ACTION_VIEW, "https://example.com/a");
        assertAction("www.example.com/a", R.id.url, R.id.dialer, Intent.ACTION_VIEW, "http://www.example.com/a");
        assertAction("HTTP://EXAMPLE.COM/A", R.id.url, R.id.dialer, Intent.ACTION_VIEW, "http://EXAMPLE.COM/A");
        assertAction("5551234", R.id.dialer, R.id.url, Intent.ACTION_DIAL, "tel:5551234");

        Dialog dialog = popup("plain text");
        assertEquals(View.GONE, dialog.findViewById(R.id.url).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialer).getVisibility());
        dialog.findViewById(R.id.share_via_mail).performClick();
        Intent mail = chooserTarget();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("plain text", mail.getStringExtra(Intent.EXTRA_TEXT));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingARowShowsItsText() {
        row(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("middle", ((TextView) dialog.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void rowOptionsShareAndDelete() {
        chooseOption(2, 1);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("old", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        chooseOption(1, 0);
        assertEquals("new old", DBAdapterTest.titles());
        assertEquals("new old", shown());
        chooseOption(1, 1);
        assertEquals("old", chooserTarget().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearHistoryEmptiesDatabaseAndScreen() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.clear_history)));
        idle();
        assertEquals("", DBAdapterTest.titles());
        assertEquals(0, list.getChildCount());
    }
}
