/*
 * Finds the channel id by scanning the installed APK's zip entries for the first name that starts
 * with META-INF/promote_ and keeping the text after that prefix, e.g. META-INF/promote_abc gives
 * "abc".
 */
package com.fendanor.Tools;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xutils.x;

/**
 * 渠道ID：读安装包里的渠道文件 META-INF/promote_<id>，没有就是 "0"
 */
public class FileUtil {
    private static final String PREFIX = "META-INF/promote_";
    private String promoteId;

    public String getPromoteId() {
        if (promoteId == null) {
            // The result is cached per instance, and "0" is set first so that an exception or a
            // missing entry leaves it as the answer.
            promoteId = "0";
            try {
                ZipFile zip = new ZipFile(x.app().getApplicationInfo().sourceDir);
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(PREFIX)) {
                        promoteId = name.substring(PREFIX.length());
                        break;
                    }
                }
                zip.close();
            } catch (Exception e) {
                //没有安装包或渠道文件，用默认值
            }
        }
        return promoteId;
    }
}
