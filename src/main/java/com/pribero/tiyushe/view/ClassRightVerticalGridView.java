/*
 * Inflates a titled grid with a checkbox toggle and fills it from one of five setters, each
 * installing its own adapter and an item-click listener that keeps one selected entry of that
 * setter's type. A tap on the entry already chosen (same years value or same id) clears the
 * choice, and a tap on another entry marks and stores it; callers read the choice back through the
 * getters. The event setter also keeps the full list, so the checkbox can switch between the first
 * nine events and all of them. Setters given null or an empty list change nothing and keep any
 * earlier adapter and listener.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.classifiction.ClassEventAdapter;
import com.pribero.tiyushe.adapter.classifiction.ClassGameGamecateAdapter;
import com.pribero.tiyushe.adapter.classifiction.ClassStarCountryAdapter;
import com.pribero.tiyushe.adapter.classifiction.ClassYearsAdapter;
import com.pribero.tiyushe.model.classifiction.CountryListEntity;
import com.pribero.tiyushe.model.classifiction.EventListEntity;
import com.pribero.tiyushe.model.classifiction.SuperClassificationEntity;
import com.pribero.tiyushe.model.classifiction.YearsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All setters share one mGridView, title and click listener, so a later setter call replaces the
 * adapter and listener of an earlier one, while the stored selections of other types remain.
 */
public class ClassRightVerticalGridView extends LinearLayout {

    private NoScrollGridView mGridView;
    private ClassYearsAdapter yearsAdapter;
    private Context mContext;
    private ClassEventAdapter eventAdapter;
    /**
     * Current selections, one per data type, where null means nothing is chosen.
     * superClassificationEntity is written by both setDrawsDatas and setGamecateDatas.
     */
    private YearsEntity yearsEntity;
    private EventListEntity eventListEntity;
    private SuperClassificationEntity superClassificationEntity;
    private CountryListEntity countryListEntity;
    /**
     * Full event list kept by setEventListDatas so the checkbox can swap between the first nine
     * and all events; it starts empty, not null.
     */
    private ArrayList<EventListEntity> eventList = new ArrayList<>();
    /**
     * Event toggle: checked shows the first nine events, unchecked shows all of them (see
     * initEvent).
     */
    private CheckBox mIvArr;
    private TextView txTitle;

    public ClassRightVerticalGridView(Context context) {
        this(context,null);
    }

