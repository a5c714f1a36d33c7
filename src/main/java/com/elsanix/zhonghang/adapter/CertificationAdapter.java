/*
 * Lists local image paths for certificates, with a trailing add tile while there is room. getCount
 * reports one slot more than the data unless the cap for the current type is reached. prepareData
 * shows either the add image for a null bean or the picture loaded from the file path.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.zhonghang.R;

/**
 * 证书适配器
 */
public class CertificationAdapter<T extends String> extends BaseListAdapter<T> {

    /**
     * Selects the cap used by getCount: "num" caps at 5 items and "cert" at 20. Any other value
     * never caps.
     */
    private String type = "num";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // Example: type "num" with 3 paths gives 4 and with exactly 5 gives 5, while type "cert"
        // with 5 gives 6. The checks test equality, so the extra slot disappears only at exactly 5
        // or exactly 20.
        return type.equals("num") && super.getCount() == 5 ? super.getCount() : type.equals("cert") && super.getCount() == 20 ? super.getCount() : super.getCount() + 1;
    }

    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.certification_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_certification_item_add)
        private ImageView iv_certification_item_add;
        @ViewInject(R.id.iv_certification_item)
        private ImageView iv_certification_item;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @Override
        protected void prepareData() {
            // A null bean shows the add image instead of a picture.
            if (bean == null) {
                iv_certification_item.setVisibility(View.GONE);
                iv_certification_item_add.setVisibility(View.VISIBLE);
            } else {
                iv_certification_item.setVisibility(View.VISIBLE);
                iv_certification_item_add.setVisibility(View.GONE);
                // Prefixes the file scheme so ImageLoader reads the path from local storage.
                ImageLoader.getInstance().displayImage("file:///" + bean, iv_certification_item);
            }
        }
    }
}
