/*
 * Push-setting screen that shows and toggles a boolean stored in Hawk under "type_key". The icon
 * is chosen from the stored value when the screen opens. On each tap the value is flipped and
 * written, and the icon is swapped right after the write.
 */
package com.dortalia.sports.aty.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.dortalia.sports.R;
import com.dortalia.sports.base.BaseActivity;

public class MinePushAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.push_img_ll)
    View push_img_ll;
    @BindView(R.id.push_img)
    ImageView push_img;


    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_mobile_push;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        xiaomiNotch(mToolbar);
        if (mToolbar != null) {
            setTooler(mToolbar, "推送设置");
        }

        // A missing key reads as false, so a first launch shows the mine_guan icon.
        boolean isOpen = Hawk.get("type_key", false);
        if (isOpen) {
            push_img.setImageResource(R.drawable.mine_tong);
        } else {
            push_img.setImageResource(R.drawable.mine_guan);
        }
        push_img_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches read with a false default and flip the value, so the first tap on
                // a missing key stores true and shows mine_tong, and later taps alternate.
                if (Hawk.contains("type_key")) {
                    boolean isOpen = Hawk.get("type_key", false);
                    if (isOpen) {
                        Hawk.put("type_key", false);
                        push_img.setImageResource(R.drawable.mine_guan);
                    } else {
                        Hawk.put("type_key", true);
                        push_img.setImageResource(R.drawable.mine_tong);
                    }
                } else {
                    boolean isOpen = Hawk.get("type_key", false);
                    if (isOpen) {
                        Hawk.put("type_key", false);
                        push_img.setImageResource(R.drawable.mine_guan);
                    } else {
                        Hawk.put("type_key", true);
                        push_img.setImageResource(R.drawable.mine_tong);
                    }
                }
            }
        });

    }


}