    public ClassRightVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this call, so the layout is inflated and the views are bound
        // whether the view is built in code or from XML.
        initVew();
    }

    private void initVew() {
        mContext = getContext();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view adds the layout as children of this LinearLayout, which the
        // findViewById calls below rely on.
        inflater.inflate(R.layout.item_noscroll_gridview, this);
        mGridView = (NoScrollGridView)findViewById(R.id.gridview);
        mIvArr = (CheckBox)findViewById(R.id.iv_arr);
        txTitle = (TextView)findViewById(R.id.cls_title);
        initEvent();
    }

    private void initEvent() {
        // Checked calls showEventFirst to cut the grid down to nine events, and unchecked calls
        // showEventMore to restore the full list. Both work on eventAdapter, so the toggle only
        // has an effect after setEventListDatas.
        mIvArr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    showEventFirst(eventList);
                }else {
                    showEventMore();
                }
            }
        });
    }

    public void setDatas(ArrayList<YearsEntity> entities) {
        if (entities!=null&&entities.size() > 0){
            yearsAdapter = new ClassYearsAdapter(mContext,R.layout.item_class_gridview);
            mGridView.setAdapter(yearsAdapter);
            yearsAdapter.addFirst(entities);
            txTitle.setText("时间");
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Entries match by getYears() equality. Example: tapping the entry at position
                    // 2 selects it; tapping it again clears yearsEntity; tapping position 4
                    // instead moves the selection there.
                    YearsEntity entity = (YearsEntity) parent.getItemAtPosition(position);
                    if(yearsEntity != null){
                        if (entity.getYears().equals(yearsEntity.getYears())) {
                            yearsAdapter.setSelect(position, false);
                            yearsEntity = null;
                        }else {
                            yearsAdapter.setSelect(position, true);
                            yearsEntity = entity;
                        }
                    }else {
                        yearsEntity = entity;
                        yearsAdapter.setSelect(position, true);
                    }
                }
            });
        }
    }

    public void setEventListDatas(ArrayList<EventListEntity> entities) {
        if (entities!=null&&entities.size() > 0){
            eventAdapter = new ClassEventAdapter(mContext,R.layout.item_class_gridview);
            mGridView.setAdapter(eventAdapter);
            // Keeps the caller's list itself, not a copy, so showEventMore reloads whatever that
            // list holds at that time.
            eventList = entities;
            txTitle.setText("赛事");
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Matching is by getId().equals. Example: tapping an event with id 7 selects
                    // it; tapping id 7 again clears eventListEntity; tapping id 9 instead moves
                    // the selection to it.
                    EventListEntity entity = (EventListEntity) parent.getItemAtPosition(position);
                    if (eventListEntity != null){
                        if (entity.getId().equals(eventListEntity.getId())) {
                            eventAdapter.setSelect(position, false);
                            eventListEntity = null;
                        }else {
                            eventAdapter.setSelect(position, true);
                            eventListEntity = entity;
                        }
                    }else {
                        eventListEntity = entity;
                        eventAdapter.setSelect(position, true);
                    }
                }
            });
            // Starts with the full list in the grid and the checkbox hidden and unchecked. If the
            // box was checked, unchecking it fires the listener, which runs showEventMore once
            // more.
            showEventMore();
        }
    }

    private void showEventFirst(ArrayList<EventListEntity> arrayList){

        // Only lists longer than nine are trimmed. With 12 events the grid shows indices 0 to 8
        // and the checkbox appears checked. With 9 or fewer the adapter is left as it is and the
        // checkbox is hidden. subList is a view onto arrayList and shares its elements.
        if (arrayList!=null  &&arrayList.size() > 9){
            List<EventListEntity> entitiesList =arrayList.subList(0,9);
            eventAdapter.addFirst(entitiesList);
            mIvArr.setVisibility(VISIBLE);
            // Checking a box that is already checked fires no change event, so this does not
            // re-enter the listener.
            mIvArr.setChecked(true);
        }else {
            mIvArr.setVisibility(GONE);
        }

    }
    private void showEventMore(){
       if (eventAdapter!=null){
           // The null check skips the reload until setEventListDatas has created the adapter.
           eventAdapter.addFirst(eventList);
           mIvArr.setVisibility(GONE);
           mIvArr.setChecked(false);
       }
    }

    public void setDrawsDatas(ArrayList<SuperClassificationEntity> entities) {
        if (entities!=null && entities.size() > 0){
            ClassGameGamecateAdapter gameGamecateAdapter = new ClassGameGamecateAdapter(mContext,R.layout.item_class_gridview);
            // Four columns here and three in setGamecateDatas; the other setters keep the column
            // count set last or by the layout. This setter also leaves the title unchanged.
            mGridView.setNumColumns(4);
            mGridView.setAdapter(gameGamecateAdapter);
            gameGamecateAdapter.addFirst(entities);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Writes the same superClassificationEntity as setGamecateDatas, so a choice
                    // made through either setter is returned by all four SuperClassificationEntity
                    // getters.
                    SuperClassificationEntity entity = (SuperClassificationEntity) parent.getItemAtPosition(position);
                    if (superClassificationEntity != null){
                        if (entity.getId().equals(superClassificationEntity.getId())) {
                            gameGamecateAdapter.setSelect(position, false);
                            superClassificationEntity = null;
                        }else {
                            gameGamecateAdapter.setSelect(position, true);
                            superClassificationEntity = entity;
                        }
                    }else {
                        superClassificationEntity = entity;
                        gameGamecateAdapter.setSelect(position, true);
                    }
                }
            });
        }
    }


    public void setCountryListDatas(ArrayList<CountryListEntity> entities) {
        if(entities!=null && entities.size() > 0){
            final ClassStarCountryAdapter starCountryAdapter = new ClassStarCountryAdapter(mContext,R.layout.item_class_gridview);
            mGridView.setAdapter(starCountryAdapter);
            // This title comes from a string resource. The other titled setters pass literal text
            // or the caller's title.
            txTitle.setText(R.string.country);
            starCountryAdapter.addFirst(entities);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CountryListEntity entity = (CountryListEntity) parent.getItemAtPosition(position);
                    if (countryListEntity != null){
                        if (entity.getId().equals(countryListEntity.getId())) {
                            starCountryAdapter.setSelect(position, false);
                            countryListEntity = null;
                        }else {
                            starCountryAdapter.setSelect(position, true);
                            countryListEntity = entity;
                        }
                    }else {
                        countryListEntity = entity;
                        starCountryAdapter.setSelect(position, true);
                    }
                }
            });
        }
    }

    public void setGamecateDatas(ArrayList<SuperClassificationEntity> entities, String title) {
        if (entities!=null&&entities.size() > 0){
            final ClassGameGamecateAdapter gameGamecateAdapter = new ClassGameGamecateAdapter(mContext,R.layout.item_class_gridview);
            // The caller's title is shown as given, and the grid uses three columns.
            mGridView.setNumColumns(3);
            txTitle.setText(title);
            mGridView.setAdapter(gameGamecateAdapter);
            gameGamecateAdapter.addFirst(entities);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SuperClassificationEntity entity = (SuperClassificationEntity) parent.getItemAtPosition(position);
                    if (superClassificationEntity != null){
                        if (entity.getId().equals(superClassificationEntity.getId())) {
                            gameGamecateAdapter.setSelect(position, false);
                            superClassificationEntity = null;
                        }else {
                            gameGamecateAdapter.setSelect(position, true);
                            superClassificationEntity = entity;
                        }
                    }else {
                        superClassificationEntity = entity;
                        gameGamecateAdapter.setSelect(position, true);
                    }
                }
            });
        }
    }

    public YearsEntity getYearsEntity() {
        return yearsEntity;
    }

    public SuperClassificationEntity getSuperClassificationEntity() {
        return superClassificationEntity;
    }

    /**
     * getSuperClassificationEntity, getDraws, getGamecate and getStar all return the same field,
     * whichever setter filled the grid.
     */
    public SuperClassificationEntity getDraws() {
        return superClassificationEntity;
    }

    public SuperClassificationEntity getGamecate() {
        return superClassificationEntity;
    }

    public SuperClassificationEntity getStar() {
        return superClassificationEntity;
    }

    public EventListEntity getEventListEntity(){
        return eventListEntity;
    }

    public CountryListEntity getCountryListEntity() {
        return countryListEntity;
    }
}
