/*
 * Reads the whole file at path into memory and keeps it Base64-encoded; if reading fails, the
 * trace is printed and image stays null.
 */
package com.lormeza.owner.bean;

import android.util.Base64;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * 图片文件内容的Base64，uploadImage以JSON上传
 */
public class Base64Image {
    private String image;

    public Base64Image(String path) {
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            // NO_WRAP keeps the encoded text on one line.
            image = Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
