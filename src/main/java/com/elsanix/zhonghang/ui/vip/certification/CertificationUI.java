/*
 * Collects photos of a filled-in application form and uploads them, in one of two modes chosen by
 * the intent's "type" extra, "cert" or "num". setControlBasis sets the texts for the mode, and
 * prepareData wires the grid, the camera/album helper and the picker pop-up. Picked images come
 * back through onActivityResult into the shared list of file paths. The submit handler checks that
 * list, and in "num" mode the company-name field, uploads every file in one request and passes the
 * returned file id to the next screen for the mode.
 */
package com.elsanix.zhonghang.ui.vip.certification;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.CertificationAdapter;
import com.elsanix.zhonghang.beans.UploadBean;
import com.elsanix.zhonghang.pop.PopIco;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述 申请认证 申请数字证书
 */
@ContentView(R.layout.certification)
public class CertificationUI extends BaseUI {

    @ViewInject(R.id.mgv_certification)
    private MyGridView mgv_certification;
    @ViewInject(R.id.tv_certification_down_info)
    private TextView tv_certification_down_info;
    @ViewInject(R.id.tv_certification_down_title)
    private TextView tv_certification_down_title;
    @ViewInject(R.id.ll_certification_title)
    private LinearLayout ll_certification_title;
    @ViewInject(R.id.et_certification_title)
    private EditText et_certification_title;

    /**
     * Local file paths of the chosen images, in display order. The adapter shows this same list,
     * so every change here is followed by notifyDataSetChanged. The pick callback rejects repeats,
     * so no path appears twice.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private CertificationAdapter certificationAdapter;
    private ImgUtils imgUtils;
    private PopIco popIco;
    /**
     * File id returned by the upload. It is reset to empty before each upload, set on success and
     * then handed to the next screen as the "caFileId" extra.
     */
    private String caFileId;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {

        // Any other type value, or none, leaves the layout's default texts and the current title.
        // The adapter is still created below in every case.
        if ("cert".equals(getIntent().getStringExtra("type"))) {
            setTitle("申请认证");
            ll_certification_title.setVisibility(View.GONE);
            tv_certification_down_info.setText("请下载以上会员认证材料【中文】或【英文】，填写、打印、加盖公章后上传");
            tv_certification_down_title.setText("会员认证材料【中文】");
        } else if ("num".equals(getIntent().getStringExtra("type"))) {
            setTitle("申请数字证书");
            ll_certification_title.setVisibility(View.VISIBLE);
            tv_certification_down_info.setText("请下载以上购买CA材料，填写、打印、加盖公章后上传");
            tv_certification_down_title.setText("购买CA材料【中文】");
        }
        certificationAdapter = new CertificationAdapter<String>();
    }

    @Override
    protected void prepareData() {
        mgv_certification.setAdapter(certificationAdapter);
        certificationAdapter.setType(getIntent().getStringExtra("type"));
        certificationAdapter.setList(list);

        mgv_certification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cell past the images is the add cell and opens the picker pop-up. Tapping
                // an image removes it from the list.
                if (position >= list.size()) {
                    // popIco is only assigned further down in prepareData, but this listener runs
                    // on a tap, after prepareData has returned, so by then it is set.
                    popIco.showAsDropDown();
                } else {
                    list.remove(position);
                    certificationAdapter.notifyDataSetChanged();
                }
            }
        });

        imgUtils = new ImgUtils(getActivity());
        imgUtils.setCameraCallBack(new CameraCallBack() {

            @Override
            public void onCameraCallBack(String path) {

                // A path already in the list is ignored, so picking the same image twice adds it
                // only once.
                for (String str : list) {
                    if (str.equals(path)) {
                        return;
                    }
                }
                // Caps are 5 images in "num" mode and 20 in "cert" mode, and a pick past the cap
                // is dropped without a message. For example, with 5 images in "num" mode,
                // list.size() < 5 is false and nothing is added. With any other type no image is
                // ever added.
                if ("num".equals(getIntent().getStringExtra("type"))) {
                    if (list.size() < 5) {
                        list.add(path);
                        certificationAdapter.notifyDataSetChanged();
                    }
                } else if ("cert".equals(getIntent().getStringExtra("type"))) {
                    if (list.size() < 20) {
                        list.add(path);
                        certificationAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        popIco = new PopIco(mgv_certification, getActivity());
        popIco.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pop_ico_camera:
                        imgUtils.openCamera();
                        break;
                    case R.id.tv_pop_ico_photo:
                        imgUtils.openPhotoAlbum();
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to imgUtils, so that the CameraCallBack set in prepareData can
        // receive the picked image path.
        imgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_certification_down)
    private void downloadOnClick(View v) {
        // Opens the blank form for the mode in whichever app handles ACTION_VIEW for that link.
        // Any type other than "num", including none, gets the second link.
        if ("num".equals(getIntent().getStringExtra("type"))) {
            Uri uri = Uri.parse("http://files.example/attached/file/20170106/20170106091010_795.pdf");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("http://files.example/attached/file/20170223/20170223111556_23.pdf");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_certification)
    private void certificationOnClick(View v) {
        // Checks run in order: at least one image first, then the company name. The name is
        // required only in "num" mode and is only tested for being empty.
        if (list.size() == 0) {
            makeText("请上传申请表");
        } else {
            String title = et_certification_title.getText().toString();
            if (TextUtils.isEmpty(title) && "num".equals(getIntent().getStringExtra("type"))) {
                makeText("请输入公司名称");
            } else {
                caFileId = "";
                Utils.getUtils().showProgressDialog(getActivity());
                HttpBack<UploadBean> httpBack = new HttpBack<UploadBean>() {
                    @Override
                    public void onSuccess(UploadBean bean) {
                        // On success the returned id goes to the screen for the mode. With any
                        // other type value, nothing is started.
                        caFileId = bean.getFileId();

                        if ("cert".equals(getIntent().getStringExtra("type"))) {
                            Intent intent = new Intent(getActivity(), Certification2UI.class);
                            intent.putExtra("caFileId", caFileId);
                            startActivity(intent);
                        } else if ("num".equals(getIntent().getStringExtra("type"))) {
                            Intent intent = new Intent(getActivity(), CertificationNumUI.class);
                            intent.putExtra("caFileId", caFileId);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onHttpOver() {
                        super.onHttpOver();

                    }
                };
                // Each stored path becomes a File, kept in list order, and all of them go in a
                // single upload call.
                ArrayList<File> imgFiles = new ArrayList<File>();
                for (int i = 0; i < list.size(); i++) {
                    imgFiles.add(new File(list.get(i)));
                }
                NetworkUtils.getNetworkUtils().appUploadAction(imgFiles, httpBack);
            }
        }
    }
}
