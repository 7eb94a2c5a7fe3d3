/*
 * One page of call records.
 */
package com.calribex.pj.wyvc.android.data;

import java.util.List;

/**
 * 通话记录的一页，totalCount 为总条数。
 */
public class SearchCallLogDatas {
    private List<CallLogData> datas;
    /**
     * Total across all pages, so it can be larger than datas.size().
     */
    private int totalCount;

    public List<CallLogData> getDatas() {
        return datas;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
