/*
 * Shows a full-screen popup of share targets over an anchor view and passes the chosen target to
 * ShareUtils. The constructor inflates the layout once and wires its clickable areas: the back
 * area closes the popup, and five target rows go to a shared listener. That listener reads the
 * title, comment, image and url from the bean given to setShareUrl, so that setter must be called
 * before a row is tapped. showAsDropDown displays the popup; dismiss and every click close it.
 */
package com.elsanix.share;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elsanix.share.ShareUtils.ShareResult;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享工具
 */
public class PopShare implements OnClickListener {
    /**
     * Created once in the constructor and reused for every show and dismiss.
     */
    private PopupWindow popupWindow;
    private Activity activity;
    /**
     * Anchor passed to showAtLocation, which takes its window to place the popup.
     */
    private View v;
    private ShareResult shareResult;
    private ShareUrlBean shareBean;
    public Activity getActivity() {
        return activity;
    }

    /**
     * 初始化
     *
     * @param v        依赖于此view
     * @param activity 上下文
     */
    public PopShare(View v, Activity activity) {
        this.v = v;
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share,
                null);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        LinearLayout ll_pop_share_wechat = (LinearLayout) view.findViewById(R.id.ll_pop_share_wechat);
        LinearLayout ll_pop_share_wxcircle = (LinearLayout) view.findViewById(R.id.ll_pop_share_wxcircle);
        LinearLayout ll_pop_share_qq = (LinearLayout) view.findViewById(R.id.ll_pop_share_qq);
        LinearLayout ll_pop_share_qzone = (LinearLayout) view.findViewById(R.id.ll_pop_share_qzone);
        LinearLayout ll_pop_share_sina = (LinearLayout) view.findViewById(R.id.ll_pop_share_sina);

        // The back area uses this class's own onClick, which only dismisses; the onClick field is
        // already set here because field initializers run before the constructor body.
        rl_back.setOnClickListener(this);
        ll_pop_share_wechat.setOnClickListener(onClick);
        ll_pop_share_wxcircle.setOnClickListener(onClick);
        ll_pop_share_qq.setOnClickListener(onClick);
        ll_pop_share_qzone.setOnClickListener(onClick);
        ll_pop_share_sina.setOnClickListener(onClick);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    public OnClickListener onClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismissed before matching the id, so a row whose id matches no branch simply closes
            // the popup.
            popupWindow.dismiss();
            String title = shareBean.getTitle();
            String text = shareBean.getComment();
            String ico = shareBean.getImage();
            String shareUrl = shareBean.getUrl();

            // Each row id picks one SHARE_MEDIA value with the same four strings, e.g. tapping
            // ll_pop_share_qq sends SHARE_MEDIA.QQ.
            if (v.getId() == R.id.ll_pop_share_wechat) {
                ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, title,
                        text, ico, shareUrl,
                        shareResult);
            } else if (v.getId() == R.id.ll_pop_share_wxcircle) {
                ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, title,
                        text, ico, shareUrl,
                        shareResult);
            } else if (v.getId() == R.id.ll_pop_share_qq) {
                ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ, title, text, ico,
                        shareUrl, shareResult);
            } else if (v.getId() == R.id.ll_pop_share_qzone) {

                ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.QZONE, title, text, ico,
                        shareUrl, shareResult);

            } else if (v.getId() == R.id.ll_pop_share_sina) {
                ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.SINA, title, text, ico,
                        shareUrl, shareResult);

            }

        }
    };

    /**
     * Passed unchanged to every share call as its result callback.
     */
    public void setShareResult(ShareResult shareResult) {
        this.shareResult = shareResult;
    }

    public void setShareUrl(ShareUrlBean shareBean) {
        this.shareBean = shareBean;
    }

    public ShareUrlBean getShareBean() {
        return shareBean;
    }

    public void showAsDropDown() {
        // A background is set so that the outside-touch and focus settings below can close the
        // popup on touches outside it or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Gravity.TOP with zero offsets pins the popup to the top edge of the anchor's window.
        popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
        popupWindow.update();
    }
    
    public void dismiss(){
     popupWindow.dismiss();
    }
}
