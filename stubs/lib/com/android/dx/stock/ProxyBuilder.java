package com.android.dx.stock;

/*
 * Stand-in for dexmaker's ProxyBuilder (com.linkedin.dexmaker:dexmaker). The real one writes a dex subclass at run
 * time and loads it with a DexClassLoader, which the JVM under Robolectric can't do (tried: 2.28.3 writes the dex
 * file, then fails with ClassNotFoundException). This one makes the proxies the app asks for without making classes:
 * an interface through java.lang.reflect.Proxy, the print callbacks PdfPrinter proxies
 * (PrintDocumentAdapter.LayoutResultCallback and WriteResultCallback) through subclasses written here. Each call of
 * a proxy goes to the handler with the base class's Method, as with the real one. Only the members PdfPrinter calls.
 */

import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;

public final class ProxyBuilder<T> {
    private final Class<T> baseClass;
    private InvocationHandler handler;
    private File dexCache;

    private ProxyBuilder(Class<T> baseClass) {
        this.baseClass = baseClass;
    }

    public static <T> ProxyBuilder<T> forClass(Class<T> clazz) {
        return new ProxyBuilder<T>(clazz);
    }

    /** Where the real one keeps the classes it writes; nothing is written here. */
    public ProxyBuilder<T> dexCache(File dexCache) {
        this.dexCache = dexCache;
        return this;
    }

    public ProxyBuilder<T> handler(InvocationHandler handler) {
        this.handler = handler;
        return this;
    }

    public T build() throws IOException {
        if (handler == null) {
            throw new IllegalArgumentException("handler == null");
        }
        Object proxy;
        if (baseClass.isInterface()) {
            proxy = Proxy.newProxyInstance(baseClass.getClassLoader(), new Class<?>[]{baseClass}, handler);
        } else if (baseClass == PrintDocumentAdapter.LayoutResultCallback.class) {
            proxy = new LayoutProxy(handler);
        } else if (baseClass == PrintDocumentAdapter.WriteResultCallback.class) {
            proxy = new WriteProxy(handler);
        } else {
            // Any other class fails here, unlike dexmaker, which generates a subclass of any
            // non-final class with a visible constructor.
            throw new UnsupportedOperationException("no proxy of " + baseClass.getName() + " without dex classes");
        }
        return baseClass.cast(proxy);
    }

    /** Hands one call to the handler, as the real proxy's generated method does. */
    private static void call(InvocationHandler handler, Object proxy, Class<?> base, String name, Class<?>[] types,
                             Object... args) {
        try {
            Method method = base.getMethod(name, types);
            handler.invoke(proxy, method, args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new UndeclaredThrowableException(t);
        }
    }

    /**
     * Only the three callback methods reach the handler; equals, hashCode and toString keep
     * Object's, whereas a dexmaker proxy sends them to the handler too.
     */
    private static final class LayoutProxy extends PrintDocumentAdapter.LayoutResultCallback {
        private final InvocationHandler handler;

        LayoutProxy(InvocationHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
            call(handler, this, PrintDocumentAdapter.LayoutResultCallback.class, "onLayoutFinished",
                    new Class<?>[]{PrintDocumentInfo.class, boolean.class}, info, changed);
        }

        @Override
        public void onLayoutFailed(CharSequence error) {
            call(handler, this, PrintDocumentAdapter.LayoutResultCallback.class, "onLayoutFailed",
                    new Class<?>[]{CharSequence.class}, error);
        }

        @Override
        public void onLayoutCancelled() {
            call(handler, this, PrintDocumentAdapter.LayoutResultCallback.class, "onLayoutCancelled", new Class<?>[0]);
        }
    }

    private static final class WriteProxy extends PrintDocumentAdapter.WriteResultCallback {
        private final InvocationHandler handler;

        WriteProxy(InvocationHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onWriteFinished(PageRange[] pages) {
            call(handler, this, PrintDocumentAdapter.WriteResultCallback.class, "onWriteFinished",
                    new Class<?>[]{PageRange[].class}, (Object) pages);
        }

        @Override
        public void onWriteFailed(CharSequence error) {
            call(handler, this, PrintDocumentAdapter.WriteResultCallback.class, "onWriteFailed",
                    new Class<?>[]{CharSequence.class}, error);
        }

        @Override
        public void onWriteCancelled() {
            call(handler, this, PrintDocumentAdapter.WriteResultCallback.class, "onWriteCancelled", new Class<?>[0]);
        }
    }
}
