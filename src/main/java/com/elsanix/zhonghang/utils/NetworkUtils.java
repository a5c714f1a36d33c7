/*
 * Builds and sends the app's HTTP requests to its bidding backend and to a second fixed host. Each
 * public method builds a URL from a base address plus query keys, puts any extra values in a
 * ReqParams, and passes both, with the caller's typed HttpBack, to MOKNetUtils.getNetUtils().send.
 * The method then returns with no result; any reply arrives only through that HttpBack. Most
 * methods read the base address from the service_host_address string resource, and many also read
 * the logged-in user's id from MyApplication, so setApplication must run on the shared instance
 * from getNetworkUtils before them. Free text goes through enc, while ids, flags, codes and prices
 * are added unencoded. Passwords, login credentials and upload files go into ReqParams rather than
 * the URL.
 */
package com.elsanix.zhonghang.utils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.NetMethod;
import com.lidroid.mutils.network.ReqParams;
import com.elsanix.zhonghang.MyApplication;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.BannerBean;
import com.elsanix.zhonghang.beans.BulletinActionBean;
import com.elsanix.zhonghang.beans.CaOrderBean;
import com.elsanix.zhonghang.beans.CaOrderInfoBean;
import com.elsanix.zhonghang.beans.CaptchaBean;
import com.elsanix.zhonghang.beans.CityBean;
import com.elsanix.zhonghang.beans.CollectionBean;
import com.elsanix.zhonghang.beans.DataInfoBean;
import com.elsanix.zhonghang.beans.KeyDetailBean;
import com.elsanix.zhonghang.beans.MemberBean;
import com.elsanix.zhonghang.beans.MemberInfoBean;
import com.elsanix.zhonghang.beans.MemberToSjBean;
import com.elsanix.zhonghang.beans.MsgBean;
import com.elsanix.zhonghang.beans.MsgInfoBean;
import com.elsanix.zhonghang.beans.NewTitleBean;
import com.elsanix.zhonghang.beans.NewsBean;
import com.elsanix.zhonghang.beans.PayBean;
import com.elsanix.zhonghang.beans.PaySuccesBean;
import com.elsanix.zhonghang.beans.PriceShipBean;
import com.elsanix.zhonghang.beans.ProjectListBean;
import com.elsanix.zhonghang.beans.SearchBean;
import com.elsanix.zhonghang.beans.SellTenderBean;
import com.elsanix.zhonghang.beans.SubscribeBean;
import com.elsanix.zhonghang.beans.SubscribeKeyBean;
import com.elsanix.zhonghang.beans.TenderBean;
import com.elsanix.zhonghang.beans.TenderInfoBean;
import com.elsanix.zhonghang.beans.TotalDataBean;
import com.elsanix.zhonghang.beans.UpgradeBean;
import com.elsanix.zhonghang.beans.UpgrdeSucceBean;
import com.elsanix.zhonghang.beans.UploadBean;
import com.elsanix.zhonghang.beans.UserBean;
import com.elsanix.zhonghang.beans.VipBean;
import com.elsanix.zhonghang.network.MOKNetUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Keeps no per-request state. Every method builds its URL and ReqParams in locals, so one call
 * leaves nothing behind for the next; the only shared values are application and hosUrl.
 */
public class NetworkUtils {

    /**
     * Created lazily by getNetworkUtils and null until the first call.
     */
    private static NetworkUtils networkUtils;

    /**
     * Supplies the resources, the logged-in UserBean and the VipBean. It stays null until
     * setApplication runs, and any method that reads it throws NullPointerException before then.
     * banner, getImgs, message and messageInfo never touch it.
     */
    protected MyApplication application;

    /**
     * The first call creates the instance and later calls return that same object, so an
     * application set through setApplication is seen by every caller that gets the instance here.
     */
    public static NetworkUtils getNetworkUtils() {
        if (networkUtils == null)
            networkUtils = new NetworkUtils();
        return networkUtils;
    }

    /**
     * Must be called before any request method that reads application. Calling it again replaces
     * the reference for all later requests on the shared instance.
     */
    public void setApplication(MyApplication application) {
        this.application = application;
    }

