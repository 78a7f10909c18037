package com.donkingliang.imageselector.entry;

import java.io.Serializable;

/**
 * Stand-in for the image selector library's image bean (the library is not served): a picked
 * local file, or an image already on the server with its id. Callers use both the real getter
 * name and the obfuscated ones: c() is the path, b() the server id, a() whether it came from the server.
 */
public class Image implements Serializable {

    private final String path;
    private final String id;
    private final boolean remote;

    public Image(String path) {
        this(path, null, false);
    }

    public Image(String path, String id, boolean remote) {
        this.path = path;
        this.id = id;
        this.remote = remote;
    }

    public String getPath() {
        return path;
    }

    public String c() {
        return path;
    }

    public String b() {
        return id;
    }

    public boolean a() {
        return remote;
    }
}
