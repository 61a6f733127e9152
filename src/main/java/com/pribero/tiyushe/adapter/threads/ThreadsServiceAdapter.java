/*
 * Lists services with a quantity stepper and keeps a running list, buyOrders, of the services the
 * user has chosen. Each row shows the entity's own number. Tapping add or remove writes a new
 * number into the entity, moves the entity within buyOrders, redraws the list and hands buyOrders
 * to the listener. The quantities live in the entities themselves, and buyOrders only references
 * them.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsServiceEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.ArrayList;
import java.util.List;

public class ThreadsServiceAdapter extends SimplePositionAdapter<ThreadsServiceEntity> {


    /**
     * 已选购的服务列表
     */
    private List<ThreadsServiceEntity> buyOrders = new ArrayList<>();

    /**
     * Only empties buyOrders; the number stored in each entity is not reset here.
     */
    public void clearOrders(){
        if(buyOrders!=null){
            buyOrders.clear();
        }
    }

    /**
     * Called after each quantity change with the adapter's own buyOrders list rather than a copy,
     * so later changes to the list show through it.
     */
    public interface ThreadsOrderPlaceUpdateListener {
        void orderUpdate(List<ThreadsServiceEntity> orders);
    }

    private ThreadsOrderPlaceUpdateListener listener;

    public ThreadsServiceAdapter(Context context) {
        super(context, R.layout.item_therads_service);
    }

    public void setListener(ThreadsOrderPlaceUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void getView(ViewHolder holder, final ThreadsServiceEntity item, int position) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.th_service_icon);
        TextView title = (TextView) holder.getView(R.id.th_service_title);
        TextView price = (TextView) holder.getView(R.id.th_service_price);
        TextView diameter = (TextView) holder.getView(R.id.th_service_diameter);
        TextView trait = (TextView) holder.getView(R.id.th_service_trait);
        TextView peopleCount = (TextView) holder.getView(R.id.th_service_people_count);
        final ImageView countDel = (ImageView) holder.getView(R.id.th_service_count_del);
        final TextView countText = (TextView) holder.getView(R.id.th_service_count);
        final ImageView countAdd = (ImageView) holder.getView(R.id.th_service_count_add);
        FrescoImgUtil.loadImage(item.getImage(), icon);
        title.setText(""+item.getName());
        price.setText(""+item.getPrice());
        diameter.setText("线径：" +item.getDiameter()+"mm");
        trait.setText("特性：" + item.getFeature());
        peopleCount.setText(item.getSell_order()+"人购买");


        // Both handlers below compute from this bind-time value. Each tap calls
        // notifyDataSetChanged, so the row is rebound with the updated number.
        final int count = item.getNumber();
        countText.setText("" + count);

        // A zero count hides the minus button and makes the count text INVISIBLE rather than GONE,
        // so the count text still keeps its space.
        if (count > 0) {
            countDel.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
        } else {
            countDel.setVisibility(View.GONE);
            countText.setVisibility(View.INVISIBLE);

        }


        countDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing first and then re-adding keeps at most one entry per entity, matched by
                // the entity's equals. Taking away the last unit, from count 1 to 0, leaves the
                // entity out. From count 3, a tap sets the number to 2 and moves the entity to the
                // end of buyOrders.
                buyOrders.remove(item);
                item.setNumber(count - 1);
                if ((count - 1) > 0) {
                    buyOrders.add(item);
                }
                notifyDataSetChanged();

                if (listener != null) {
                    listener.orderUpdate(buyOrders);
                }
            }
        });

        countAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same remove-then-add step does not duplicate the entity, and it always ends
                // up last in buyOrders. From count 0, a tap sets the number to 1 and adds the
                // entity.
                buyOrders.remove(item);
                item.setNumber(count + 1);
                buyOrders.add(item);
                notifyDataSetChanged();

                if (listener != null) {
                    listener.orderUpdate(buyOrders);
                }
            }
        });

    }
}