    /** A query value percent-encoded as UTF-8, so that '&', '=', '#', '%' and spaces stay inside it. */
    private static String enc(String value) {
        // String.valueOf turns null into the text "null", so enc(null) sends those four letters
        // instead of dropping the key. URLEncoder uses form encoding, where a space becomes '+';
        // the replace turns that into %20. A literal '+' is not affected, because it was already
        // encoded as %2B. Example: "a b&c+d" becomes a%20b%26c%2Bd.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // The checked exception is wrapped in an unchecked one so that callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 短信
     *
     * @param codeType
     * @param codePhone
     * @param codeEmail
     * @param seccode
     * @param httpBack
     */
    public void ValidCode(String codeType, String codePhone, String codeEmail, String seccode, String jsessionid,
                          HttpBack<String> httpBack) {
        ReqParams param = new ReqParams();
        // The resource host is joined directly to a path that starts without a slash, so the
        // resource value has to end in '/'. The path ends in '?', which is why the first key below
        // has no leading '&'.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/ValidCode/param?";
        // codeType goes in unencoded, so it must already be URL-safe. The phone, e-mail and
        // captcha values can be typed by the user, so they go through enc.
        url += "codeType=" + codeType;
        url += "&codePhone=" + enc(codePhone);
        url += "&codeEmail=" + enc(codeEmail);
        url += "&seccode=" + enc(seccode);
        // jsessionid is added unencoded as the last key, so it must not contain '&', '=' or '#' or
        // it would split into extra keys.
        url += "&jsessionid=" + jsessionid;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 用户注册
     */
    public void RegistBid(String companyName, String companyNameEn, String userName, String password,
                          String confirm_password, String trueName, String sex, String tel, String fax, String email,
                          String departName, String duty, String mobile, String seccode, String cCode, String jsessionid,
                          HttpBack<String> httpBack) {
        // Builds the RegistBid URL. RegistTender below builds the same key set in the same order
        // against its own path, so changing the keys here leaves that method as it was.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/RegistBid/param?";
        url += "companyName=" + enc(companyName);
        url += "&companyNameEn=" + enc(companyNameEn);
        url += "&userName=" + enc(userName);
        // Both password fields go into ReqParams instead of the query string. They are delivered
        // however MOKNetUtils sends params, not as part of the URL.
        param.addParam("password", password);
        param.addParam("confirm_password", confirm_password);
        url += "&trueName=" + enc(trueName);
        // sex is a code added unencoded; every other field a user fills in here goes through enc.
        url += "&sex=" + sex;
        url += "&tel=" + enc(tel);
        url += "&fax=" + enc(fax);
        url += "&email=" + enc(email);
        url += "&departName=" + enc(departName);
        url += "&duty=" + enc(duty);
        url += "&mobile=" + enc(mobile);
        url += "&seccode=" + enc(seccode);
        url += "&cCode=" + enc(cCode);
        url += "&jsessionid=" + jsessionid;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);

    }

    /**
     * 招标端注册
     */
    public void RegistTender(String companyName, String companyNameEn, String userName, String password,
                             String confirm_password, String trueName, String sex, String tel, String fax, String email,
                             String departName, String duty, String mobile, String seccode, String cCode, String jsessionid,
                             HttpBack<String> httpBack) {
        // Same key set and order as RegistBid; only the endpoint path differs.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/RegistTender/param?";
        url += "companyName=" + enc(companyName);
        url += "&companyNameEn=" + enc(companyNameEn);
        url += "&userName=" + enc(userName);
        // The passwords again go into ReqParams, not the URL.
        param.addParam("password", password);
        param.addParam("confirm_password", confirm_password);
        url += "&trueName=" + enc(trueName);
        url += "&sex=" + sex;
        url += "&tel=" + enc(tel);
        url += "&fax=" + enc(fax);
        url += "&email=" + enc(email);
        url += "&departName=" + enc(departName);
        url += "&duty=" + enc(duty);
        url += "&mobile=" + enc(mobile);
        url += "&seccode=" + enc(seccode);
        url += "&cCode=" + enc(cCode);
        url += "&jsessionid=" + jsessionid;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 登录
     */
    public void login(String userName, String userPassword, HttpBack<UserBean> httpBack) {
        ReqParams param = new ReqParams();
        // This call goes to BulletinAction.do, where the method key picks the action. no_sitemesh
        // is a bare key with no value, and c=true follows it.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/BulletinAction.do?no_sitemesh&c=true";
        url += "&method=userLogin";
        // Both credentials pass through Base64.encode before they are added as params; no other
        // method here does this. The reply is parsed into the UserBean type the caller gave.
        param.addParam("userName", Base64.encode(userName));
        param.addParam("userPassword", Base64.encode(userPassword));
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 判断用户名和邮箱或手机是否已存在
     *
     * @param userName
     * @param phoneOrEmail
     * @param httpBack
     */
    public void ValidUserNameAndphoneOrEmail(String userName, String phoneOrEmail, HttpBack<String> httpBack) {
        ReqParams param = new ReqParams();
        // No user id is sent, so this can run before login. Both values go through enc, because a
        // name or e-mail address may hold '@', '+' or spaces.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/ValidUserNameAndphoneOrEmail/param?c=true";
        url += "&userName=" + enc(userName);
        url += "&phoneOrEmail=" + enc(phoneOrEmail);
        MOKNetUtils.getNetUtils().send(url, param, httpBack);

    }

    // 搜索列表
    public void getSearchLsit(String key, String page, HttpBack<SearchBean> httpBack) {
        ReqParams param = new ReqParams();
        // The base URL here is the same resource host plus the search transfer path.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/search/param?c=true";
        // getUserBean() is used without a null check, so this needs a logged-in user. searchType
        // is always sent as true.
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&searchType=true";
        url += "&key=" + enc(key);
        // page is added unencoded; for example, "2" gives &pageNo=2.
        url += "&pageNo=" + page;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 找回密码下一步操作
     */
    public void nextStep(String userName, String isJudge, String mobile, String Email, HttpBack<String> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/nextStep/param?c=true";
        url += "&userName=" + enc(userName);
        url += "&isJudge=" + isJudge;
        if ("mobile".equals(isJudge)) {
            url += "&mobile=" + enc(mobile);
        } else {
            url += "&Email=" + enc(Email);
        }
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 提交密码
     */
    public void submitPassword(String userName, String isJudge, String mobile, String Email,
                               String Ccode, String passwordOne, String passwordTwo, String jsessionid,
                               HttpBack<String> httpBack) {
        // Sends the same userName, isJudge and contact keys as nextStep, followed by the
        // verification code, the two passwords and the session id.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/submitPassword/param?c=true";
        url += "&userName=" + enc(userName);
        url += "&isJudge=" + isJudge;
        // The same branch as in nextStep: a null or non-"mobile" isJudge sends the Email key.
        if ("mobile".equals(isJudge)) {
            url += "&mobile=" + enc(mobile);
        } else {
            url += "&Email=" + enc(Email);
        }
        // The Ccode argument goes out under the lower-case key ccode.
        url += "&ccode=" + enc(Ccode);
        // The two new passwords go into ReqParams rather than the query string.
        param.addParam("passwordOne", passwordOne);
        param.addParam("passwordTwo", passwordTwo);
        url += "&jsessionid=" + jsessionid;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);

    }

    /**
     * 项目列表
     *
     * @param httpBack
     */
    public void projectList(HttpBack<ProjectListBean> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/BulletinAction.do?no_sitemesh&c=true";
        // type=3 here and type=4 in projectInfo are the only difference in how the two calls ask
        // bullectinMsg for data.
        url += "&type=3";
        url += "&method=bullectinMsg";
        // This call works without a login. A null UserBean sends empty values, as in
        // &userId=&companyId=, instead of throwing.
        url += "&userId=" + (application.getUserBean() == null ? "" : application.getUserBean().getUserId());
        url += "&companyId=" + (application.getUserBean() == null ? "" : application.getUserBean().getCompanyId());
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * Same endpoint and method as projectList, plus a package id; the reply is parsed into
     * BulletinActionBean.
     */
    public void projectInfo(String packageId, HttpBack<BulletinActionBean> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/BulletinAction.do?no_sitemesh&c=true";
        url += "&type=4";
        url += "&method=bullectinMsg";
        // Needs a logged-in user, because getUserBean() has no null check here as it does in
        // projectList. packageId is added unencoded.
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&companyId=" + application.getUserBean().getCompanyId();
        url += "&packageId=" + packageId;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 验证码
    public void captchaForApp(HttpBack<CaptchaBean> httpBack) {
        // No user, session or other key is sent. The reply comes back as a CaptchaBean.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/captchaForApp.jsp?no_sitemesh";
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * Base address for banner, getImgs, message and messageInfo. They use this instead of the
     * service_host_address resource, so changing the resource does not move them. The value is set
     * in code, not read from resources.
     */
    private String hosUrl = "http://app.service.example:8866/";
    // banner 大图
    public void banner(HttpBack<BannerBean> httpBack) {
        // type=1 here and type=2 in getImgs pick two banner lists from the same endpoint. Both are
        // parsed into BannerBean.
        ReqParams param = new ReqParams();
        String url = hosUrl + "banner/selectBannerList.do?type=1";
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // banner小图标
    public void getImgs(HttpBack<BannerBean> httpBack) {
        // Same endpoint as banner, with type=2.
        ReqParams param = new ReqParams();
        String url = hosUrl + "banner/selectBannerList.do?type=2";
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 消息提示
    public void message(HttpBack<MsgBean> httpBack) {
        // Sends no user id or any other parameter, only the path on hosUrl.
        ReqParams param = new ReqParams();
        String url = hosUrl + "message/pushMessage.do";
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 最新通知
     *
     * @param httpBack
     */
    public void getNewNotice(HttpBack<NewTitleBean> httpBack) {
        // No user id is sent; only the fixed c=true key follows the HomeDate path.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/HomeDate/param?c=true";
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    //进行推送消息的跳转
    public void messageInfo(String messageId, HttpBack<MsgInfoBean> httpBack) {
        ReqParams param = new ReqParams();
        // messageId is added unencoded to the hosUrl path, so it must already be URL-safe.
        String url = hosUrl + "message/messageInfo.do?messageId=" + messageId;

        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 进行数据的获取
    public void GetDataInfo(String type, String pageNo, String time, HttpBack<DataInfoBean> httpBack) {
        // Sends userId, type, pageNo and time unencoded, and always includes time, so a null time
        // goes out as the text null. getDataDetail uses the same path but parses into
        // TotalDataBean and can leave time out.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/GetDataInfo/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&type=" + type;
        url += "&pageNo=" + pageNo;
        url += "&time=" + time;

        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 进行数据的获取(最新通知和首页的时候使用这一个)
    public void getDataDetail(String type, String pageNo, String time, HttpBack<TotalDataBean> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/GetDataInfo/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&type=" + type;
        url += "&pageNo=" + pageNo;
        // An empty time drops the key entirely. A null time still adds &time=null, because
        // "".equals(null) is false. Example: type="1", pageNo="1" and time="" end the URL with
        // &type=1&pageNo=1 and no time key.
        if (!"".equals(time))
            url += "&time=" + time;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 意见反馈
    public void opinion(String opinion, HttpBack<String> httpBack) {
        // The free-text opinion goes through enc. The title key and its value are fixed text,
        // added exactly as written.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/opinion/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&opinion=" + enc(opinion);
        url += "&tilte=APP反馈";
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 获取会员信息GetUserInfo
     */
    public void getUserInfo(HttpBack<VipBean> httpBack) {
        // Sends only the user id; the reply is parsed into VipBean.
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/GetUserInfo/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 检查更新
    public void AutoUpgrade(String appVersion, HttpBack<UpgradeBean> httpBack) {
        ReqParams param = new ReqParams();
        // appVersion is added unencoded; the platform key after it is fixed.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/AutoUpgrade/param?c=true";
        url += "&appVersion=" + appVersion;
        url += "&systemType=android";// 判断是android还是ios平台
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 获取当前的关键词
    public void getSubscribeKey(HttpBack<SubscribeKeyBean> httpBack) {
        ReqParams param = new ReqParams();
        // Sends the user id and VIP level and no keyword; the reply is a SubscribeKeyBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/getSubscribeKey/param?c=true";

        url += "&userId=" + application.getUserBean().getUserId();
        // Needs both getUserBean() and getVipBean() to be non-null, so the VIP data must be loaded
        // before this call.
        url += "&vipLevel=" + application.getVipBean().getVipLevel();
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 订阅关键词

    public void addSubscribeKey(String subscribeKey, HttpBack<String> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/addSubscribeKey/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&vipLevel=" + application.getVipBean().getVipLevel();
        // Same user and VIP keys as getSubscribeKey, plus the keyword through enc, so spaces or
        // '&' in it stay one value.
        url += "&subscribeKey=" + enc(subscribeKey);
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 获取订阅的项目
    public void SubscribeList(String subscribeKey, String pageNo, HttpBack<SubscribeBean> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/SubscribeList/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        // The keyword goes through enc; pageNo is added unencoded.
        url += "&subscribeKey=" + enc(subscribeKey);
        url += "&pageNo=" + pageNo;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 收藏项目

    public void collectionProject(String collectionType, String projectID, HttpBack<String> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/collectionProject/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        // collectionType and projectID are added unencoded, and the reply is a plain String.
        url += "&collectionType=" + collectionType;
        url += "&projectID=" + projectID;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 收藏项目列表
    public void getCollectionProject(HttpBack<CollectionBean> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/getCollectionProject/param?c=true";
        // Only the user id is sent; there is no page key, unlike the other list calls.
        url += "&userId=" + application.getUserBean().getUserId();
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    // 新闻列表
    public void getNewsList(String newsType, String page, HttpBack<NewsBean> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/NewsList/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        // newsType and page are added unencoded. The page key is pageNo, as in the search and data
        // calls.
        url += "&newsType=" + newsType;
        url += "&pageNo=" + page;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /*****************************  VIP会员中心 *****************************/

    //会员升级询价
    public void memberPriceShip(HttpBack<PriceShipBean> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/memberPriceShip/param?c=true";
        // Sends only the user id; the reply is parsed into PriceShipBean.
        url += "&userId=" + application.getUserBean().getUserId();
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 会员购买CA
     */
    public void addMember(String memberLevel, String yearLimit,
                          String isAddBuyCa, String isUrgent, String dliveryMode,
                          String invoiceForm, String invoiceTitle, String postAddr,
                          String postMobile, String postName, String postProvince,
                          String postCity, String postCounty, String caFileId,
                          String caPrice, String memberPrice, String urgentPrice,
                          String postPrice, String remark, String paymentMode, String paymentAmount,
                          String paymentType, String paymentCurrency,
                          String taxPayerNo, String invoiceAddr,
                          String invoiceTel, String bankInfo, String bankNo,
                          HttpBack<String> httpBack) {

        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/addMember/param?c=true";
        // Keys are added in this fixed order. Text a user can type, such as invoice, postal and
        // bank details and the remark, goes through enc. Ids, flags, region codes and prices are
        // added unencoded and must already be URL-safe.
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&memberLevel=" + memberLevel;
        url += "&yearLimit=" + yearLimit;
        url += "&isAddBuyCa=" + isAddBuyCa;
        url += "&isUrgent=" + isUrgent;
        // The dliveryMode argument goes out under the key deliveryMode.
        url += "&deliveryMode=" + dliveryMode;
        url += "&invoiceForm=" + invoiceForm;
        url += "&invoiceTitle=" + enc(invoiceTitle);
        url += "&postAddr=" + enc(postAddr);
        url += "&postMobile=" + enc(postMobile);
        url += "&postName=" + enc(postName);
        url += "&postProvince=" + postProvince;
        url += "&postCity=" + postCity;
        url += "&postCounty=" + postCounty;
        url += "&caFileId=" + caFileId;
        url += "&caPrice=" + caPrice;
        url += "&memberPrice=" + memberPrice;
        url += "&urgentPrice=" + urgentPrice;
        url += "&postPrice=" + postPrice;
        // The remark goes out under the key remark, as in applyCa; submitUpGrade and submitRenew
        // send it as reMark.
        url += "&remark=" + enc(remark);
        url += "&paymentMode=" + paymentMode;
        url += "&paymentAmount=" + paymentAmount;
        url += "&paymentType=" + paymentType;
        url += "&paymentCurrency=" + paymentCurrency;
        url += "&taxPayerNo=" + enc(taxPayerNo);
        url += "&invoiceAddr=" + enc(invoiceAddr);
        url += "&invoiceTel=" + enc(invoiceTel);
        url += "&bankInfo=" + enc(bankInfo);
        url += "&bankNo=" + enc(bankNo);
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 我要升级
     */
    public void submitUpGrade(String oldMemberId,
                              String memberLevel, String yearLimit,
                              String deliveryMode,
                              String invoiceForm, String invoiceTitle,
                              String taxPayerNo,
                              String invoiceAddr, String invoiceTel,
                              String bankInfo, String bankNo,
                              String postName, String postMobile,
                              String postAddr, String postProvince,
                              String postCity, String postCounty, String receiveName,
                              String receiveId, String remark, String paymentAmount,
                              String caPrice, String memberPrice,
                              String urgentPrice, String postPrice,
                              String paymentMode, String paymentType,
                              String paymentCurrency,
                              HttpBack<UpgrdeSucceBean> httpBack) {

        ReqParams param = new ReqParams();
        // Posts to memberSj. The reply is parsed into UpgrdeSucceBean, while addMember and
        // submitRenew get a plain String.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/memberSj/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        // oldMemberId is added unencoded, ahead of the level and term keys.
        url += "&oldMemberId=" + oldMemberId;
        url += "&memberLevel=" + memberLevel;
        url += "&yearLimit=" + yearLimit;
        url += "&deliveryMode=" + deliveryMode;
        url += "&invoiceForm=" + invoiceForm;
        url += "&invoiceTitle=" + enc(invoiceTitle);
        url += "&taxPayerNo=" + enc(taxPayerNo);
        url += "&invoiceAddr=" + enc(invoiceAddr);
        url += "&invoiceTel=" + enc(invoiceTel);
        url += "&bankInfo=" + enc(bankInfo);
        url += "&bankNo=" + enc(bankNo);
        url += "&postName=" + enc(postName);
        url += "&postMobile=" + enc(postMobile);
        url += "&postAddr=" + enc(postAddr);
        url += "&postProvince=" + postProvince;
        url += "&postCity=" + postCity;
        url += "&postCounty=" + postCounty;
        // receiveName goes through enc, but receiveId is added unencoded.
        url += "&receiveName=" + enc(receiveName);
        url += "&receiveId=" + receiveId;
        url += "&paymentAmount=" + paymentAmount;
        // The remark argument goes out under the key reMark.
        url += "&reMark=" + enc(remark);
        url += "&caPrice=" + caPrice;
        url += "&memberPrice=" + memberPrice;
        url += "&urgentPrice=" + urgentPrice;
        url += "&postPrice=" + postPrice;
        url += "&paymentMode=" + paymentMode;
        url += "&paymentType=" + paymentType;
        url += "&paymentCurrency=" + paymentCurrency;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 我要续费
     */
    public void submitRenew(String oldMemberId,
                            String memberLevel, String updateCa, String yearLimit,
                            String isAddBuyCa, String isUrgent, String deliveryMode,
                            String invoiceForm, String invoiceTitle,
                            String taxPayerNo, String invoiceAddr, String invoiceTel,
                            String bankInfo, String bankNo, String postName,
                            String postMobile, String postAddr, String postProvince,
                            String postCity, String postCounty, String receiveName,
                            String receiveId, String remark, String paymentAmount,
                            String caPrice, String memberPrice, String urgentPrice,
                            String postPrice, String updateCaPrice,
                            String paymentMode, String paymentType, String paymentCurrency,
                            HttpBack<String> httpBack) {

        ReqParams param = new ReqParams();
        // Posts to memberXf with the same keys as submitUpGrade plus isAddBuyCa, updateCa,
        // isUrgent and updateCaPrice, in a different order.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/memberXf/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&oldMemberId=" + oldMemberId;
        url += "&memberLevel=" + memberLevel;
        url += "&yearLimit=" + yearLimit;
        url += "&deliveryMode=" + deliveryMode;
        url += "&isAddBuyCa=" + isAddBuyCa;
        // Of the membership and CA calls here, only this request sends updateCa and updateCaPrice.
        url += "&updateCa=" + updateCa;
        url += "&isUrgent=" + isUrgent;
        url += "&invoiceForm=" + invoiceForm;
        url += "&invoiceTitle=" + enc(invoiceTitle);
        url += "&taxPayerNo=" + enc(taxPayerNo);
        url += "&invoiceAddr=" + enc(invoiceAddr);
        url += "&invoiceTel=" + enc(invoiceTel);
        url += "&bankInfo=" + enc(bankInfo);
        url += "&bankNo=" + enc(bankNo);
        url += "&postName=" + enc(postName);
        url += "&postMobile=" + enc(postMobile);
        url += "&postAddr=" + enc(postAddr);
        url += "&postProvince=" + postProvince;
        url += "&postCity=" + postCity;
        url += "&postCounty=" + postCounty;
        url += "&receiveName=" + enc(receiveName);
        url += "&receiveId=" + receiveId;
        url += "&paymentAmount=" + paymentAmount;
        url += "&reMark=" + enc(remark);
        url += "&caPrice=" + caPrice;
        url += "&memberPrice=" + memberPrice;
        url += "&urgentPrice=" + urgentPrice;
        url += "&postPrice=" + postPrice;
        url += "&updateCaPrice=" + updateCaPrice;
        url += "&paymentMode=" + paymentMode;
        url += "&paymentType=" + paymentType;
        url += "&paymentCurrency=" + paymentCurrency;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 会员升级
     */
    public void memberToSj(String id, HttpBack<MemberToSjBean> httpBack) {
        ReqParams param = new ReqParams();
        // memberToSj and reNew differ only in the path (memberToSj versus memberToXf). Both parse
        // the reply into MemberToSjBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/memberToSj/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&id=" + id;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 会员续费
     */
    public void reNew(String id, HttpBack<MemberToSjBean> httpBack) {
        ReqParams param = new ReqParams();
        // Same keys as memberToSj: the user id plus an unencoded id.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/memberToXf/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&id=" + id;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 申请CA
     */
    public void applyCa(String yearLimit,
                        String isAddBuyCa, String isUrgent, String deliveryMode,
                        String invoiceForm, String invoiceTitle, String postAddr,
                        String postMobile, String postName, String postProvince,
                        String postCity, String postCounty, String caFileId,
                        String caPrice, String urgentPrice, String postPrice,
                        String remark, String paymentMode, String paymentAmount,
                        String paymentType, String paymentCurrency,
                        String taxPayerNo, String invoiceAddr, String invoiceTel,
                        String bankInfo, String bankNo, HttpBack<String> httpBack) {

        ReqParams param = new ReqParams();
        // Same key set as addMember, minus memberLevel and memberPrice, in the same order, with
        // the same split between values that go through enc and values added unencoded.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/applyCa/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&yearLimit=" + yearLimit;
        url += "&isAddBuyCa=" + isAddBuyCa;
        url += "&isUrgent=" + isUrgent;
        url += "&deliveryMode=" + deliveryMode;
        url += "&invoiceForm=" + invoiceForm;
        url += "&invoiceTitle=" + enc(invoiceTitle);
        url += "&postAddr=" + enc(postAddr);
        url += "&postMobile=" + enc(postMobile);
        url += "&postName=" + enc(postName);
        url += "&postProvince=" + postProvince;
        url += "&postCity=" + postCity;
        url += "&postCounty=" + postCounty;
        url += "&caFileId=" + caFileId;
        url += "&caPrice=" + caPrice;
        url += "&urgentPrice=" + urgentPrice;
        url += "&postPrice=" + postPrice;
        url += "&remark=" + enc(remark);
        url += "&paymentMode=" + paymentMode;
        url += "&paymentAmount=" + paymentAmount;
        url += "&paymentType=" + paymentType;
        url += "&paymentCurrency=" + paymentCurrency;
        url += "&taxPayerNo=" + enc(taxPayerNo);
        url += "&invoiceAddr=" + enc(invoiceAddr);
        url += "&invoiceTel=" + enc(invoiceTel);
        url += "&bankInfo=" + enc(bankInfo);
        url += "&bankNo=" + enc(bankNo);
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 申请CA（获取省市区信息）
     */
    public void getProCityCountry(String category, String code, HttpBack<CityBean> httpBack) {
        ReqParams param = new ReqParams();
        // category and code are added unencoded after the user id; the reply is a CityBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/getProCityCountry/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&category=" + category;
        url += "&code=" + code;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 分页查询VIP会员订单
     */
    public void queryMember(String ebidding_page_no, HttpBack<MemberBean> httpBack) {
        ReqParams param = new ReqParams();
        // This paging key is ebidding_page_no, not the pageNo used by the search and news calls;
        // queryAllCaOrder and queryTender use it as well.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/queryMember/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&ebidding_page_no=" + ebidding_page_no;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }


    /**
     * 分页查询VIP会员订单详情
     */
    public void queryMemberDetail(String id, HttpBack<MemberInfoBean> httpBack) {
        ReqParams param = new ReqParams();
        // id is added unencoded next to the user id, as in queryCaOrderDetail and
        // queryTenderDetail.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/queryMemberDetail/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&id=" + id;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 分页查询客户CA订单
     */
    public void queryAllCaOrder(String ebidding_page_no, HttpBack<CaOrderBean> httpBack) {
        ReqParams param = new ReqParams();
        // Same paging key as queryMember; the reply is a CaOrderBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/queryAllCaOrder/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&ebidding_page_no=" + ebidding_page_no;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 分页查询客户CA订单详情
     */
    public void queryCaOrderDetail(String id, HttpBack<CaOrderInfoBean> httpBack) {
        ReqParams param = new ReqParams();
        // Same shape as queryMemberDetail against the CA order path; the reply is a
        // CaOrderInfoBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/queryCaOrderDetail/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&id=" + id;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 在线购标-进入购标页面
     */
    public void toSellTender(String packageId, HttpBack<SellTenderBean> httpBack) {
        ReqParams param = new ReqParams();
        // packageId is added unencoded; the reply is parsed into SellTenderBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/toSellTender/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&packageId=" + packageId;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 在线购标-提交购标
     */
    public void addTender(String packageId, String shopCartIds, String payType,
                          String isCountryBid, String isFiliale, String forwardType,
                          String postFee, String invoiceReciptent, String bidderAddress,
                          String postCode, String invoiceTitle, String taxInvoiceType,
                          String taxPayerCode, String supplierRegAddr, String accountBank,
                          String accountCode, String invoiceLink, String supplierCpName,
                          String supplierCpNameEn, String packageCode, String packageName,
                          String feeType, String filePrice, String bidprice, String filePriceUSD,
                          String supplierCpCode, String taxCode, String manufacter,
                          String manufacterEn, String linkName, String linkMobile, String linkEmail,
                          String Link1Fax, String isSpecInvoice, String bidderAmount,
                          String linkTel, HttpBack<String> httpBack) {
        ReqParams param = new ReqParams();
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/addTender/param?c=true";
        // Text that may hold spaces or symbols, such as names, addresses, contacts and invoice
        // fields, goes through enc. Ids, codes, flags and amounts are added unencoded and must
        // already be URL-safe.
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&packageId=" + packageId;
        // isOnlineBuybid and isOnline are fixed to 1 on every call, as is isOpenInvoice further
        // down; no argument sets them.
        url += "&isOnlineBuybid=" + "1";
        url += "&isOnline=" + "1";
        url += "&shopCartIds=" + shopCartIds;
        url += "&payType=" + payType;
        url += "&isCountryBid=" + isCountryBid;
        url += "&isFiliale=" + isFiliale;
        url += "&forwardType=" + forwardType;
        url += "&postFee=" + postFee;
        url += "&manufacter=" + enc(manufacter);
        url += "&manufacterEn=" + enc(manufacterEn);
        url += "&linkName=" + enc(linkName);
        url += "&invoiceReciptent=" + enc(invoiceReciptent);
        url += "&linkMobile=" + enc(linkMobile);
        url += "&bidderAddress=" + enc(bidderAddress);
        url += "&postCode=" + enc(postCode);
        url += "&linkEmail=" + enc(linkEmail);
        url += "&Link1Fax=" + enc(Link1Fax);
        url += "&isOpenInvoice=" + "1";
        url += "&isSpecInvoice=" + isSpecInvoice;
        url += "&invoiceTitle=" + enc(invoiceTitle);
        url += "&taxInvoiceType=" + taxInvoiceType;
        url += "&taxPayerCode=" + enc(taxPayerCode);
        url += "&supplierRegAddr=" + enc(supplierRegAddr);
        url += "&accountBank=" + enc(accountBank);
        url += "&accountCode=" + enc(accountCode);
        url += "&invoiceLink=" + enc(invoiceLink);
        // currencyType, fundType and bankType are fixed to 10, and status to 50, whatever the
        // arguments, so a caller can change them only by editing this method.
        url += "&currencyType=10";
        url += "&bidderAmount=" + bidderAmount;
        url += "&fundType=10";
        url += "&bankType=10";
        url += "&status=50";
        url += "&supplierCpName=" + enc(supplierCpName);
        url += "&supplierCpNameEn=" + enc(supplierCpNameEn);
        // packageCode is added unencoded while packageName goes through enc; supplierCpCode and
        // taxCode below are also unencoded.
        url += "&packageCode=" + packageCode;
        url += "&packageName=" + enc(packageName);
        url += "&feeType=" + feeType;
        url += "&filePrice=" + filePrice;
        url += "&bidprice=" + bidprice;
        url += "&filePriceUSD=" + filePriceUSD;
        url += "&supplierCpCode=" + supplierCpCode;
        url += "&taxCode=" + taxCode;
        url += "&linkTel=" + enc(linkTel);
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 分页查询客户在线购标订单
     */
    public void queryTender(String ebidding_page_no,
                            HttpBack<TenderBean> httpBack) {
        ReqParams param = new ReqParams();
        // Same paging key as queryMember; the reply is a TenderBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/queryTender/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&ebidding_page_no=" + ebidding_page_no;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }


    /**
     * 分页查询客户在线购标订单详情
     */
    public void queryTenderDetail(String id,
                                  HttpBack<TenderInfoBean> httpBack) {
        ReqParams param = new ReqParams();
        // id is added unencoded; the reply is a TenderInfoBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/queryTenderDetail/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&id=" + id;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 获取关键词详情
     */
    public void keyDetail(String orderNum, HttpBack<KeyDetailBean> httpBack) {
        ReqParams param = new ReqParams();
        // orderNum is added unencoded after the user id; the reply is a KeyDetailBean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/keyDetail/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&orderNum=" + orderNum;
        MOKNetUtils.getNetUtils().send(url, param, httpBack);
    }

    /**
     * 上传照片
     */
    public void appUploadAction(ArrayList<File> files, HttpBack<UploadBean> httpBack) {
        ReqParams param = new ReqParams();
        // Each file is first compressed by ImgCompUtils, and the returned path is wrapped in a new
        // File. The entry is keyed by the original file's name, not the compressed file's.
        // Compression runs on the calling thread, in list order, before send is called. An empty
        // list sends the POST with no file entries.
        for (File file : files) {
            param.addParam(file.getName(), new File(ImgCompUtils.getImgCompUtils().compress(file.getPath())));
        }
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/FileUpLoad";
        // Uses the send overload that names POST explicitly, unlike the query-only calls above,
        // which use the three-argument send.
        MOKNetUtils.getNetUtils().send(url, param, NetMethod.POST, httpBack);
    }


    /**
     * 获取订单信息
     */
    public void getOrderInfor(String id, HttpBack<PayBean> httpBack) {
        ReqParams param = new ReqParams();
        // Same shape as getCaInfor but against memberToPay. Both send with POST and parse into
        // PayBean, even though all their values are in the query string.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/memberToPay/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&id=" + id;
        MOKNetUtils.getNetUtils().send(url, param, NetMethod.POST, httpBack);
    }

    /**
     * 获取订单信息
     */
    public void getCaInfor(String id, HttpBack<PayBean> httpBack) {
        ReqParams param = new ReqParams();
        // Same as getOrderInfor but against toPayCaOrder.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/toPayCaOrder/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&id=" + id;
        MOKNetUtils.getNetUtils().send(url, param, NetMethod.POST, httpBack);
    }

    /**
     * 获取服务器返回的支付信息
     */
    public void getPaySign(String orderNo, String payType, HttpBack<PaySuccesBean.DataBean> httpBack) {
        ReqParams param = new ReqParams();
        // orderNo and payType are added unencoded. The callback is typed with PaySuccesBean's
        // nested DataBean, not the outer bean.
        String url = application.getResources().getString(R.string.service_host_address)
                + "ebidding/app/rest/information/transfer/payment/param?c=true";
        url += "&userId=" + application.getUserBean().getUserId();
        url += "&orderNo=" + orderNo;
        url += "&payType=" + payType;
        MOKNetUtils.getNetUtils().send(url, param, NetMethod.POST, httpBack);
    }

}
