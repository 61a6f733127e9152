/*
 * Full-width, bottom-anchored dialog that lists play circuits from a list of VideoPlayEntity
 * through a VideoCircuitAdapter and reports which row the user picks. setData fills the adapter,
 * and setSelection marks the current row in both the adapter and the position field. A row click
 * that differs from position calls PlayCircuitChangeListener.circuitChange and then marks that
 * row. A row click or the cancel text closes the dialog.
 */
package com.pribero.tiyushe.view.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.video.VideoCircuitAdapter;
import com.pribero.tiyushe.model.video.detail.VideoPlayEntity;

import java.util.List;

/*
 * 选择播放线路布局
 */

public class ViewCircuitDialog extends Dialog {

    private Context mContext;

    private View mView;
    private ListView mListView;
    private TextView txCancel;
    private VideoCircuitAdapter circuitAdapter;
    /**
     * Index of the marked row. It starts at 0, so until setSelection is called, a tap on row 0
     * counts as the current row and only closes the dialog.
     */
    private int position;

    private PlayCircuitChangeListener circuitChangeListener;

    public void setCircuitChangeListener(PlayCircuitChangeListener circuitChangeListener) {
        this.circuitChangeListener = circuitChangeListener;
    }

    public ViewCircuitDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_video_circuit, null);
        setContentView(mView);
        mListView = (ListView) mView.findViewById(R.id.view_circuit_list);
        txCancel = (TextView) mView.findViewById(R.id.view_circuit_cancel);

        circuitAdapter = new VideoCircuitAdapter(context);
        mListView.setAdapter(circuitAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // No callback runs when no listener is set or the marked row is tapped again (e.g.
                // position 2 and a tap on row 2), but the dialog still closes below.
                if(null != circuitChangeListener && position != i){
                    circuitChangeListener.circuitChange(i);
                    // Moves the adapter highlight so the next showing displays the new row.
                    // setSelection also writes position.
                    setSelection(i);
                    position = i;
                }
                ViewCircuitDialog.this.dismiss();
            }
        });

        txCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewCircuitDialog.this.dismiss();
            }
        });
    }

    public void setData(List<VideoPlayEntity> circuitList){
        // The list goes to the adapter's addFirst, so how it combines with earlier data is up to
        // VideoCircuitAdapter.
        circuitAdapter.addFirst(circuitList);
    }

    public void setSelection(int position){
        this.position = position;
        circuitAdapter.setSelectPosition(position);
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the window to the display's full width before showing, and BOTTOM gravity places it
        // at the lower edge of the screen.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        super.show();
    }

    public interface PlayCircuitChangeListener{
        void circuitChange(int position);
    }
}
