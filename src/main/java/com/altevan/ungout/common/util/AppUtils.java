/*
 * Static helpers for an Android app: device identity and addresses (Wi-Fi MAC, IMEI or ANDROID_ID,
 * local and public IPv4, location adcode), package and version queries, opening the app-store
 * page, dp and screen-width math, form-parameter building and MD5 signing, recursive file
 * deletion, and openRoute, which maps a route type string to the screen it opens. The methods do
 * not depend on each other, with two exceptions: sign builds on buildParams, and dpToPx delegates
 * to dp2px. The only shared state is the static application field, which openRoute writes.
 * fetchLocation waits up to 10 seconds and getPublicIpAddress does network I/O, so both must run
 * off the main thread.
 */
package com.altevan.ungout.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.BbsAllTopicActivity;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.file.ColumnListActivity;
import com.altevan.ungout.presentation.file.FileIndexActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.GoutSelfInspectionStartActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineListActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.inspection.InspectionListActivity;
import com.altevan.ungout.presentation.medicine.RemindActivity;
import com.altevan.ungout.presentation.urine.UrineIndexActivity;
import com.altevan.ungout.presentation.urine.UrineResultActivity;
import com.altevan.ungout.presentation.user.AboutUsActivity;
import com.altevan.ungout.presentation.user.CommentReceivedActivity;
import com.altevan.ungout.presentation.user.InviteFriendActivity;
import com.altevan.ungout.presentation.user.MemberCenterActivity;
import com.altevan.ungout.presentation.user.UserCollectionActivity;
import com.altevan.ungout.presentation.user.UserFeedBackActivity;
import com.altevan.ungout.presentation.user.ZanReceivedActivity;
import com.jess.arms.d.k;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Null until set; in this class it is assigned only in openRoute's mineMyhomepage branch, from
     * the calling activity's Application.
     */
    public static WeApplication application;
    // 获取MAC地址
    public static String getMacAddress(Context context) {

        // The platform answer wins whenever both the Wi-Fi manager and its connection info exist,
        // even if the value it gives is a placeholder; the address file is read only when one of
        // them is null.
        WifiManager wifimanager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifimanager != null) {
            WifiInfo wifiinfo = wifimanager.getConnectionInfo();
            if (wifiinfo != null) {
                return wifiinfo.getMacAddress();
            }
        }
        // 从系统文件读取无线网卡地址
        String macSerial = "";
        String str = "";
        try {
            // Runs a shell process to print the wlan0 address file and reads its output.
            Process pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Keeps the first line the process prints, trimmed; if there is no output or an
            // IOException occurs, the method returns "".
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    public static void openMarket(Context context) {
        try {
            // The market URI names this app's own package; FLAG_ACTIVITY_NEW_TASK lets the start
            // work from a non-Activity context.
            Uri uri = Uri.parse("market://details?id=com.altevan.ungout");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached on any failure to start, e.g. ActivityNotFoundException when no installed
            // app handles the market scheme.
            k.d(k.d(R.string.user_no_market));
        }
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // "1.0" is returned unchanged when there is no PackageManager or when the lookup throws.
        String versionName = "1.0";
        if (pm == null) {
            return versionName;
        }
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * 判断apk是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that exception is caught below and gives false. Flag 0 requests no extra package
            // data.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo == null ? false : true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 打开当前界面的路由
     */
    public static void openRoute(Activity activity, String type, String value, String url) {
        // Compares type case-sensitively against a fixed set of names and starts at most one
        // screen. A null or empty type, or one matching no branch, starts nothing.
        if (StringUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("fruit")) {
            if (!StringUtils.isEmpty(value)) {
                // The first five types open a detail screen for the id in value, and "web" opens
                // the url argument; each does nothing when that argument is empty and adds
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = FoodDetailsActivity.createIntent(activity, value);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else if (type.equals("article")) {//百科-知识科普
            if (!StringUtils.isEmpty(value)) {
                Intent intent = KnowledgeInfoActivity.createIntent(activity, value, "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else if (type.equals("recipe")) {//百科-食谱
            if (!StringUtils.isEmpty(value)) {
                Intent intent = RecipeInfoActivity.newIntent(activity, value, "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else if (type.equals("category")) {//百科-食谱种类
            if (!StringUtils.isEmpty(value)) {
                Intent intent = RecipeActivity.newIntent(activity, value, "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else if (type.equals("feed")) {//帖子详情
            if (!StringUtils.isEmpty(value)) {
                Intent intent = FeedDetailActivity.newIntent(activity, value);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else if (type.equals("web")) {
            if (!StringUtils.isEmpty(url)) {
                Intent intent = CommonWebActivity.createIntent(activity, url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else if (type.equals("bbsComment")) {//bbs评论通知
            // From here on, branches ignore value (except the last) and start their screen without
            // extra flags.
            activity.startActivity(CommentReceivedActivity.newIntent(activity));
        } else if (type.equals("bbsLike")) {//bbs赞通知
            activity.startActivity(ZanReceivedActivity.createIntent(activity));
        } else if (type.equals("HealthCheckupList")) {//体检报告列表
            activity.startActivity(InspectionListActivity.newIntent(activity));
        } else if (type.equals("UrinalysisList")) {//尿常规列表
            activity.startActivity(UrineResultActivity.newIntent(activity, 0));
        } else if (type.equals("health_ua")) {//通知详情-查看血尿酸详情（普通专栏）
            activity.startActivity(ColumnListActivity.createIntent(activity, "1", "血尿酸"));
        } else if (type.equals("health_checklist")) {//通知详情-查看“去除”所有体检单
            activity.startActivity(InspectionListActivity.newIntent(activity));
        } else if (type.equals("health_pillalarm")) {//通知详情-查看“去除”所有提醒用药数据
            activity.startActivity(RemindActivity.newIntent(activity));
        } else if (type.equals("health_ndf")) {//通知详情-查看尿干化详情（尿干化页面）
            activity.startActivity(UrineIndexActivity.newIntent(activity));
        } else if (type.equals("homeHome")) {//一级页面（首页）

        } else if (type.equals("bbsTopic")) {//一级页面(bbs)
            activity.startActivity(BbsAllTopicActivity.newIntent(activity));
        } else if (type.equals("bbsPost")) {//写帖子
            activity.startActivity(PostingActivity.newIntent(activity));
        } else if (type.equals("bbsUserhomepage")||type.equals("healthHome")) {//一级页面（健康）

        } else if (type.equals("healthUArecord")) {//每日血尿酸
            activity.startActivity(BuaActivity.getStartIntent(activity));
        } else if (type.equals("healthHealthrecord")) {//健康档案
            activity.startActivity(HealthRecordActivity.newIntent(activity));
        } else if (type.equals("healthChecklistanalysis")) {//体检单分析
            activity.startActivity(InspectionListActivity.newIntent(activity));
        } else if (type.equals("healthMedicationreminder")) {//服药提醒
            activity.startActivity(RemindActivity.newIntent(activity));
        } else if (type.equals("healthHealthfile")) {//一级页面（档案）
            activity.startActivity(FileIndexActivity.createIntent(activity));
        } else if (type.equals("toolboxDrugseacher")) {//（工具箱）药品查询
            activity.startActivity(MedicineListActivity.newIntent(activity));
        } else if (type.equals("toolboxGoutselftest")) {//（工具箱）痛风自测
            activity.startActivity(GoutSelfInspectionStartActivity.newIntent(activity));
        } else if (type.equals("mineHome")) {//一级页面（我的）

        } else if (type.equals("mineMyhomepage")) {//我的主页
            // Caches the Application in the static field, then passes the current user's id, name
            // and head image to the feed screen.
            application = (WeApplication) activity.getApplication();
            activity.startActivity(UserFeedActivity.newIntent(activity,
                    application.getCurrentUser().getUserId(),
                    application.getCurrentUser().getUserName(),
                    application.getCurrentUser().getHeadimg(), true));
        } else if (type.equals("mineReceivedlike")) {//收到的赞
            activity.startActivity(ZanReceivedActivity.createIntent(activity));
        } else if (type.equals("mineReceivedcomment")) {//收到的评论
            activity.startActivity(CommentReceivedActivity.newIntent(activity));
        } else if (type.equals("mineMypoints")) {//我的积分
            // Request code 1 comes back to the calling activity's onActivityResult when the member
            // center finishes.
            activity.startActivityForResult(MemberCenterActivity.createIntent(activity), 1);
        } else if (type.equals("minePointsstore")) {//积分商城

        } else if (type.equals("mineInvitefriends")) {//邀请好友
            activity.startActivity(InviteFriendActivity.createIntent(activity));
        } else if (type.equals("mineCollection")) {//收藏
            activity.startActivity(UserCollectionActivity.newIntent(activity));
        } else if (type.equals("mineFeedback")) {//意见反馈
            activity.startActivity(UserFeedBackActivity.newIntent(activity));
        } else if (type.equals("mineAboutus")) {//关于我们
            activity.startActivity(AboutUsActivity.newIntent(activity));
        } else if (type.equals("mineFontsize")) {//（弹出）字体大小设置

        } else if (type.equals("toolboxDrugseacherDetail")) {//药品详情
            // value is passed as-is as the drug id, together with a fixed screen title and the
            // string "none".
            activity.startActivity(MedicineInfoActivity.newIntent(activity, value, "药品详情", "none"));
        }
    }

    /**
     * 删除文件或者文件夹中的文件
     *
     * @param path       文件路径
     * @param deleteSelf 是否删除自己
     */
    public static void deleteFile(String path, boolean deleteSelf) {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File root = new File(path);
        //如果是文件夹
        if (root.isDirectory()) {
            // Children are always removed with deleteSelf true, so the whole subtree goes before
            // the root is considered.
            File[] paths = root.listFiles();
            //递归删除子目录里的文件
            for (int i = 0; i < paths.length; i++) {
                deleteFile(paths[i].getAbsolutePath(), true);
            }
        }
        //如果需要删除
        if (deleteSelf) {
            //如果是文件直接删除
            if (!root.isDirectory()) {

                root.delete();
            } else {//如果是文件夹,判断是否是空文件夹
                // A directory is deleted only if it is empty after that pass. For example,
                // deleteFile("/a", false) on /a/b/c.txt removes c.txt, then b, and keeps /a; if
                // c.txt cannot be deleted, b stays too.
                if (root.listFiles().length == 0) {
                    root.delete();
                }
            }
        }
    }
    /**
     * Where the device is, as the weather service takes it: the city code (adcode) from one request
     * of the location client; "" when no place is had within 10 seconds. Blocks the calling thread
     * (the answer comes on the main thread): call it off the main thread.
     */
    public static String fetchLocation() {
        // A one-element array lets the anonymous listener write the result. The latch with count 1
        // is released by the first callback.
        final String[] adCode = {""};
        final java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        com.amap.api.location.AMapLocationClient client =
                new com.amap.api.location.AMapLocationClient(WeApplication.getContext());
        com.amap.api.location.AMapLocationClientOption option = new com.amap.api.location.AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new com.amap.api.location.AMapLocationListener() {
            @Override
            public void onLocationChanged(com.amap.api.location.AMapLocation location) {
                if (location != null && location.getAdCode() != null) {
                    adCode[0] = location.getAdCode();
                }
                // Counts down even when there is no location or adcode, so a failed fix returns ""
                // at once instead of waiting out the timeout.
                answered.countDown();
            }
        });
        client.startLocation();
        try {
            // The boolean result of await is ignored: after a timeout, adCode still holds ""
            // unless the callback has already written it.
            answered.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller and falls through to cleanup with
            // whatever adcode is held.
            Thread.currentThread().interrupt();
        }
        // The client is stopped and destroyed on every path, so each call creates and releases its
        // own client.
        client.stopLocation();
        client.onDestroy();
        return adCode[0];
    }

    public static String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in enumeration order and returns the first IPv4
            // address that is not loopback; IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();

                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // Returned when no interface has such an address or when enumeration throws
        // SocketException.
        return "";
    }

    /**
     * 读取公网 IP
     * 获取外网IP，使用的是搜狐的接口：http://pv.sohu.com/cityjson?ie=utf-8
     *
     * @return 外网IP
     */
    public static String getPublicIpAddress() {
        URL infoUrl = null;
        InputStream inStream = null;
        HttpURLConnection httpConnection = null;
        String ipLine = "";
        try {
            infoUrl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            URLConnection connection = infoUrl.openConnection();
            httpConnection = (HttpURLConnection) connection;
            // getResponseCode sends the request; any status other than 200 leaves ipLine as "".
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                    strber.append(line + "\n");
                Pattern pattern = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                Matcher matcher = pattern.matcher(strber.toString());
                if (matcher.find()) {
                    ipLine = matcher.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after success or failure: closes the stream if it was opened, then disconnects
            // the connection if it was created.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ipLine;

    }

    /** 屏幕宽度（像素），旧界面按它算头图和广告的高度 */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Widens the int to float and uses the same rounding as dp2px.
     */
    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel. For example, 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Because the cast truncates toward
        // zero, -10 dp gives -27.5 + 0.5 = -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 旧界面的表单参数：key=value&key=value，值按 UTF-8 编码 */
    public static String buildParams(Map<String, ?> params) {
        // Entries follow the map's iteration order. Null values are dropped together with their
        // key, and '&' goes only between kept entries. For example, {a="x y", b=null, c=1} gives
        // "a=x+y&c=1", and an empty map gives "".
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            try {
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this wrap is not
                // expected to be reached.
                throw new IllegalStateException(e);
            }
        }
        return body.toString();
    }

    /** 按参数名排序后的表单参数，末尾带上它们的 MD5 签名 sign */
    public static String sign(Map<String, ?> params) {
        // Copying into a TreeMap sorts keys in natural String order, so the same entries always
        // sign the same way whatever the input map's order. A null key makes TreeMap throw
        // NullPointerException.
        String body = buildParams(new TreeMap<String, Object>(params));
        try {
            // The digest covers the URL-encoded body's UTF-8 bytes, not the raw values, and
            // null-valued entries are left out because buildParams skips them.
            byte[] digest = MessageDigest.getInstance("MD5").digest(body.getBytes("UTF-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0..255, so every byte prints as
                // exactly two lowercase hex digits and the sign is always 32 characters long.
                sign.append(String.format("%02x", b & 0xff));
            }
            // For example, {b="2", a="1"} gives "a=1&b=2&sign=" followed by the 32 hex digits; an
            // empty map gives "sign=" and the digits, with no leading '&'.
            return body + (body.isEmpty() ? "" : "&") + "sign=" + sign;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 设备标识：未登录时旧界面用它代替 user_token 打开网页；拿不到 IMEI 时用 ANDROID_ID */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager gives null. A SecurityException, e.g. when the
            // phone-state permission is not granted, is caught and also gives null.
            imei = telephony == null ? null : telephony.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The result is never null: if ANDROID_ID is null too, "" is returned.
        return imei == null ? "" : imei;
    }

    public static void startActivity(Context context, Class<?> cls) {
        // Builds a plain explicit intent with no extras and no flags for the given class.
        context.startActivity(new Intent(context, cls));
    }

    /** 旧界面的手机号检查（同 StringUtils.isMobile） */
    public static boolean isMobileNo(String mobile) {
        return StringUtils.isMobile(mobile);
    }
}
