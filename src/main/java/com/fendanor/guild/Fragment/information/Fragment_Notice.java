/*
 * Notice list: it reuses the paged list of Fragment_Information with type 2 and its own layout and
 * view ids.
 */
package com.fendanor.guild.Fragment.information;

import com.fendanor.guild.R;

/**
 * 公告列表（类型 2）
 */
public class Fragment_Notice extends Fragment_Information {
    public Fragment_Notice() {
        type = 2;
        layout = R.layout.fragment_information_notice;
        listId = R.id.notice_list;
        springId = R.id.notice_springview;
    }
}
