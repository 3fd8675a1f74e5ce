/*
 * Robolectric tests of the Downloads tab. Before each test a file is written into MusicDownloads
 * on external storage. Each test then opens the tab through MainActivity, and
 * READ_EXTERNAL_STORAGE is either granted up front, granted later through answerTheRequest, or
 * denied. The tests check the list rows, the toast, and the view intent that a title tap sends.
 */
package com.quabetec.freemusicdownload;

import static com.quabetec.freemusicdownload.AppHost.runUntil;
import static com.quabetec.freemusicdownload.AppHost.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.quabetec.freemusicdownload.musicfragments.Top_Listed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/** The Downloads tab: the permission, the saved files, opening one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * The file written by saveAFile, compared later with the Uri in the view intent.
     */
    File saved;

    @Before
    public void saveAFile() throws IOException {
        // mkdirs creates MusicDownloads when it is absent and returns false when it already
        // exists, which does no harm here.
        File folder = new File(Environment.getExternalStorageDirectory(), "MusicDownloads");
        folder.mkdirs();
        saved = new File(folder, "Night_Day.mp3");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // 1536 zero bytes, so the row's size text is expected to read 1536 / 1024 = 1.5 KB.
            out.write(new byte[1536]);
        }
    }

    @Test
    public void withThePermissionHeldTheTabListsSavedFilesAndATitleOpensItsFile() throws InterruptedException {
        // Granted before the tab opens, so no permission dialog is involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView list = downloadsTab(AppHost.start());
        // The folder holds one file, so the wait is for exactly one row.
        runUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Night_Day.mp3"), texts(list, R.id.downloaded_title));
        assertEquals(Arrays.asList("1.5 KB"), texts(list, R.id.downloaded_duration));

        // A tap on the title view, not on the row, sends ACTION_VIEW with the file's Uri and the
        // type audio/mpeg; getNextStartedActivity reads that intent without running it.
        list.getChildAt(0).findViewById(R.id.downloaded_title).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(saved), view.getData());
        assertEquals("audio/mpeg", view.getType());
    }

    @Test
    public void aRecreatedTabListsEachFileOnce() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = AppHost.start();
        downloadsTab(activity);
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Detaching and then attaching rebuilds the fragment's view on the same instance, so
        // anything kept in its fields is reused; the assert checks that the file still appears
        // only once.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        RecyclerView list = activity.findViewById(R.id.downloaded_list);
        // Waits for any rows rather than exactly one, so a duplicated entry would show up in the
        // compared titles.
        runUntil(() -> list.getChildCount() > 0);
        assertEquals(Arrays.asList("Night_Day.mp3"), texts(list, R.id.downloaded_title));
    }

    @Test
    public void aGrantArrivingLaterFillsTheList() throws InterruptedException {
        MainActivity activity = AppHost.start();
        RecyclerView list = downloadsTab(activity);
        // No grant came before the start, so the tab has asked for the permission, and this answer
        // grants it.
        answerTheRequest(activity, PackageManager.PERMISSION_GRANTED);
        runUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Night_Day.mp3"), texts(list, R.id.downloaded_title));
    }

    @Test
    public void aDenialShowsNoPermissionGranted() throws InterruptedException {
        MainActivity activity = AppHost.start();
        RecyclerView list = downloadsTab(activity);
        answerTheRequest(activity, PackageManager.PERMISSION_DENIED);
        // On a denial the tab shows this toast and adds no rows.
        assertEquals("No Permission Granted", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), texts(list, R.id.downloaded_title));
    }

    @Test
    public void topListedInflatesItsLayout() throws InterruptedException {
        MainActivity activity = AppHost.start();
        Top_Listed topListed = new Top_Listed();
        // Shown through the same show method the buttons use; the test only checks that a view
        // gets built.
        activity.show(topListed);
        runUntil(() -> topListed.getView() != null);
        assertNotNull(topListed.getView());
    }

    static RecyclerView downloadsTab(MainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.downloads_button).performClick();
        // The fragment transaction is committed asynchronously, so the list view exists only after
        // the looper has run.
        runUntil(() -> activity.findViewById(R.id.downloaded_list) != null);
        return activity.findViewById(R.id.downloaded_list);
    }

    /** The user answers the dialog that the tab asked for. */
    static void answerTheRequest(MainActivity activity, int result) {
        // The activity's last permission request; the assert confirms that the tab asked for read
        // access alone.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Recorded in the shadow application first, so permission checks made from the
            // callback agree with the granted result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Delivers the answer with the request's own code and one result for its single
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }
}
