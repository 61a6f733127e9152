/*
 * Horizontal row of identical icon images used as a rating display. init builds one LayoutParams
 * with a 1dp side margin that every image shares, and setStar clears the row and adds the given
 * number of images, picking the icon by level.
 */
package com.pribero.tiyushe.widget.easyratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribero.tiyushe.R;

public class SimpleRating extends LinearLayout {

    /**
     * Side margin in pixels; init replaces the initial 1 with 1dp converted for the screen
     * density.
     */
    private int padingLeftRight = 1;
    private LinearLayout.LayoutParams layoutParams;

    public SimpleRating(Context context) {

        super(context);

        init();

    }

    public SimpleRating(Context context, AttributeSet attrs) {

        super(context, attrs);

        init();

    }

    public SimpleRating(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init();

    }

    private void init() {

        this.setOrientation(LinearLayout.HORIZONTAL);


        padingLeftRight = dip2px(getContext(),1);

        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(padingLeftRight, 0, padingLeftRight, 0);

    }



    /**
     * Takes pixels, not dp; it edits the shared LayoutParams, so call it before setStar to be sure
     * new images get these margins.
     */
    public void setPadingLeftRight(int padingLeftRight) {

        this.padingLeftRight = padingLeftRight;

        layoutParams.setMargins(padingLeftRight, 0, padingLeftRight, 0);

    }



    public void setStar(int numberStars,int radingLevel) {
        int ic  = R.drawable.ico_level_4;
        this.removeAllViews();
        // Levels 1 to 3 pick their own icon; any other value, including 0 or a negative, falls
        // back to the level-4 icon.
        if (radingLevel==1){
            ic = R.drawable.ico_level_1;
        }else if (radingLevel==2){
            ic = R.drawable.ico_level_2;
        }else if (radingLevel==3){
            ic = R.drawable.ico_level_3;
        }else {
            ic = R.drawable.ico_level_4;
        }
        // A zero or negative count leaves the row empty after removeAllViews.
        if (numberStars > 0) {
            for (int i = 0; i < numberStars; i++) {

                ImageView iv = new ImageView(getContext());
                iv.setImageResource(ic);
                iv.setLayoutParams(layoutParams);
                this.addView(iv);
            }
        }
    }

    private int dip2px(Context context,float dpValue){
        float scale =context.getResources().getDisplayMetrics().density;
        // Rounds half up: with density 1.5, 1dp gives 1.5 + 0.5 = 2.0, so 2 px.
        return (int)(dpValue*scale +0.5f);
    }
}
