/*
 * Hosts four fragments behind a radio-group tab bar, asks for confirmation before leaving on the
 * back key, and passes activity results down to every fragment. onCreate binds the views, builds
 * the fragment list in the order menu, category, map, more, and hands it with the radio group and
 * the tab_content container to FragmentTabAdapter. It then registers for the adapter's tab-changed
 * callback, which records the index and recolors the tab labels. Resume and pause are reported to
 * MobclickAgent.
 */
package com.quatevo.zb.findfood;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quatevo.zb.findfood.adapter.FragmentTabAdapter;
import com.quatevo.zb.findfood.frgment.FragFoodMenu;
import com.quatevo.zb.findfood.frgment.FragMap;
import com.quatevo.zb.findfood.frgment.FragMore;
import com.quatevo.zb.findfood.frgment.FrgFoodCategory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity{

	@Bind(R.id.tab_rb_a)
	RadioButton tab_rb_a;
	@Bind(R.id.tab_rb_b)
	RadioButton tab_rb_b;
	@Bind(R.id.tab_rb_c)
	RadioButton tab_rb_c;
	@Bind(R.id.tab_rb_d)
	RadioButton tab_rb_d;
	@Bind(R.id.tabs_rg)
	RadioGroup rgs;
	@Bind(R.id.rl_ad)
	RelativeLayout rl_ad;


	// 用于切换Fragment
	private FragmentTabAdapter tabAdapter;
	// 装载Fragment的集合
	public List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Index of the last tab reported by the tab adapter's callback.
	 */
	private int flag = 0;
	private long exitTime = 0;
	private String TAG = "MainActivity";
    Fragment mCurrentFrg;
	FragMap mFragMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		ButterKnife.bind(this);


		// The map fragment is kept in its own field as well as in the list, and is also the
		// initial mCurrentFrg.
		mFragMap = new FragMap();
        mCurrentFrg = mFragMap;
		fragments.add(new FragFoodMenu());
		fragments.add(new FrgFoodCategory());
		fragments.add(mFragMap);
		fragments.add(new FragMore());

		// ButterKnife.bind must already have run, because rgs is handed to the adapter here.
		tabAdapter = new FragmentTabAdapter(MainActivity.this, fragments,
				R.id.tab_content, rgs);

		setTabListner();

		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

	}

	@Override
	protected void onResume() {

		super.onResume();
		
		  MobclickAgent.onResume(this);

	}
	
	
	@Override
    protected void onPause() {

        super.onPause();
        
         MobclickAgent.onPause(this);
    }

	private void setTabListner() {
		
		tabAdapter
		.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

			@Override
			public void OnRgsExtraCheckedChanged(RadioGroup radioGroup,
					int checkedId, int index) {
				System.out.println("Extra---- " + index + " checked!!! ");
				flag = index;
				setTabTextColor(index);
			}
		});	
		
	}
	
	/**
	 * 设置tab本文色。
	 */
	private void setTabTextColor(int tabIndex) {
		
		// Highlights the label at tabIndex in rgb(44,129,255) and greys the other three with
		// rgb(152,152,152); an index outside 0 to 3 matches no case and leaves every color as it
		// was.
		switch (tabIndex) {
		case 0:
			tab_rb_a.setTextColor(Color.rgb(44, 129, 255));
			tab_rb_b.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_c.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_d.setTextColor(Color.rgb(152, 152, 152));
			break;
		case 1:
			tab_rb_a.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_b.setTextColor(Color.rgb(44, 129, 255));
			tab_rb_c.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_d.setTextColor(Color.rgb(152, 152, 152));
			break;
		case 2:
			tab_rb_a.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_b.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_c.setTextColor(Color.rgb(44, 129, 255));
			tab_rb_d.setTextColor(Color.rgb(152, 152, 152));
			break;
		case 3:
			tab_rb_a.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_b.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_c.setTextColor(Color.rgb(152, 152, 152));
			tab_rb_d.setTextColor(Color.rgb(44, 129, 255));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.d("ActionBar", "OnKey事件");
		// When ExitApp shows the dialog it returns true, so the key is consumed and super does not
		// close the activity; only the dialog's confirm button calls finish.
		if(ExitApp(keyCode,event)){
			return true;
		}else{	
			return super.onKeyDown(keyCode, event);
		}
	}
	private boolean ExitApp(int keyCode, KeyEvent event) {
		// Only the back key's down event brings up the dialog; any other key or action returns
		// false and falls through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN){
			// AppContext.isShowTv decides the second button: either one that opens the app-store
			// details page through a view intent, or a plain cancel that only closes the dialog.
			if(AppContext.isShowTv){
				new AlertDialog.Builder(MainActivity.this)  
						.setTitle("退出")  
						.setMessage("是否退出应用？")  
						.setPositiveButton("确定", new DialogInterface.OnClickListener()   
						{  
							@Override  
							public void onClick(DialogInterface dialog, int which)   
								{  
									finish();
							}})
							.setNegativeButton("给软件好评", new DialogInterface.OnClickListener()
						{

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

								MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
                            }
                        }).create().show();
			}else{
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("退出")
						.setMessage("是否退出应用？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								finish();
							}})
						.setNegativeButton("取消", null).create().show();
			}
			return true;
		}else{

			return false;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager fm = getSupportFragmentManager();
		// Walks the activity's top-level fragments. Null entries are only logged, with the request
		// code in hex; for example 65537 is logged as 0x10001.
		for (int index = 0; index < fm.getFragments().size(); index++) {
			Fragment frag = fm.getFragments().get(index);
			if (frag == null) {
				Log.w(TAG, "Activity result no fragment exists for index: 0x"
						+ Integer.toHexString(requestCode));
			} else{
				handleResult(frag, requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 递归调用，对所有子Fragement生效
	 */
	private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
		// Delivers the result to this fragment first, then recurses into each non-null fragment of
		// its child manager, so fragments nested at any depth all receive it.
		frag.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, "MyBaseFragmentActivity");
		List<Fragment> frags = frag.getChildFragmentManager().getFragments();
		if (frags != null) {
			for (Fragment f : frags) {
				if (f != null) {
					handleResult(f, requestCode, resultCode, data);
				}
			}
		}
		if (frags == null) {
			Log.e(TAG, "MyBaseFragmentActivity1111");
		}
	}

}
