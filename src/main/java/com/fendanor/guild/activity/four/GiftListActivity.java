/*
 * Lists the gifts of one game. initView reads the name and id extras, titles the screen from the
 * name and posts a list request for that game id. When handler receives the reply, it passes the
 * parsed list to DanListGiftAdapter. Tapping a row opens GiftDetActivity with that row's gift id,
 * which GiftDetActivity reads as its "id" extra.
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
import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.DanListGiftAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class GiftListActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;

    private DanListGiftAdapter danListGiftAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dangiftlist);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("id");
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);

        // The adapter is created and attached before the request is sent, because handler uses
        // danListGiftAdapter when the reply arrives.
        danListGiftAdapter = new DanListGiftAdapter(this);
        list.setAdapter(danListGiftAdapter);

        // Without a name extra, the title is set to empty text rather than left at the layout's
        // text.
        if (name != null) {
            String jieQu = Utils.getJieQu(name);
            title.setText(jieQu);
        } else {
            title.setText("");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", id);
        HttpCom.POST(handler, "https://www.giftapp.example/app.php/Gift/get_gift_lists", params, false);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // The row position indexes the adapter's current list, so the lookup relies on the
                // list view showing that same list.
                List<GiftInfo> oldList = danListGiftAdapter.getList();
                GiftInfo giftInfo = oldList.get(position);
                Intent intent = new Intent(GiftListActivity.this, GiftDetActivity.class);
                // The id is turned into a String because GiftDetActivity reads it with
                // getStringExtra.
                intent.putExtra("id", giftInfo.gift_id + "");
                startActivity(intent);
            }
        });
    }


    // what: 1 = response received
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:

                    List<GiftInfo> list = HttpUtils.DNSGiftList(msg.obj.toString());
                    // A null parse result leaves the previously shown list in place.
                    if (list != null) {
                        danListGiftAdapter.setList(list);
                    }

                    break;
            }
        }
    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
