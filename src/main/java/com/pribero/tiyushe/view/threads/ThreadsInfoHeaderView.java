/*
 * Fills a header view with one thread's details: address, distance, products and description text,
 * a horizontal strip of photos and a photo count. The constructor inflates the layout, finds the
 * views and then wires the distance click, so setData can be called any time after construction.
 * setData also keeps the latitude and longitude that the distance click later passes to
 * AppUtil.toMap.
 */
package com.pribero.tiyushe.view.threads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsPhotosAdapter;
import com.pribero.tiyushe.model.threads.ThreadsInfoEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;

import java.util.List;

public class ThreadsInfoHeaderView extends LinearLayout {

    private Context mContext;
    private ThreadsPhotosAdapter photosAdapter;
    private View mView;
    private RecyclerView recyclerView;
    private TextView tvAddress, tvDistance, tvBrand, tvDesc, tvPhotoCount;
    private String lat, lng;

    public ThreadsInfoHeaderView(Context context) {
        super(context);
        this.mContext = context;
        mView = inflate(context, R.layout.view_threads_info_header, null);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView();
        event();
    }


    /**
     * Builds the RecyclerView first because the adapter is attached to the field that
     * initRecyclerView assigns; reversing the two calls would set the adapter on null.
     */
    private void initView() {
        initRecyclerView();

        photosAdapter = new ThreadsPhotosAdapter(getContext());
        recyclerView.setAdapter(photosAdapter);

        tvAddress = mView.findViewById(R.id.th_address);
        tvDistance = mView.findViewById(R.id.th_distance);
        tvBrand = mView.findViewById(R.id.th_brand);
        tvDesc = mView.findViewById(R.id.th_desc);
        tvPhotoCount = mView.findViewById(R.id.th_photo_count);
    }

    private void initRecyclerView() {
        recyclerView = mView.findViewById(R.id.th_info_photos);
        // The WrapContentHeightRecyclerView object serves as the layout manager here, laid out
        // horizontally.
        WrapContentHeightRecyclerView rlManager = new WrapContentHeightRecyclerView(mContext);
        rlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(rlManager);
        MyDecoration decoration = new MyDecoration(LinearLayout.HORIZONTAL, AppUtil.dip2px(mContext, 5), getResources().getColor(R.color.white), AppUtil.dip2px(mContext, 5));
        recyclerView.addItemDecoration(decoration);
    }

    public void setData(ThreadsInfoEntity infoEntity) {
        // A null entity leaves every view and the stored coordinates as they were.
        if (infoEntity == null) return;

        lat = infoEntity.getLat();
        lng = infoEntity.getLng();
        // Concatenating with an empty string turns each value into text, so a null field appears
        // as the word null.
        tvAddress.setText(infoEntity.getAddress() + "");
        tvDistance.setText(infoEntity.getDistance() + "");
        tvBrand.setText(infoEntity.getProducts() + "");
        tvDesc.setText(infoEntity.getDescription() + "");
        List<String> imgs = infoEntity.getImgs();
        photosAdapter.setImgList(imgs);
        // The count badge appears only for more than three photos; for example five images show 5
        // followed by the unit character, while three or fewer, or a null list, hide it.
        if (imgs != null && imgs.size() > 3) {
            tvPhotoCount.setVisibility(VISIBLE);
            tvPhotoCount.setText(imgs.size() + "张");
        } else {
            tvPhotoCount.setVisibility(GONE);
        }

    }

    private void event() {
        tvDistance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the coordinates stored by the last setData, longitude first; before any
                // setData both are null.
                AppUtil.toMap(mContext, lng, lat);
            }
        });
    }

}
