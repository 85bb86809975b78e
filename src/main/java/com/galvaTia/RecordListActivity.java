/*
 * Lists the .mir files found in one folder on the sdcard, lets the user move a highlight through
 * them, and hands the highlighted name to MainActivity to play. The selection lives in
 * mSelectedPosition, changed by taps or by onRecListUp and onRecListDown, and the adapter reads it
 * back through its context to paint the selected row. The static mContext exposes the running
 * instance to other classes and is cleared when the screen closes.
 */
package com.galvaTia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordListActivity extends Activity {
    public final static int RESULT_RECORD_LIST_ACTIVITY_SUCCESS = 1;
    public final static int RESULT_RECORD_LIST_ACTIVITY_FAIL = 0;

    /**
     * Set in onCreate and cleared in closeActivityFinish, so other classes can reach the open
     * list; it is null after the screen closes through that method.
     */
    public static Context mContext;
    boolean bIsRecordList = false;


    RecordListViewAdapter mRecordListViewAdapter;
    public ListView mRecordListView;
    List<String> mListRecord;
    /**
     * Index of the highlighted row; it starts at 0 and onRecListUp and onRecListDown keep it
     * inside the list.
     */
    public int mSelectedPosition = 0;
    Button mButtonExit;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Window features must be requested before setContentView, so these calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.record_list_activity);

        mListRecord = new ArrayList<String>();
        mRecordListViewAdapter = new RecordListViewAdapter(this, mListRecord);
        mRecordListView = (ListView) findViewById(R.id.custom_listview);
        mRecordListView.setAdapter(mRecordListViewAdapter);
        mRecordListView.setOnItemClickListener(mRecordClickListener);
        TextView emptyText = (TextView)findViewById(R.id.empty);
        // The empty view replaces the list while the adapter reports zero items, as when no .mir
        // file is found.
        mRecordListView.setEmptyView(emptyText);

        mButtonExit = (Button) findViewById(R.id.btn_exit);
        mButtonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                closeActivityFinish();
            }
        });

        MakeListItem();
    }

    // ----------------------------------------- 리스트 아이템 만드는 함수   ------------------------------- [stt]
    public void MakeListItem(){
        List<String> itemlist = new ArrayList<>();
        File path = new File("/sdcard//MTB-100_SOUND");
        // A missing folder only shows a toast; the list stays empty and the adapter is not
        // notified.
        if( !path.exists()){
            showMessage("해당 폴더가 없습니다. 확인 해 주세요.");
            return;
        }
        else {
            File[] files = path.listFiles();
            // listFiles returns null when the path is not a readable directory, which leaves the
            // list empty.
            if (files != null) {
                for (File file : files) {
                    // Files are kept by a case-sensitive name suffix alone, in whatever order
                    // listFiles returns them.
                    if( file.getName().endsWith(".mir")) {
                        addList(file.getName());
                    }
                }
            }
        }
        mRecordListViewAdapter.notifyDataSetChanged();
    }
    // ----------------------------------------- 리스트의 아이템 선택 업  기능   --------------------------------[stt]
    public void onRecListUp() {
        // Stops at the first row and redraws only when the highlight actually moves.
        if( mSelectedPosition > 0  ) {
            mSelectedPosition--;
            mRecordListViewAdapter.notifyDataSetChanged();
        }

    }
    // ----------------------------------------- 리스트의 아이템 선택 다운  기능   --------------------------------[stt]
    public void onRecListDown() {
        // Stops at the last row; with an empty list size()-1 is -1, so nothing moves.
        if( mSelectedPosition < this.mListRecord.size()-1 ) {
            mSelectedPosition++;
            mRecordListViewAdapter.notifyDataSetChanged();
        }
    }
    // ----------------------------------------- 리스트의 아이템 선택 기능   --------------------------------[stt]
    public void onRecListSelect() {
        // Assumes the list holds at least one entry, so that mSelectedPosition names a row.
        String sel_record_name = this.mListRecord.get(mSelectedPosition);
        // Plays through MainActivity's static context, so MainActivity must still be running; only
        // the file name is passed, not the folder.
        MainActivity mainActivity = (MainActivity)MainActivity.mContext;
        mainActivity.PlayPianoMusic(sel_record_name);
    }

    // ----------------------------------------- 액티비티 종료 처리   -----------------------------------------------[stt]
    public void closeActivityFinish(){
        mContext = null;
        // Both the exit button and the back key end here, so the screen always reports the fail
        // code.
        setResult(RESULT_RECORD_LIST_ACTIVITY_FAIL);
        this.finish();
    }
    // ----------------------------------------- 뒤로 가기 처리   -----------------------------------------------[stt]
    @Override
    public void onBackPressed() {
        closeActivityFinish();
    }

    // ----------------------------------------- 아이템을 더해주는 함수   ------------------------------- [stt]
    public void addList(String msg)
    {
        // Does not notify the adapter, so callers such as MakeListItem must call
        // notifyDataSetChanged afterwards.
        mListRecord.add(msg);
    }
    // ----------------------------------------- 토스트 메시지 표시   ------------------------------- [stt]
    private void showMessage(String s)
    {
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(this, s, duration);
        toast.show();
    }


    // ----------------------------------------- 리스트 아이템 Click할때 발생하는 처리와 관련된 함수   ------------------------------- [stt]
    private AdapterView.OnItemClickListener mRecordClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id)
        {
            // A tap records the position and redraws the highlight; onRecListSelect plays it.
            mSelectedPosition = position;
            mRecordListViewAdapter.notifyDataSetChanged();
        }
    };
    // ----------------------------------------- 레코드 리스트 선택과 관련된 클래스 시작    ------------------------------- [stt]
    class RecordListViewAdapter extends BaseAdapter {
        /**
         * records is the same list object as mListRecord, so entries added there appear after a
         * notify.
         */
        Context context; List<String> records; LayoutInflater inflater;

        public RecordListViewAdapter(Context context, List<String> records) {
            this.context = context; inflater = LayoutInflater.from(context); this.records = records;
        }

        @Override
        public int getCount() { return records.size(); }

        @Override
        public Object getItem(int position) { return records.get(position); }

        /**
         * Positions double as row ids.
         */
        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call and convertView is not reused, so no row carries
            // a highlight over from another position.
            ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.record_list_activity_item, null);
            TextView tv = (TextView) vg.findViewById(R.id.message);
            // The context must be a RecordListActivity, because the selection is read from it.
            if( position == ((RecordListActivity)context).mSelectedPosition){
                vg.setBackground(getResources().getDrawable(R.drawable.android_selected));
            }
            String record = records.get(position);
            tv.setVisibility(View.VISIBLE);
            tv.setText(record);
            return vg;
        }

    }
}
