/*
 * Header for a team guess detail page. It shows the two teams' names and support rates, with a bar
 * whose two parts are sized by those rates. Below the bar sit a list of team matches and a count
 * of prediction records. The constructor inflates and binds the layout and attaches the list
 * adapter. setData, setMatchListData and setRecordNum each update their own part and can be called
 * in any order.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.guess.GuessTeamMatchAdapter;
import com.pribero.tiyushe.model.guess.GuessStarEntity;
import com.pribero.tiyushe.model.guess.GuessTeamMatchEntity;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.util.List;

public class GuessTeamHeaderView extends LinearLayout {
    @BindView(R.id.guess_detail_header_name1)
    TextView tvName1;
    @BindView(R.id.guess_detail_header_name2)
    TextView tvName2;
    @BindView(R.id.guess_detail_header_support1)
    TextView tvSupport1;
    @BindView(R.id.guess_detail_header_support2)
    TextView tvSupport2;
    @BindView(R.id.guess_detail_header_support_weight1)
    TextView tvWeight1;
    @BindView(R.id.guess_detail_header_support_weight2)
    TextView tvWeight2;
    @BindView(R.id.guess_team_list)
    NoScrollListView mListView;
    @BindView(R.id.guess_record_num)
    TextView tvRecordNum;

    private GuessTeamMatchAdapter mAdapter;
    private View mView;

    public GuessTeamHeaderView(Context context) {
        super(context);
        mView = inflate(context, R.layout.view_guess_team_header, null);
        ButterKnife.bind(this, mView);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The adapter is created once, here, so setMatchListData passes its data on to this same
        // adapter instance.
        mAdapter = new GuessTeamMatchAdapter(context);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Each support rate is parsed as a float and used as the LinearLayout weight of its bar part,
     * with zero width so that weight alone sets the size. Example: "60" and "40" split the row
     * 60:40. If parsing fails, the weight stays 1. Each team is applied only when its entity is
     * non-null.
     */
    public void setData(GuessStarEntity entity1, GuessStarEntity entity2) {
        if (entity1 != null) {
            tvName1.setText(entity1.getTeam_name());
            String support1 = entity1.getSupport_rate();
            float w = 1;
            try {
                w = Float.parseFloat(support1);
            } catch (Exception e) {
            }
            // The raw rate string is shown as given, with "%" appended, even when it did not
            // parse.
            tvSupport1.setText(support1 + "%");
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, w);
            tvWeight1.setLayoutParams(lp);
        }
        if (entity2 != null) {
            tvName2.setText(entity2.getTeam_name());
            String support2 = entity2.getSupport_rate();
            float w2 = 1;
            try {
                w2 = Float.parseFloat(support2);
            } catch (Exception e) {
            }
            tvSupport2.setText(support2 + "%");
            LayoutParams lp2 = new LayoutParams(0, LayoutParams.MATCH_PARENT, w2);
            tvWeight2.setLayoutParams(lp2);
        }
    }

    public void setMatchListData(List<GuessTeamMatchEntity> data) {
        if (mAdapter != null) {
            mAdapter.addFirst(data);
        }
    }

    public void setRecordNum(int num) {
        // Example: num 12 shows as "预言记录（12人预言）".
        tvRecordNum.setText("预言记录（"+num+"人预言）");
    }
}
