package com.quatevo.zb.findfood.frgment;

import android.content.Intent;
import android.view.View;

import com.quatevo.zb.findfood.FoodJLAct;
import com.quatevo.zb.findfood.R;
import com.quatevo.zb.findfood.base.BaseFragment;

/**
 * The fourth tab: two rows that open FoodJLAct on the favourites ("collect" true) or on the
 * browse history ("collect" false).
 */
public class FragMore extends BaseFragment implements View.OnClickListener {

    private View rl_collect;
    private View rl_history;

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_more;
    }

    @Override
    protected void initData(View view) {
        rl_collect = view.findViewById(R.id.rl_collect);
        rl_history = view.findViewById(R.id.rl_history);
    }

    @Override
    protected void initListener() {
        rl_collect.setOnClickListener(this);
        rl_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_collect:
                openJL(true);
                break;
            case R.id.rl_history:
                openJL(false);
                break;
        }
    }

    /**
     * FoodJLAct reads the boolean extra "collect": true lists the favourites, false the history.
     */
    private void openJL(boolean collect) {
        Intent intent = new Intent(getActivity(), FoodJLAct.class);
        intent.putExtra("collect", collect);
        startActivity(intent);
    }
}
