/*
 * Lists four explanation topics and opens each in WebUI, passing the topic text as the title and a
 * bundled asset HTML page as the URL. prepareData fills the title list first, then gives it to the
 * adapter and sets the adapter on the list, so setData must run before setList.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.ExplainAdapter;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.web.WebUI;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description: <说明UI><br>
 */
@ContentView(R.layout.explain)
public class ExplainUI extends BaseUI {
    @ViewInject(R.id.lv_explain)
    private ListView lv_explain;
    private ExplainAdapter explainAdapter;
    /**
     * Built by setData; its indexes match the branches of the click handler, so reordering the
     * titles means reordering the pages too.
     */
    private List<String> stringList;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("说明");
        explainAdapter = new ExplainAdapter();
    }

    @Override
    protected void prepareData() {
        setData();

        explainAdapter.setList(stringList);
        lv_explain.setAdapter(explainAdapter);

        lv_explain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens memberleave.html, 1 memberupgrade.html, 2 memberagree.html and
                // 3 sever.html, each titled with the string at the same index; any other position
                // opens nothing.
                if (position == 0) {
                    startActivity(new Intent(ExplainUI.this, WebUI.class)
                            .putExtra("title", stringList.get(position))
                            .putExtra("url", "file:///android_asset/memberleave.html"));
                } else if (position == 1){
                    startActivity(new Intent(ExplainUI.this, WebUI.class)
                            .putExtra("title", stringList.get(position))
                            .putExtra("url", "file:///android_asset/memberupgrade.html"));
                } else if (position == 2){
                    startActivity(new Intent(ExplainUI.this, WebUI.class)
                            .putExtra("title", stringList.get(position))
                            .putExtra("url", "file:///android_asset/memberagree.html"));
                } else if (position == 3){
                    startActivity(new Intent(ExplainUI.this, WebUI.class)
                            .putExtra("title", stringList.get(position))
                            .putExtra("url", "file:///android_asset/sever.html"));
                }
            }
        });
    }

    /**
     * Creates a fresh list on each call, so calling it again replaces the four titles rather than
     * adding a second set.
     */
    private void setData() {
        stringList = new ArrayList<>();
        stringList.add("会员等级权限说明");
        stringList.add("会员升级续费规则");
        stringList.add("中航招标网会员协议");
        stringList.add("电子招标系统服务条款协议");
    }
}
