/*
 * Prints a WebView's content to a PDF file by driving its PrintDocumentAdapter directly instead of
 * through the print UI. printWebViewToPdf opens the target file, builds A4 attributes and requests
 * a layout. The layout callback calls writePdf, whose write callback dismisses the dialog and
 * notifies printFinishListener. Both callbacks are built at runtime by dexmaker's ProxyBuilder,
 * which routes their methods to an InvocationHandler and caches the generated code in the app's
 * "dex" directory. The descriptor, adapter, page ranges and that directory sit in static fields
 * shared by the two steps, and a second call made before the first finishes replaces them.
 */
package com.altevan.ungout.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.dx.stock.ProxyBuilder;
import com.altevan.ungout.common.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PdfPrinter
{
    /**
     * Set by printWebViewToPdf and read later by writePdf for the same print job.
     */
    private static File pdfDir;
    private static ParcelFileDescriptor pdfDescriptor;
    private static PrintDocumentAdapter printAdapter;
    private static PageRange[] pageRanges;

    //生成完pdf文件的监听事件
    private static Callback printFinishListener;

    public static void setPrintFinishListener(Callback listener)
    {
        printFinishListener = listener;
    }
    /**
     * 打印网页pdf
     * @param context
     * @param path
     * @param webView
     * @param dialog
     */
    public static void printWebViewToPdf(final Context context, final String path, WebView webView, final MaterialDialog dialog)
    {
        // The print classes used here need API 19; on older versions nothing happens and the
        // dialog stays open.
        if (Build.VERSION.SDK_INT >= 19)
        {
            pdfDir = context.getDir("dex", 0);
            if (!pdfDir.exists())
                pdfDir.mkdir();
            // Any existing file at path is replaced by a new empty one, which is opened read-write
            // for the adapter to write into.
            File pdf = new File(path);
            if (pdf.exists())
                pdf.delete();
            try
            {
                pdf.createNewFile();
                pdfDescriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_WRITE);
                PrintAttributes attributes = new PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setResolution(new PrintAttributes.Resolution("id", "print", 300,300))
                        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .build();
                int height = webView.getHeight();
                // 按每页1090像素估算页数
                int pageNum = height / 1090 + 2;
                pageRanges = new PageRange[]{new PageRange(0, pageNum)};
                printAdapter = webView.createPrintDocumentAdapter();
                // In the adapter lifecycle, onStart comes before onLayout, which comes before
                // onWrite.
                printAdapter.onStart();
                InvocationHandler layoutHandler = new InvocationHandler(){
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Any other method called on the callback, such as a failure or
                        // cancellation, dismisses the dialog and ends the print.
                        if (method.getName().equals("onLayoutFinished")) {
                            writePdf(context,path,dialog);
                        } else {
                            dialog.dismiss();
                            com.jess.arms.d.k.e("打印失败！");
                        }
                        return null;
                    }
                };
                // The same attributes serve as both old and new. The result arrives asynchronously
                // through the proxy handler above.
                printAdapter.onLayout(attributes, attributes, new CancellationSignal(), createLayoutResultCallback(layoutHandler,pdfDir.getAbsoluteFile()), new Bundle());
            } catch (IOException e)
            {
                // An IOException is only printed, and the dialog is not dismissed.
                e.printStackTrace();
            }
        }
    }

    private static void writePdf(final Context context,final String path,final MaterialDialog dialog) throws IOException {
        if (Build.VERSION.SDK_INT >= 19) {
            InvocationHandler writeHandler = new InvocationHandler(){
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // The dialog is dismissed whatever the outcome. The listener is notified only
                    // on onWriteFinished, and only if one is set.
                    dialog.dismiss();
                    if(method.getName().equals("onWriteFinished")){
                        //通知pdf已生成
                        if(printFinishListener!=null){
                            printFinishListener.onFinished();
                        }
                    }else{
                        com.jess.arms.d.k.e("生成pdf失败");
                    }
                    return null;
                }
            };
            // Relies on pageRanges, pdfDescriptor and pdfDir set by printWebViewToPdf, so this
            // must run after that method's layout succeeds.
            printAdapter.onWrite(pageRanges,pdfDescriptor,new CancellationSignal(),
                    createWriteResultCallback(writeHandler,pdfDir.getAbsoluteFile()));
        }
    }

    @SuppressLint("NewApi")
    public static PrintDocumentAdapter.LayoutResultCallback createLayoutResultCallback(InvocationHandler handler, File cacheDir) throws IOException {
       // ProxyBuilder generates a subclass at runtime and compiles it into cacheDir, which lets
       // the callback be created although app code cannot extend it directly.
       return (PrintDocumentAdapter.LayoutResultCallback) ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback.class).dexCache(cacheDir).handler(handler).build();
    }

    @SuppressLint("NewApi")
    public static PrintDocumentAdapter.WriteResultCallback createWriteResultCallback(InvocationHandler handler, File cacheDir) throws IOException {
        return (PrintDocumentAdapter.WriteResultCallback) ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback.class).dexCache(cacheDir).handler(handler).build();
    }

    private void drawTestPage(PdfDocument.Page page) {
        Canvas canvas = null;
        if (Build.VERSION.SDK_INT >= 19)
            canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        canvas.drawText("Test Title", 54, 72, paint);

        paint.setTextSize(11);
        canvas.drawText("Test paragraph", 54, 97, paint);

        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 100, 172, 172, paint);
    }
}
