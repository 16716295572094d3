/*
 * Lists game categories and opens GameCategoryActivity for the tapped one. initView binds the
 * views, shows back and the title, then initdata attaches the adapter, posts the category request
 * with version "1" and registers the item click. handler switches between the list and an error
 * panel. A parsed list is shown in the list, a null parse shows the empty-category message, and a
 * network failure shows the network message.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.GameFenleiBean;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.ClassificationAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class ClassificationActivit extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private ClassificationAdapter classificationAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_classfication);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("游戏分类");
        initdata();
    }

    private void initdata() {
        classificationAdapter = new ClassificationAdapter(this);
        list.setAdapter(classificationAdapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        HttpCom.POST(handler, "https://www.guild-app.example/app.php/Game/get_game_type_lists", map, false);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Reads the row from the adapter's current list, so position indexes the list last
                // passed to setList. Example: tapping the third row sends that bean's id as a
                // String, together with its name.
                List<GameFenleiBean> beanlist = classificationAdapter.getList();
                GameFenleiBean gameFenleiBean = beanlist.get(position);
                Intent intent = new Intent(ClassificationActivit.this, GameCategoryActivity.class);
                intent.putExtra("id", gameFenleiBean.id + "");
                intent.putExtra("name", gameFenleiBean.name);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
    /**
     * what 1 carries the response text in obj and what 2 marks a failure; any other value leaves
     * the screen unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<GameFenleiBean> gameFenleiBeen = HttpUtils.DNSfenlei(msg.obj.toString());
                    // Each branch sets both the list and the error panel, so after a reply only
                    // one of them is visible.
                    if (gameFenleiBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        classificationAdapter.setList(gameFenleiBeen);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                        errorText.setText("暂未设置礼包分类");
                    }
                    break;
                case 2:
                    errorLayout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    break;
            }


        }
    };
}
