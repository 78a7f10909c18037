/*
 * Asks the server for a version newer than the installed one. When one comes back with a download
 * address, it shows a dialog whose Download button opens that address with ACTION_VIEW. The manual
 * flag, fixed by the constructor, decides whether a missing update or a failed request is reported
 * to the user. Construct an instance, then call checkUpdate; the answer arrives later on the
 * Volley listeners.
 */
package com.altevan.ungout.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.a.a.a.m;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.config.ApiUrls;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 检查新版本：问服务器比当前版本新的版本（version/latest.json，新界面的检查更新也问它），
 * 有时弹框说明，点“下载”用浏览器打开下载地址。从设置页检查（带 byte 的构造）时，
 * 已是最新或网络出错也告诉用户；首页启动时的检查只在有新版本时出声。
 */
public class UpdateChecker {

    private final Context context;
    /**
     * Any byte passed to the second constructor sets this to true; the byte's value itself is
     * never read.
     */
    private final boolean manual;

    public UpdateChecker(Context context) {
        this.context = context;
        this.manual = false;
    }

    public UpdateChecker(Context context, byte manual) {
        this.context = context;
        this.manual = true;
    }

    public void checkUpdate() {
        // The installed version name fills the placeholder in the version address.
        String url = String.format(ApiUrls.VERSION_LATEST, AppUtils.getVersionName(context));
        m request = new m(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // An update is shown only when status is "200", data is an object and data has a
                // download key; anything else counts as no update.
                if ("200".equals(response.optString("status")) && data != null && data.has("download")) {
                    showUpdate(data);
                } else if (manual) {
                    Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (manual) {
                    Toast.makeText(context, "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }, (byte) 0);
        MyApplication.getInstance().addToRequestQueue(request, "UpdateChecker");
    }

    private void showUpdate(JSONObject version) {
        final String download = version.optString("download");
        // The context must be one a dialog can be shown on, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle(version.optString("title"))
                .setMessage(version.optString("remark"))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download)));
                    }
                })
                .show();
    }
}
