/*
 * Extracts a zip asset to disk once, remembering completion in private SharedPreferences under a
 * key made from the asset's size. init opens the asset to read the byte count available() reports,
 * skips work when that size is already marked, and otherwise calls unZip; unZip picks a base
 * directory, streams each entry out, and only then calls save to set the flag. Static fields carry
 * the preferences and size from init to save, so init must run first.
 */
package com.solneza.boot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SFclasses {
    static SharedPreferences sharedPreferences;

    static long fileSize;
    static Context appContext;

    public static void init(Context context, String assetName, int location) {
        appContext = context;
        sharedPreferences = context.getSharedPreferences("yqqsdata", Context.MODE_PRIVATE);
        try {
            InputStream assetStream = context.getAssets().open(assetName);
            fileSize = assetStream.available();
            assetStream.close();
            // The key includes the size, so an asset of a different size counts as new and is
            // extracted again.
            boolean alreadyExtracted = sharedPreferences.getBoolean("isFisrt" + fileSize, false);
            if (alreadyExtracted) return;
            unZip(context, assetName, "", location);
        } catch (IOException e) {
            e.printStackTrace();
            BaseHelper.log("e---" + e);
        }
    }

    public static void save(int location) {
        // Before init, sharedPreferences is null and nothing is recorded.
        if (sharedPreferences != null)
            sharedPreferences.edit().putBoolean("isFisrt" + fileSize, true).commit();
    }

    public static final void unZip(Context context, String assetName, String subDir, int location) {
        // 1: external storage, 2: OBB dir, 3: app external dir, otherwise app data dir
        File parentFile;
        if (location == 1) parentFile = Environment.getExternalStorageDirectory();
        else if (location == 2) parentFile = new File(context.getObbDir(), "");
        else if (location == 3)
            parentFile = new File(context.getExternalFilesDir("").getParent(), "");
        else parentFile = new File(context.getFilesDir().getParent(), "");

        // A non-empty subDir nests the output one level under the base; init always passes an
        // empty one.
        if (!TextUtils.isEmpty(subDir)) parentFile = new File(parentFile, subDir);

        // Only the base's parent is created here; the base and entry folders appear as entries are
        // written.
        parentFile.getParentFile().mkdirs();
        BaseHelper.log("filePath--" + parentFile.getAbsolutePath());
        BaseHelper.log("path--" + parentFile.getParentFile().getParent());
        try (ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(assetName))) {
            entries:
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) break;
                // Entry names are resolved relative to the base, so a name like a/b.txt lands in
                // base/a/b.txt.
                File entryFile = new File(parentFile, nextEntry.getName());
                BaseHelper.log("file2Path--" + entryFile.getAbsolutePath());
                if (!nextEntry.isDirectory()) {
                    if (!entryFile.getParentFile().exists()) entryFile.getParentFile().mkdirs();
                    // Each file entry is copied in 1 MiB chunks until read returns -1 at the end
                    // of that entry; the outer label then moves on to the next entry.
                    byte[] buffer = new byte[1048576];
                    try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(entryFile), 1048576)) {
                        while (true) {
                            int read = zipInputStream.read(buffer, 0, 1048576);
                            if (read == -1) {
                                bufferedOutputStream.flush();
                                bufferedOutputStream.close();
                                continue entries;
                            } else bufferedOutputStream.write(buffer, 0, read);
                        }
                    }
                } else if (!entryFile.exists()) entryFile.mkdirs();
            }
            zipInputStream.close();
            // The done flag is written once every entry is out, so a failed unpacking runs again.
            save(location);
        } catch (Exception e) {
            BaseHelper.log(e.toString());
            e.printStackTrace();
        }
    }
}
