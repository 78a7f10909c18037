/*
 * Opens the share sheet twice over an about-us screen. The first time it checks that the copy
 * entry closes the sheet, puts the given title on the clipboard and shows a toast. The second time
 * it checks that the qq entry hands the share to the share service, whose callbacks reach the
 * given listener. The listener records each callback as text with its platform, so the order of
 * calls can be compared as a single string. Screens are closed after each test.
 */
package com.altevan.ungout.presentation.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.view.ShareDialog;
import com.altevan.ungout.presentation.user.AboutUsActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The share sheet: copying puts the title on the clipboard; a share goes to the share service with its platform. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void closeScreens() {
        // Closes what each test opened, so a sheet left showing cannot be picked up by
        // ShadowDialog in the next test.
        Screens.closeAll();
    }

    @Test
    public void copyingPutsTheTitleOnTheClipboardAndQqSharesThroughTheService() {
        AboutUsActivity host = open(AboutUsActivity.class, AboutUsActivity.newIntent(app()));
        // Collects callbacks in the order they arrive; it is final so the anonymous listener below
        // can add to it.
        final List<String> heard = new ArrayList<>();
        // Each callback appends its kind and the platform, so onStart with SHARE_MEDIA.QQ adds
        // "start QQ".
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                heard.add("start " + platform);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                heard.add("result " + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                heard.add("error " + platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                heard.add("cancel " + platform);
            }
        };

        // Of the arguments, only the fifth is checked below: it is what the copy entry puts on the
        // clipboard. The same arguments and listener are used for both sheets.
        new ShareDialog(host, "http://127.0.0.1/share", "", "pages/index", "樱桃的嘌呤含量", "低嘌呤水果", null, listener).show();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.ll_copy));
        // Copying closes the sheet as well as copying.
        assertFalse(sheet.isShowing());
        // The clipboard is read back from the application's own system service, where the sheet
        // wrote it.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("樱桃的嘌呤含量", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制评论内容", ShadowToast.getTextOfLatestToast());

        // A fresh sheet is needed because the first one closed after copying.
        new ShareDialog(host, "http://127.0.0.1/share", "", "pages/index", "樱桃的嘌呤含量", "低嘌呤水果", null, listener).show();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));
        // nothing can be sent from here: the share service starts and reports the share cancelled
        assertEquals("[start QQ, cancel QQ]", heard.toString());
    }
}
