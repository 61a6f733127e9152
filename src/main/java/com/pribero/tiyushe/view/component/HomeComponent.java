package com.pribero.tiyushe.view.component;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.pribero.tiyushe.R;

/**
 * First-run hint shown under the home page's channel icon: a line of text and a "我知道了" button.
 * The button runs the listener set with {@link #setOnclick}, which may be set after the view is
 * created.
 */
public class HomeComponent implements Component {

    private View.OnClickListener onclick;

    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.view_home_component, null);
        layout.findViewById(R.id.home_component_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after getView still applies. With
                // none set, the tap does nothing here.
                if (onclick != null) {
                    onclick.onClick(v);
                }
            }
        });
        return layout;
    }

    @Override
    public int getAnchor() {
        // The hint sits below the anchor, aligned to its end, shifted 10 further down.
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
