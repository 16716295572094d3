/*
 * Activity list: it reuses the paged list of Fragment_Information with type 3 and its own layout
 * and view ids.
 */
package com.fendanor.guild.Fragment.information;

import com.fendanor.guild.R;

/**
 * 活动列表（类型 3）
 */
public class Fragment_Act extends Fragment_Information {
    public Fragment_Act() {
        type = 3;
        layout = R.layout.fragment_information_act;
        listId = R.id.act_list;
        springId = R.id.act_springview;
    }
}
