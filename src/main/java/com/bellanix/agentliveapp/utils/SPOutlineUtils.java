/*
 * saveObject and readObject pair up on the same key. The first writes a serialized object to a
 * file of that name in the app's files directory, and the second reads it back or falls back to a
 * default.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以Java序列化把对象存入应用私有目录下以key命名的文件
 */
public class SPOutlineUtils {

    public static void saveObject(Context context, String key, Object object) {
        // The object must be Serializable; any failure, including that one, is caught and its
        // message passed to L.Li, so the caller never sees an exception.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)))) {
            out.writeObject(object);
        } catch (Exception e) {
            L.Li(e.getMessage());
        }
    }

    public static Object readObject(Context context, String key, Object defValue) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return defValue;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The result is untyped and callers cast it; an unreadable or incompatible file
            // reaches the catch and gives defValue.
            return in.readObject();
        } catch (Exception e) {
            return defValue;
        }
    }
}
