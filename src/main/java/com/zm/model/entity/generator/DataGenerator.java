/*
 * Supplies the five bottom tabs as parallel arrays of icons, pressed icons and titles, plus
 * matching fragments, all indexed 0 to 4 in the same order. getTabView builds one tab view from
 * the unpressed icon and the title at a position.
 */
package com.zm.model.entity.generator;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zm.model.R;
import com.zm.model.ui.bottom.FindFragment;
import com.zm.model.ui.bottom.HomeFragment;
import com.zm.model.ui.bottom.MineFragment;
import com.zm.model.ui.bottom.ServiceFragment;
import com.zm.model.ui.bottom.VipFragment;

/**
 * 底部五个tab的标题、图标和页面，下标一一对应
 */
public class DataGenerator {

    public static final int[] mTabRes = new int[]{R.mipmap.tab_home, R.mipmap.tab_find, R.mipmap.tab_vip,
            R.mipmap.tab_service, R.mipmap.tab_mine};
    /**
     * Pressed icons sit at the same index as in mTabRes; getTabView never uses them.
     */
    public static final int[] mTabResPressed = new int[]{R.mipmap.tab_home_pressed, R.mipmap.tab_find_pressed,
            R.mipmap.tab_vip_pressed, R.mipmap.tab_service_pressed, R.mipmap.tab_mine_pressed};
    // MainActivity.onTabChanged switches on these exact strings.
    public static final String[] mTabTitle = new String[]{"首页", "发现", "vip", "客服", "我的"};

    public static Fragment[] getFragments() {
        // Returns new fragment instances on every call, in tab order.
        Fragment[] fragments = new Fragment[5];
        fragments[0] = new HomeFragment();
        fragments[1] = new FindFragment();
        fragments[2] = new VipFragment();
        fragments[3] = new ServiceFragment();
        fragments[4] = new MineFragment();
        return fragments;
    }

    /**
     * 获取Tab 显示的内容
     */
    public static View getTabView(Context context, int position) {
        // Inflated with a null parent, so layout params on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_image);
        // A position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        tabIcon.setImageResource(mTabRes[position]);
        TextView tabText = (TextView) view.findViewById(R.id.tab_title);
        tabText.setText(mTabTitle[position]);
        return view;
    }
}
