/*
 * Builds a rebate payment form: it inflates the layout, looks up its views, and keeps the two
 * payment-method checkboxes mutually exclusive. The confirm button validates that one method is
 * chosen and shows a toast naming that method. No payment request is made anywhere in this class.
 */
package com.fendanor.guild.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.guild.R;

public class PayFanliFragment extends Fragment implements View.OnClickListener {

    private TextView name,gamename,edu;
    private View xuanze;
    private EditText qian;
    private TextView hdptb,bbfanli;
    private TextView bili,shifu;
    private CheckBox zfb,wx;
    private TextView queren;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_pay_fanli, null);
        initview(view);
        return view;
    }

    private void initview(View view) {
        name = (TextView) view.findViewById(R.id.name);
        gamename = (TextView) view.findViewById(R.id.gamename);
        edu = (TextView) view.findViewById(R.id.edu);

        xuanze = view.findViewById(R.id.xuanze);
        qian = (EditText) view.findViewById(R.id.qian);

        hdptb = (TextView) view.findViewById(R.id.hdptb);
        bbfanli = (TextView) view.findViewById(R.id.bbfanli);
        zfb = (CheckBox) view.findViewById(R.id.zfb);
        wx = (CheckBox) view.findViewById(R.id.wx);

        queren = (TextView) view.findViewById(R.id.queren);
        // Only the confirm view is clickable here, so `onClick` needs just the one case.
        queren.setOnClickListener(this);

        // Checking either box unchecks the other. Unchecking a box leaves both unchecked, which is
        // the state `Pay` rejects with a toast.
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    wx.setChecked(false);
                }
            }
        });

        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    zfb.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids other than the confirm button fall through and do nothing.
        switch (view.getId()){
            case R.id.queren:
                Pay();

                break;
        }
    }

    private void Pay() {
        // Because of the exclusion listeners, at most one box can be checked. The `else` branch
        // therefore picks exactly one of the two toasts.
        if (!zfb.isChecked()&&!wx.isChecked()){
            ToastUtil.showToast("请选择一种支付方式");
        }else {
            if (zfb.isChecked()){
                ToastUtil.showToast("支付宝支付");
            } else if (wx.isChecked()){
                ToastUtil.showToast("微信支付");
            }
        }
    }
}
