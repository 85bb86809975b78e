/*
 * Tests RecordListActivity as MainActivity's button opens it. Files are created in the folder that
 * MainActivity.PlayPianoMusic plays from, and the list is built from them. Playback is checked
 * through Robolectric's shadow of MainActivity.mMediaPlayer. The folder is removed after every
 * test, so each test starts without it.
 */
package com.galvaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {
    /**
     * The same path that PlayPianoMusic puts in front of a file name.
     */
    static final File FOLDER = new File("/sdcard/MTB-100_SOUND");
    MainActivity main;

    @Before
    public void startTheApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void removeTheFolder() {
        // listFiles gives null when the folder does not exist, so an empty array is used instead.
        // Only plain files are created, so deleting them empties the folder before the folder
        // itself is removed.
        File[] files = FOLDER.listFiles();
        for (File file : files == null ? new File[0] : files) file.delete();
        FOLDER.delete();
    }

    void makeFiles(String... names) throws Exception {
        // The files are empty, since only their names matter to the list.
        FOLDER.mkdirs();
        for (String name : names) new File(FOLDER, name).createNewFile();
    }

    /** Presses MainActivity's button and starts the activity that it opens. */
    RecordListActivity openRecordList() {
        main.findViewById(R.id.btn_record_list).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Checks that the button really opened RecordListActivity before building the activity
        // from that intent.
        assertEquals(RecordListActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(RecordListActivity.class, opened).setup().get();
    }

    /** The data source that MainActivity.PlayPianoMusic gives the player for a listed file. */
    static DataSource recording(String name) {
        // Built from the same path string as PlayPianoMusic uses, so it compares equal to the data
        // source the player was given.
        return DataSource.toDataSource(new File(FOLDER, name).getPath());
    }

    /**
     * A row counts as highlighted when its view has a background. getView is called fresh for each
     * index, with no recycled view.
     */
    List<Integer> highlightedRows(RecordListActivity list) {
        List<Integer> rows = new ArrayList<>();
        ListAdapter adapter = list.mRecordListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getView(i, null, list.mRecordListView).getBackground() != null) rows.add(i);
        }
        return rows;
    }

    @Test
    public void listsOnlyMirFilesAndExitsWithFail() throws Exception {
        // Only lower-case .mir names are listed, so notes.txt and c.MIR are left out.
        makeFiles("b.mir", "a.mir", "notes.txt", "c.MIR");
        RecordListActivity list = openRecordList();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.mRecordListView.getAdapter().getCount(); i++) {
            shown.add((String) list.mRecordListView.getAdapter().getItem(i));
        }
        // The order is not asserted, so the shown names are sorted before they are compared.
        shown.sort(null);
        assertEquals(Arrays.asList("a.mir", "b.mir"), shown);

        // Both the exit button and back finish the list with RESULT_RECORD_LIST_ACTIVITY_FAIL.
        list.findViewById(R.id.btn_exit).performClick();
        assertTrue(list.isFinishing());
        assertEquals(RecordListActivity.RESULT_RECORD_LIST_ACTIVITY_FAIL, shadowOf(list).getResultCode());

        list = openRecordList();
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(RecordListActivity.RESULT_RECORD_LIST_ACTIVITY_FAIL, shadowOf(list).getResultCode());
    }

    @Test
    public void noMirFileShowsTheEmptyViewAndNoFolderAToast() throws Exception {
        makeFiles("notes.txt");
        RecordListActivity list = openRecordList();
        // A folder with no .mir file shows the empty view and hides the list.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, list.mRecordListView.getVisibility());

        // Once the folder is gone, opening the list shows a toast instead.
        removeTheFolder();
        openRecordList();
        assertEquals("해당 폴더가 없습니다. 확인 해 주세요.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keysMoveTheHighlightWithinTheListAndSelectPlaysTheFile() throws Exception {
        makeFiles("a.mir", "b.mir", "c.mir");
        RecordListActivity list = openRecordList();
        // The shadow MediaPlayer needs media info for each data source it plays. Each listed file
        // gets one second of media with no preparation delay.
        for (String name : list.mListRecord) {
            ShadowMediaPlayer.addMediaInfo(recording(name),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The highlight starts on row 0 and stops at both ends. Up from row 0 stays on 0, and
        // three downs in a list of three stop at 2.
        assertEquals(Arrays.asList(0), highlightedRows(list));
        list.onRecListUp();
        assertEquals(Arrays.asList(0), highlightedRows(list));
        list.onRecListDown();
        list.onRecListDown();
        list.onRecListDown();
        assertEquals(Arrays.asList(2), highlightedRows(list));
        list.onRecListUp();
        assertEquals(Arrays.asList(1), highlightedRows(list));

        // Select plays the highlighted row 1 on MainActivity's player.
        list.onRecListSelect();
        MediaPlayer first = main.mMediaPlayer;
        assertTrue(first.isPlaying());
        assertEquals(recording(list.mListRecord.get(1)), shadowOf(first).getDataSource());

        // A click on row 2 moves the selection. The next select releases the first player, whose
        // shadow state becomes END, and plays row 2 on a new player.
        list.mRecordListView.performItemClick(null, 2, 2);
        list.onRecListSelect();
        assertNotSame(first, main.mMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(main.mMediaPlayer.isPlaying());
        assertEquals(recording(list.mListRecord.get(2)), shadowOf(main.mMediaPlayer).getDataSource());
    }
}
