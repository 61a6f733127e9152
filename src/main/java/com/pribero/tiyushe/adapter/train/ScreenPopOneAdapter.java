/*
 * Lists the tag entities of a screening popup as a single-choice list. The row whose text equals
 * ckName gets a visible check image and a highlight color. Tapping a row reports the entity and
 * the stored type to a TrainScreenListener, then moves the mark to that row and redraws. setCkName
 * sets the starting mark and the type passed back, and setFrom picks between two green shades.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;

public class ScreenPopOneAdapter extends SimplePositionAdapter<TrainScreenTagEntity> {

    /**
     * Matched by text against each row, so rows with the same text all show as checked.
     */
    private String ckName = "";
    private TrainScreenListener listener;
    private int type;
    private int from;


    public ScreenPopOneAdapter(Context context) {
        super(context, R.layout.item_train_screen_pop_one_view);
    }

    public void setListener(TrainScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void getView(ViewHolder viewHolder, final TrainScreenTagEntity item, int position) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.item_screen_pop_img);
        TextView textView = (TextView) viewHolder.getView(R.id.item_screen_pop_tx);
        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.getView(R.id.item_screen_pop_item);
        textView.setText("" + item.getText());
        // Both sides go through "" +, so a null text is compared as the string "null".
        if (ckName.equals("" + item.getText())) {
            imageView.setVisibility(View.VISIBLE);
            // A from value of 1 uses R.color.green. Any other value, including the default 0, uses
            // R.color.green_zyl.
            if (from == 1) {
                textView.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.green_zyl));
            }
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing, and the check mark does not move
                // either.
                if (listener != null) {
                    listener.screen(item, type);
                    ckName = item.getText();
                    notifyDataSetChanged();
                }
            }
        });
    }

    public interface TrainScreenListener {
        public void screen(TrainScreenTagEntity item, int type);
    }

    public void setCkName(String ckName, int type) {
        this.ckName = ckName;
        this.type = type;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
